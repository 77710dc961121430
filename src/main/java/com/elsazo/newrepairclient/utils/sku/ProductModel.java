/*
 * Data of a product's spec choice: the skus that Sku.skuCollection turns into a combination
 * lookup, and the groups whose members SkuAdapter shows as buttons and ItemClickListener marks
 * chosen or not.
 */
package com.elsazo.newrepairclient.utils.sku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The spec choice of a product: every sku (productStocks) and the attribute groups (one per spec)
 * with their members.
 */
public class ProductModel {

    /**
     * Sku.skuCollection reads only the values of this map; its keys are not used there.
     */
    private Map<String, BaseSkuModel> productStocks = new HashMap<>();
    private List<AttributesEntity> attributes = new ArrayList<>();

    public Map<String, BaseSkuModel> getProductStocks() {
        return productStocks;
    }

    public void setProductStocks(Map<String, BaseSkuModel> productStocks) {
        this.productStocks = productStocks;
    }

    public List<AttributesEntity> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributesEntity> attributes) {
        this.attributes = attributes;
    }

    /**
     * One attribute group (a spec such as colour) and its members.
     */
    public static class AttributesEntity {

        private String name;
        /**
         * There is no setter: members are added through the list that getAttributeMembers returns.
         */
        private List<AttributeMembersEntity> attributeMembers = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AttributeMembersEntity> getAttributeMembers() {
            return attributeMembers;
        }

        /**
         * One member of a group. status: 0 can be chosen, 1 chosen, 2 cannot be chosen.
         */
        public static class AttributeMembersEntity {

            /**
             * Compared by ItemClickListener to keep one choice per group and to leave a member's
             * own group out of its availability check.
             */
            private int attributeGroupId;
            /**
             * Joined with "," into lookup keys, and Sku.skuCollection splits sku attributes on
             * ",", so an id must not contain a comma.
             */
            private String attributeMemberId;
            private String name;
            /**
             * Starts at 0, so every member can be chosen until the first tap recomputes the
             * states.
             */
            private int status;

            public AttributeMembersEntity(int attributeGroupId, String attributeMemberId, String name) {
                this.attributeGroupId = attributeGroupId;
                this.attributeMemberId = attributeMemberId;
                this.name = name;
            }

            public int getAttributeGroupId() {
                return attributeGroupId;
            }

            public String getAttributeMemberId() {
                return attributeMemberId;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
