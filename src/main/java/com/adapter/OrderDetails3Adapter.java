/*
 * Shows each string of the list as the only text of one order-details row, in the row layout's
 * left text view, with no click handling.
 */
package com.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.unionapp.wysg.R;

public class OrderDetails3Adapter extends BaseQuickAdapter<String> {

    public OrderDetails3Adapter(List<String> data) {
        super(R.layout.recycleview_orderdetails3_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder
                .setText(R.id.tv_other_left, s);

    }
}
