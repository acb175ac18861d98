/*
 * Plain holders for one order's detail answer, nested as list and then order_detail. The fields
 * are public with no defaults, so anything the answer omits reads as null. Only the company fields
 * and the info-row texts have getters; id, payment_id, the lists and the button labels are read
 * straight from the fields.
 */
package com.entity;

import java.util.List;

/**
 * Answer of apps/order/detail: the order with its company, its other-info rows (left and right
 * text, each with its colour), its text lines and the labels of its actions.
 */
public class OrderDetailsEntity {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public OrderDetailBean order_detail;

        public OrderDetailBean getOrder_detail() {
            return order_detail;
        }

        public static class OrderDetailBean {
            public String id;
            public String company_id;
            public String company_name;
            public String payment_id;
            public List<OtherInfoBean> other_info;
            /**
             * Plain text lines with no colour, unlike the other_info rows.
             */
            public List<String> other_text;
            public List<String> button;

            public String getCompany_id() {
                return company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            /**
             * One row of two texts; each side's colour comes as its own string, so the two sides
             * can differ.
             */
            public static class OtherInfoBean {
                public String other_left;
                public String other_right;
                public String other_left_color;
                public String other_right_color;

                public String getOther_left() {
                    return other_left;
                }

                public String getOther_right() {
                    return other_right;
                }

                public String getOther_left_color() {
                    return other_left_color;
                }

                public String getOther_right_color() {
                    return other_right_color;
                }
            }
        }
    }
}
