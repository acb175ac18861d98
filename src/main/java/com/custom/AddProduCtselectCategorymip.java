/*
 * Writes the category picked at any of the tree's three levels into the product form held in
 * ActivityAddProduct.mEntity, then colours the tapped label and closes the picker. The three
 * public entry points differ only in the node type they take, and each passes the node's name to
 * select.
 */
package com.custom;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.activity.ActivityAddProduct;
import com.entity.AddProductEntity.ListBean.CategoryBean;
import com.entity.AddProductEntity.ListBean.SectionBean;

import java.util.ArrayList;
import java.util.List;

import org.unionapp.wysg.R;

/**
 * The category picker's choice, at any of its three levels: the name becomes the value of the
 * product form's select_category field, the tapped name is marked and the picker (context) closes.
 */
public class AddProduCtselectCategorymip {

    public static void initData(Context context, CategoryBean item, TextView textView) {
        select(context, item.getName(), textView);
    }

    public static void initDataTwo(Context context, CategoryBean.ChildBean item, TextView textView) {
        select(context, item.getName(), textView);
    }

    public static void initDataThree(Context context, CategoryBean.ChildBean.ChildBeans item, TextView textView) {
        select(context, item.getName(), textView);
    }

    private static void select(Context context, String name, TextView textView) {
        for (List<SectionBean> section : ActivityAddProduct.mEntity.getList().getSection()) {
            for (SectionBean bean : section) {
                // Each select_category field gets a new one-element list, which replaces its old
                // value; if the form has no such field, nothing is written, but the picker still
                // closes.
                if (bean.getType().equals("select_category")) {
                    List<String> value = new ArrayList<>();
                    value.add(name);
                    bean.setValue(value);
                }
            }
        }
        // The context must be an Activity, or the cast below throws.
        textView.setTextColor(ContextCompat.getColor(context, R.color.app_btn));
        ((Activity) context).finish();
    }
}
