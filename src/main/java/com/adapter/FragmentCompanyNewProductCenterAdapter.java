package com.adapter;

import android.content.Context;

import com.entity.ProductEntity;

import java.util.List;

/**
 * The company home's product centre: its featured products as grid cells.
 */
public class FragmentCompanyNewProductCenterAdapter extends ProductAdapter {

    public FragmentCompanyNewProductCenterAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> data) {
        super(context, data);
    }
}
