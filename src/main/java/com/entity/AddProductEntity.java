/*
 * Holds the product-add form: list.section holds the fields in groups, each field told apart by
 * its type string, and list.category holds a three-level category tree built on the generic Node.
 * The category picker writes its choice into this same object, as the value of the field typed
 * select_category. Setters take whatever they are given, so passing null puts null back in place
 * of an empty default.
 */
package com.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of apps/company/productAdd: the form's sections, a group of fields each, and the
 * category tree. Strings default to "" and lists to empty ones, as the adapters compare them
 * without null checks.
 */
public class AddProductEntity {
    /**
     * Starts filled, so getList().getSection() works as an empty form before any answer is set.
     */
    private ListBean list = new ListBean();

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The outer list holds the groups and each inner list the fields of one group; the
         * category picker walks both levels to find select_category.
         */
        private List<List<SectionBean>> section = new ArrayList<>();
        private List<CategoryBean> category = new ArrayList<>();

        public List<List<SectionBean>> getSection() {
            return section;
        }

        public void setSection(List<List<SectionBean>> section) {
            this.section = section;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public static class SectionBean {
            private String title = "", type = "", top = "", height = "", required = "", placeholder = "", num = "";
            /**
             * A list, so one field can hold several entries; a picked category is stored as a
             * one-element list.
             */
            private List<String> value = new ArrayList<>();
            /**
             * These are the field's sub-rows, and since ChildBean extends SectionBean, each
             * sub-row can hold further children of its own.
             */
            private List<ChildBean> child = new ArrayList<>();

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<String> getValue() {
                return value;
            }

            /**
             * Keeps the given list itself, so later changes to that list show in the field.
             */
            public void setValue(List<String> value) {
                this.value = value;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getRequired() {
                return required;
            }

            public void setRequired(String required) {
                this.required = required;
            }

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * A field's child row: a field of its own, with a width.
             */
            public static class ChildBean extends SectionBean {
                /**
                 * Only child rows have a width; top-level fields don't.
                 */
                private String width = "";

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }
            }
        }

        /**
         * A level of the category tree: a name and the level below it.
         */
        public static class Node<T> {
            private String name = "";
            private List<T> child = new ArrayList<>();

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<T> getChild() {
                return child;
            }

            /**
             * Stores null if given null, replacing the empty default.
             */
            public void setChild(List<T> child) {
                this.child = child;
            }
        }

        /**
         * CategoryBean's children are ChildBean and theirs are ChildBeans, which gives the three
         * levels their types.
         */
        public static class CategoryBean extends Node<CategoryBean.ChildBean> {

            public static class ChildBean extends Node<ChildBean.ChildBeans> {

                /**
                 * ChildBeans takes its own type as T, so the third level can hold further levels
                 * of ChildBeans; the picker's entry points read names only down to this level.
                 */
                public static class ChildBeans extends Node<ChildBeans> {
                }
            }
        }
    }
}
