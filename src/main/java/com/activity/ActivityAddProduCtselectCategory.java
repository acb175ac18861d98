/*
 * Lists product categories handed over as a JSON array string in the "select_category" extra.
 * initBundle parses that string with fastjson into CategoryBean objects, and initView shows them
 * in a vertical RecyclerView through AddProduCtselectCategoryAdapter.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.adapter.AddProduCtselectCategoryAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.entity.AddProductEntity;

import java.util.ArrayList;
import java.util.List;

import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.ActivityAddProduCtselectCategoryBinding;

/**
 * 选择分类
 */
public class ActivityAddProduCtselectCategory extends BaseActivity {
    private ActivityAddProduCtselectCategoryBinding mBinding = null;
    /**
     * Stays empty when the intent carries no extras, which leaves the list blank.
     */
    private List<AddProductEntity.ListBean.CategoryBean> category = new ArrayList<>();
    private AddProduCtselectCategoryAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_produ_ctselect_category);
        initToolBar(mBinding.toolbar, "选择分类");
        // initBundle must come before initView: it replaces the category list object, and the
        // adapter keeps the list it receives at construction, so the reverse order would show the
        // empty default list.
        initBundle();
        initView();
    }

    private void initView() {
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AddProduCtselectCategoryAdapter(context, category);
        mBinding.rvView.setAdapter(mAdapter);
    }

    private void initBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            String productlist = bundle.getString("select_category");
            Log(productlist);
            category = JSON.parseArray(productlist, AddProductEntity.ListBean.CategoryBean.class);
        }
    }
}
