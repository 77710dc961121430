/*
 * Holds the home page response: data groups the sections the home screen draws (settings images,
 * banners, one advertisement, categories, the new arrivals zone and hot words), and message
 * carries the response text. Each nested class mirrors one JSON object from the sample above and
 * offers only getters, so values can only be filled reflectively by field name. A key missing from
 * the response leaves its field null, or 0 for numbers.
 */
package com.elsazo.newrepairclient.api.bean;

import java.util.List;

/**
 * Home page data (getHome), filtered by the brand sent as brandId. The whole bean is cached and
 * the home screen is drawn from the cache.
 */
public class BeanMain {

    /**
     * status : 200
     * data : {"appSetting":{},"newMessageCount":0,"bannerList":[],"banner2":{},"categoryList":[],"category2List":[],"hotwordList":[]}
     */

    private DataDTO data;
    /**
     * Not part of the sample above; stays null when the response carries no message.
     */
    private String message;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Any section may be null when its key is absent, so callers check each list before drawing
     * it.
     */
    public static class DataDTO {

        private AppSettingDTO appSetting;
        /**
         * Unread messages of the signed-in user, 0 when not signed in.
         */
        private int newMessageCount;
        /**
         * Top carousel entries, each telling by type.key how its url is to be read.
         */
        private List<BannerListDTO> bannerList;
        /**
         * The single advertisement under the categories; null when there is none.
         */
        private Banner2DTO banner2;
        /**
         * The category grid; each entry's categoryId is a number, while BannerListDTO keeps
         * bannerId as text.
         */
        private List<CategoryListDTO> categoryList;
        /**
         * The horizontal "new arrivals" zone.
         */
        private List<Category2ListDTO> category2List;
        private List<HotwordListDTO> hotwordList;

        public AppSettingDTO getAppSetting() {
            return appSetting;
        }

        public int getNewMessageCount() {
            return newMessageCount;
        }

        public List<BannerListDTO> getBannerList() {
            return bannerList;
        }

        public Banner2DTO getBanner2() {
            return banner2;
        }

        public List<CategoryListDTO> getCategoryList() {
            return categoryList;
        }

        public List<Category2ListDTO> getCategory2List() {
            return category2List;
        }

        public List<HotwordListDTO> getHotwordList() {
            return hotwordList;
        }

        /**
         * Entry images only; a field stays null when the response has no image for that entry.
         */
        public static class AppSettingDTO {
            /**
             * packetImageUrl : 套餐入口图
             * giftImageUrl : 满赠活动入口图
             * creditImageUrl : 积分商城入口图
             */

            private String packetImageUrl;
            private String giftImageUrl;
            private String creditImageUrl;

            public String getPacketImageUrl() {
                return packetImageUrl;
            }

            public String getGiftImageUrl() {
                return giftImageUrl;
            }

            public String getCreditImageUrl() {
                return creditImageUrl;
            }
        }

        public static class BannerListDTO {
            /**
             * bannerId : 1
             * title : 春季保养节
             * imageUrl : http://...
             * type : {"key":"product","desc":"商品"}
             * url : product id, package id or web address, by type
             */

            private String bannerId;
            private String title;
            private String imageUrl;
            /**
             * Sent as an object rather than as text; only its key is mapped.
             */
            private TypeDTOX type;
            private String url;

            public String getBannerId() {
                return bannerId;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public TypeDTOX getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            /**
             * desc from the sample has no field here, so only key is kept.
             */
            public static class TypeDTOX {
                /**
                 * key : product, packet, member or url
                 */

                private String key;

                public String getKey() {
                    return key;
                }
            }
        }

        /**
         * Only the image is mapped; this class has no link field.
         */
        public static class Banner2DTO {

            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }

        public static class CategoryListDTO {
            /**
             * categoryId : 1
             * name : 保养件
             * imageUrl : http://...
             */

            private long categoryId;
            private String name;
            private String imageUrl;

            public long getCategoryId() {
                return categoryId;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        /**
         * Unlike CategoryListDTO it has no id, so an entry can be shown but not matched to a
         * category by id.
         */
        public static class Category2ListDTO {

            private String name;
            private String imageUrl;

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        /**
         * Pairs a category's id and name with the words listed for it.
         */
        public static class HotwordListDTO {
            /**
             * categoryId : 1
             * categoryName : 保养件
             * wordList : ["机油滤清器","空气滤清器"]
             */

            private long categoryId;
            private String categoryName;
            /**
             * Null rather than empty when the key is missing.
             */
            private List<String> wordList;

            public long getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public List<String> getWordList() {
                return wordList;
            }
        }
    }
}
