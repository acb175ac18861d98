/*
 * Plain holders for the company page's answer, nested as list and then ListBean. The fields are
 * public and start unset, so any part the answer leaves out reads as null and callers have to
 * check for it. The ad, product and ranking lists all use ProductEntity's ProductListBean shape,
 * so each of their rows carries the same id, title, price and image fields.
 */
package com.entity;

import java.util.List;

/**
 * Answer of apps/company/detail: the company's header, its ad, coupons, product centre, ranking
 * and a page of its products.
 */
public class CompanyNewEntity {
    /**
     * Null until filled in; unlike AddProductEntity, nothing here has a default.
     */
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Feeds the page header: the name, business, follower count, background and logo images,
         * and the follow state.
         */
        public CompanyInfoBean company_info;
        public List<TopListBean> top_list;
        /**
         * A single ad rather than a list: one image with its product id.
         */
        public CompanyAdBean company_ad;
        /**
         * Each coupon has an amount and its condition, both kept as text.
         */
        public List<CompanyCouponBean> company_coupon;
        public List<ProductEntity.ListBean.ProductListBean> ad_list;
        public List<ProductEntity.ListBean.ProductListBean> product_list;

        public CompanyInfoBean getCompany_info() {
            return company_info;
        }

        public List<TopListBean> getTop_list() {
            return top_list;
        }

        public CompanyAdBean getCompany_ad() {
            return company_ad;
        }

        public List<CompanyCouponBean> getCompany_coupon() {
            return company_coupon;
        }

        public List<ProductEntity.ListBean.ProductListBean> getAd_list() {
            return ad_list;
        }

        public List<ProductEntity.ListBean.ProductListBean> getProduct_list() {
            return product_list;
        }

        public static class CompanyInfoBean {
            public String name;
            public String business;
            public String collect_count;
            public String bgimg;
            public String logo;
            /** "40005": the user does not follow the company; "40006": follows it. */
            public String collect_code;

            public String getName() {
                return name;
            }

            public String getBusiness() {
                return business;
            }

            public String getCollect_count() {
                return collect_count;
            }

            public String getBgimg() {
                return bgimg;
            }

            public String getLogo() {
                return logo;
            }

            public String getCollect_code() {
                return collect_code;
            }

            /**
             * The only setter in this file; it lets the follow state change in place between the
             * two codes.
             */
            public void setCollect_code(String collect_code) {
                this.collect_code = collect_code;
            }
        }

        /** A ranked product with its sales figure. */
        public static class TopListBean extends ProductEntity.ListBean.ProductListBean {
            /**
             * Kept as text, like every value here.
             */
            public String sale_num;

            public String getSale_num() {
                return sale_num;
            }
        }

        public static class CompanyAdBean {
            public String ad_img;
            public String product_id;

            public String getAd_img() {
                return ad_img;
            }

            public String getProduct_id() {
                return product_id;
            }
        }

        public static class CompanyCouponBean {
            public String money;
            public String condition;

            public String getMoney() {
                return money;
            }

            public String getCondition() {
                return condition;
            }
        }
    }
}
