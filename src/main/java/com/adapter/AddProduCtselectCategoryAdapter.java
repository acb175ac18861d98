/*
 * Top level of a three-level category picker: each row shows a category name and, when it has
 * children, an arrow and a nested list built by the second-level adapter. Tapping a row with
 * children opens or closes its nested list and swaps the arrow between the down and top icons.
 * Tapping a leaf row passes the category and its name view to
 * AddProduCtselectCategorymip.initData.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.AddProduCtselectCategorymip;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.unionapp.wysg.R;

public class AddProduCtselectCategoryAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.CategoryBean> {
    private Context mContext;
    /**
     * Holds only the adapter of the row bound most recently; each row's list keeps its own
     * adapter.
     */
    private AddProduCtselectCategoryItemAdapter addProduCtselectCategoryItemAdapter;
    private List<String> mListId = new ArrayList<>();
    private HashMap<String, String> list = new HashMap<>();

    public AddProduCtselectCategoryAdapter(Context context, List<AddProductEntity.ListBean.CategoryBean> data) {
        super(context, R.layout.rv_add_product_select_category_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddProductEntity.ListBean.CategoryBean item, final int position) {
        final TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        final ImageView imageView = helper.getView(R.id.iv_image);
        final LinearLayout linearLayout = helper.getView(R.id.ll_layout);
        final RecyclerView recyclerView = helper.getView(R.id.rv_view);
        // A new layout manager and adapter are set on every bind, so a recycled row shows the
        // children of the item it now holds.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        addProduCtselectCategoryItemAdapter = new AddProduCtselectCategoryItemAdapter(mContext, item.getChild());
        recyclerView.setAdapter(addProduCtselectCategoryItemAdapter);
        // Resource 0 clears the background, so leaf rows show no arrow.
        if (item.getChild().size() > 0)
            imageView.setBackgroundResource(R.mipmap.down);
        else
            imageView.setBackgroundResource(0);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Children decide the tap: a row with any child only toggles, and only a childless
                // row selects.
                if (item.getChild().size() > 0) {
                    // Each row's own nested list tells whether it is open.
                    if (recyclerView.getVisibility() != View.VISIBLE) {
                        imageView.setBackgroundResource(R.mipmap.top);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setBackgroundResource(R.mipmap.down);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    AddProduCtselectCategorymip.initData(mContext, item, textView);
                }
            }
        });
    }
}
