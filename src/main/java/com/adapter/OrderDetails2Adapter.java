/*
 * Binds each other-info entry of an order's details to a two-column row, showing the entry's left
 * and right texts, each in the color the entry itself carries.
 */
package com.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.OrderDetailsEntity;

import java.util.List;

import org.unionapp.wysg.R;

public class OrderDetails2Adapter extends BaseQuickAdapter<OrderDetailsEntity.ListBean.OrderDetailBean.OtherInfoBean> {

    public OrderDetails2Adapter(List<OrderDetailsEntity.ListBean.OrderDetailBean.OtherInfoBean> data) {
        super(R.layout.recycleview_orderdetails2_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderDetailsEntity.ListBean.OrderDetailBean.OtherInfoBean productListBean) {
        // Both color fields must hold a string that Color.parseColor accepts, such as "#333333". A
        // null or malformed value throws while the row is being bound.
        baseViewHolder
                .setText(R.id.tv_other_left, productListBean.getOther_left())
                .setText(R.id.tv_other_right, productListBean.getOther_right())
                .setTextColor(R.id.tv_other_left, Color.parseColor(productListBean.getOther_left_color()))
                .setTextColor(R.id.tv_other_right, Color.parseColor(productListBean.getOther_right_color()));


    }
}
