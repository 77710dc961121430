/*
 * Holds the cart listing: counts, amount and items under data.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanCartList {

    /**
     * status : 1
     * message : 刷新成功
     */

    public String status;
    public String message;
    public DataDto data;

    public static class DataDto {
        /**
         * commodityCount : 1
         * commodityAmount : 42000
         */

        public int commodityCount;
        public double commodityAmount;
        public int selectedCount;
        public int settlementCount;
        /**
         * Items reuse BeanConfirmOrder.CommodityDTO, so cart and order responses share one item
         * class.
         */
        public List<BeanConfirmOrder.CommodityDTO> commodityList;
    }
}
