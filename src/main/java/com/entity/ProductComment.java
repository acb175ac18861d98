package com.entity;

import java.util.List;

/**
 * A product's comments: each with the commenter's name and picture, the time and bought spec, the
 * text and the rating (praise, a number of stars).
 */
public class ProductComment {
    public ListBean list;

    public static class ListBean {
        public List<CommentListBean> comment_list;

        public static class CommentListBean {
            public String name;
            public String time_spec_info;
            public String content;
            public String head_pic;
            public String praise;

            public String getName() {
                return name;
            }

            public String getTime_spec_info() {
                return time_spec_info;
            }

            public String getContent() {
                return content;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getPraise() {
                return praise;
            }
        }
    }
}
