/*
 * Second level of the category picker: each row shows a child category and, when it has children,
 * a three-column grid of third-level items built by AddProduCtselectCategoryItemItemAdapter.
 * Tapping a row with children toggles the grid and its arrow, and tapping a leaf passes the child
 * and its name view to AddProduCtselectCategorymip.initDataTwo. The row background colour sets
 * this level apart from the top level.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.AddProduCtselectCategorymip;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity;

import java.util.List;

import org.unionapp.wysg.R;

public class AddProduCtselectCategoryItemAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.CategoryBean.ChildBean> {
    private Context mContext;
    /**
     * Holds only the adapter of the row bound most recently.
     */
    private AddProduCtselectCategoryItemItemAdapter mAdapter = null;

    public AddProduCtselectCategoryItemAdapter(Context context, List<AddProductEntity.ListBean.CategoryBean.ChildBean> data) {
        super(context, R.layout.rv_add_product_select_category_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddProductEntity.ListBean.CategoryBean.ChildBean item, int position) {
        final TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        final ImageView imageView = helper.getView(R.id.iv_image);
        final LinearLayout linearLayout = helper.getView(R.id.ll_layout);
        linearLayout.setBackgroundResource(R.color.app_backgroud);
        final RecyclerView recyclerView = helper.getView(R.id.rv_view);
        // The third level is laid out as a grid of three columns; the adapter is rebuilt on each
        // bind so recycled rows show their current item's children.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new AddProduCtselectCategoryItemItemAdapter(mContext, item.getChild());
        recyclerView.setAdapter(mAdapter);
        // Resource 0 clears the arrow on rows without children.
        if (item.getChild().size() > 0)
            imageView.setBackgroundResource(R.mipmap.down);
        else
            imageView.setBackgroundResource(0);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with any child only opens or closes its grid; only a childless row is
                // passed on to initDataTwo.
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
                    AddProduCtselectCategorymip.initDataTwo(mContext, item, textView);
                }
            }
        });
    }
}
