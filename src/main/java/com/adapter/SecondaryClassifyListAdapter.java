package com.adapter;

import android.content.Context;

import com.entity.ProductEntity;

import java.util.List;

import org.unionapp.wysg.R;

/**
 * A product as a list row: picture beside its title and price.
 */
public class SecondaryClassifyListAdapter extends ProductAdapter {

    public SecondaryClassifyListAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> data) {
        super(context, data, R.layout.item_product_line);
    }
}
