/*
 * Wraps a list of CommodityDto entries, each naming a cart id, the product ids under it and a type
 * string; several other holders here reuse CommodityDto.
 */
package com.elsazo.newrepairclient.api.post;

import java.util.List;

public class BeanCartPost {
    /**
     * commodityList : [{"cartId":"string","productIdList":[0],"type":"string"}]
     */

    public List<CommodityDto> commodityList;


    public static class CommodityDto {
        /**
         * cartId : string
         * productIdList : [0]
         * type : string
         */
        public String cartId;
        public List<Long> productIdList;
        public String type;
    }

}
