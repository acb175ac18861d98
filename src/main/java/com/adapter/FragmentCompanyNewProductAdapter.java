package com.adapter;

import android.content.Context;

import com.entity.ProductEntity;

import java.util.List;

/**
 * The company home's product grid: the products as grid cells.
 */
public class FragmentCompanyNewProductAdapter extends ProductAdapter {

    public FragmentCompanyNewProductAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> data) {
        super(context, data);
    }
}
