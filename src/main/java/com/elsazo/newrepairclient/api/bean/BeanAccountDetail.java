/*
 * Holds the account-detail response as plain public fields whose names match the keys in the
 * sample payloads in its comments; nested static classes mirror nested objects, with DataDTO
 * linking to grade, member, task, member card and upstream data, and CertifyStatusDTO reused for
 * any key/desc pair.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanAccountDetail {

    /**
     * Typed as String, so callers compare it as text.
     */
    public String status;
    public DataDTO data;

    public static class DataDTO {
        /**
         * avatar : http://111
         * gradeId : 1101
         * vinCount : 25
         * certifyStatus : {"key":"UNVERIFIED","desc":"待验证"}
         * memberCard : {"discountRate":0.9,"discountType":{"key":"1","desc":"会员卡享受"},"price":6600,"couponList":[{"couponPackId":4,"name":"优惠券包","amount":100,"quantity":1}]}
         */

        public String name;
        public String avatar;
        /**
         * A String here, while GradeDTO.gradeId is a long, so matching the two needs a conversion
         * on one side.
         */
        public String gradeId;
        public GradeDTO grade;
        public MemberDTO member;
        public String personName;
        public String customerTelephone;
        /**
         * A primitive int, so it reads 0 whenever it is never assigned rather than null.
         */
        public int vinCount;
        public CertifyStatusDTO certifyStatus;
        public TaskDTO task;
        public MemberCardDTO memberCard;
        public UpstreamDTO upstream;
    }

    public static class GradeDTO {
        /**
         * gradeId : 1101
         * name : 资深技师等级
         * upgradeCredit : true
         * upgradeCreditAmount : 60
         * upgradeCreditMonthNumber : 1
         * upgradeConsume : true
         * upgradeConsumeAmount : 6000
         * upgradeConsumeMonthNumber : 2
         * gradingCredit : true
         * gradingCreditAmount : 30
         * gradingCreditMonthNumber : 3
         * gradingConsume : true
         * gradingConsumeAmount : 1000
         * gradingConsumeMonthNumber : 4
         */

        public long gradeId;
        public String name;
        public boolean upgradeCredit;
        public int upgradeCreditAmount;
        /**
         * The month counts are boxed Integer and can be null, unlike the primitive amounts beside
         * them; unboxing a null one into an int throws NullPointerException.
         */
        public Integer upgradeCreditMonthNumber;
        public boolean upgradeConsume;
        /**
         * The consume amounts are double while the credit amounts are int, so a sample credit
         * amount of 60 stays whole but a consume amount of 6000 is held as 6000.0.
         */
        public double upgradeConsumeAmount;
        public Integer upgradeConsumeMonthNumber;
        public boolean gradingCredit;
        public int gradingCreditAmount;
        public Integer gradingCreditMonthNumber;
        public boolean gradingConsume;
        public double gradingConsumeAmount;
        public Integer gradingConsumeMonthNumber;
    }

    public static class MemberDTO {
        /**
         * name : 黄金等级会员
         * expiryTime : 1647590400000
         * discountAmount : 0.91
         * member : true
         */

        public String name;
        /**
         * Held as long because the sample value 1647590400000 exceeds the int maximum of
         * 2147483647.
         */
        public long expiryTime;
        public double discountAmount;
        public boolean member;
    }

    public static class CertifyStatusDTO {
        /**
         * key : UNVERIFIED
         * desc : 待验证
         */

        public String key;
        public String desc;
    }

    public static class TaskDTO {
        /**
         * goodsId : 1
         * amount : 10
         * availableStartTime : 1645257687000
         * availableEndTime : 1645603287000
         * completedAmount : 0
         * uncompletedAmount : 9
         * percentage : 9.1
         */

        public long goodsId;
        public GoodDTO goods;
        public double amount;
        public long availableStartTime;
        public long availableEndTime;
        public double completedAmount;
        public double uncompletedAmount;
        public double percentage;
    }

    public static class GoodDTO{

//             "goods": {
//                "goodsId": 1001,
//                        "name": "注册会员"
//            },


        public long goodsId;
        public String name;
    }

    public static class MemberCardDTO {
        /**
         * discountRate : 0.9
         * discountType : {"key":"1","desc":"会员卡享受"}
         * price : 6600
         * couponList : [{"couponPackId":4,"name":"优惠券包","amount":100,"quantity":1}]
         */

        public double discountRate;
        /**
         * Reuses CertifyStatusDTO for its key/desc pair; in the sample the key is "1" rather than
         * a word.
         */
        public CertifyStatusDTO discountType;
        public double price;
        /**
         * Left null when never assigned, so iterating it without a null check throws
         * NullPointerException.
         */
        public List<CouponDTO> couponList;
    }

    public static class CouponDTO {
        /**
         * couponPackId : 4
         * name : 优惠券包
         * amount : 100
         * quantity : 1
         */

        public long couponPackId;
        public String name;
        public double amount;
        public int quantity;
    }

    public static class UpstreamDTO {
        /**
         * im : true
         */

        public String name;
        public String contactName;
        public String address;
        public String telephone;
        public boolean im;
    }
}
