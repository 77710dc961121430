/*
 * Models the area response whose data is a JSON array, so data is a List of BeanUserInfo entries,
 * each holding one area's id, parent, names, level and initial letter.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

public class BeanArea {
//    {"status":"1","data":[{"areaId":"101","parentId":null,"displayName":"北京","level":"1","initial":"B","name":"北京"},{"areaId":"233","parentId":null,"displayName":"天津","level":"1","initial":"T","name":"天津"},{"areaId":"302","parentId":null,"displayName":"河北","level":"1","initial":"H","name":"河北"},{"areaId":"401","parentId":null,"displayName":"山西","level":"1","initial":"S","name":"山西"},{"areaId":"487","parentId":null,"displayName":"内蒙古","level":"1","initial":"N","name":"内蒙古"},{"areaId":"564","parentId":null,"displayName":"辽宁","level":"1","initial":"L","name":"辽宁"},{"areaId":"655","parentId":null,"displayName":"吉林","level":"1","initial":"J","name":"吉林"},{"areaId":"711","parentId":null,"displayName":"黑龙江","level":"1","initial":"H","name":"黑龙江"},{"areaId":"812","parentId":null,"displayName":"上海","level":"1","initial":"S","name":"上海"},{"areaId":"925","parentId":null,"displayName":"江苏","level":"1","initial":"J","name":"江苏"},{"areaId":"1024","parentId":null,"displayName":"浙江","level":"1","initial":"Z","name":"浙江"},{"areaId":"1116","parentId":null,"displayName":"安徽","level":"1","initial":"A","name":"安徽"},{"areaId":"1219","parentId":null,"displayName":"福建","level":"1","initial":"F","name":"福建"},{"areaId":"1317","parentId":null,"displayName":"江西","level":"1","initial":"J","name":"江西"},{"areaId":"1418","parentId":null,"displayName":"山东","level":"1","initial":"S","name":"山东"},{"areaId":"1527","parentId":null,"displayName":"河南","level":"1","initial":"H","name":"河南"},{"areaId":"1629","parentId":null,"displayName":"湖北","level":"1","initial":"H","name":"湖北"},{"areaId":"1723","parentId":null,"displayName":"湖南","level":"1","initial":"H","name":"湖南"},{"areaId":"1812","parentId":null,"displayName":"广东","level":"1","initial":"G","name":"广东"},{"areaId":"1916","parentId":null,"displayName":"海南","level":"1","initial":"H","name":"海南"},{"areaId":"2014","parentId":null,"displayName":"广西","level":"1","initial":"G","name":"广西"},{"areaId":"2112","parentId":null,"displayName":"四川","level":"1","initial":"S","name":"四川"},{"areaId":"2212","parentId":null,"displayName":"重庆","level":"1","initial":"C","name":"重庆"},{"areaId":"2314","parentId":null,"displayName":"贵州","level":"1","initial":"G","name":"贵州"},{"areaId":"2414","parentId":null,"displayName":"陕西","level":"1","initial":"S","name":"陕西"},{"areaId":"2510","parentId":null,"displayName":"云南","level":"1","initial":"Y","name":"云南"},{"areaId":"2606","parentId":null,"displayName":"西藏","level":"1","initial":"X","name":"西藏"},{"areaId":"2705","parentId":null,"displayName":"宁夏","level":"1","initial":"N","name":"宁夏"},{"areaId":"2817","parentId":null,"displayName":"新疆","level":"1","initial":"X","name":"新疆"},{"areaId":"2907","parentId":null,"displayName":"海外","level":"1","initial":"H","name":"海外"},{"areaId":"2909","parentId":null,"displayName":"甘肃","level":"1","initial":"G","name":"甘肃"},{"areaId":"3002","parentId":null,"displayName":"青海","level":"1","initial":"Q","name":"青海"}]}

    public List<BeanUserInfo> data;
    /**
     * The sample gives status as the quoted string "1", which this String field matches.
     */
    public String status;


    /**
     * Each entry holds one area; all fields are Strings, including ids and level.
     */
    public static class BeanUserInfo{

        /**
         * areaId : 101
         * parentId : null
         * displayName : 北京
         * level : 1
         * initial : B
         * name : 北京
         */

        public String areaId;
        /**
         * A String so it can be null; every sample entry has parentId null, matching level "1".
         */
        public String parentId;
        /**
         * displayName and name are equal in every sample entry, but they are read from separate
         * keys.
         */
        public String displayName;
        /**
         * Kept as text, so comparing it with a number requires parsing, for example "1" to 1.
         */
        public String level;
        /**
         * One uppercase letter in each sample entry; several areas share a letter, so it does not
         * identify an entry.
         */
        public String initial;
        public String name;

    }

}
