package com.custom.baserecycleviewadapter;

import android.view.View;

/**
 * The row holder of the app's own BaseQuickAdapter: the library's holder, getView and setText.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
