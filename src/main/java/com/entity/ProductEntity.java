/*
 * Plain holders for a product page's answer: list.product_list and list.carousel. The fields are
 * public with no defaults, so an omitted part reads as null. ProductListBean is reused by
 * CompanyNewEntity's product, ad and ranking lists, so any change to it changes all of them.
 */
package com.entity;

import java.util.List;

/**
 * Answer of apps/product/index: a page of products and the carousel above them.
 */
public class ProductEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<ProductListBean> product_list;
        public List<CarouselBean> carousel;

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        /**
         * CompanyNewEntity's TopListBean extends this class, so a ranking row is read through the
         * same getters plus its sales figure.
         */
        public static class ProductListBean {
            public String product_id;
            public String title;
            public String price;
            public String img;

            public String getProduct_id() {
                return product_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }
        }

        public static class CarouselBean {
            public String url;
            public String thumbnail;

            public String getUrl() {
                return url;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
