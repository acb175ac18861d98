package com.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of apps/general/uploadImage: the URLs the uploaded images are served at.
 */
public class GetImageEntity {
    private ListBean list = new ListBean();

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        private List<String> imgUrl = new ArrayList<>();

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
