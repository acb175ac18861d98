/*
 * Third level of the category picker, bound with the same row layout as the levels above. No
 * adapter is set on the row's nested list here, so a tap on a row with children only shows or
 * hides that view and swaps the arrow. A tap on a row without children passes the item and its
 * name view to AddProduCtselectCategorymip.initDataThree.
 */
package com.adapter;

import android.content.Context;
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

public class AddProduCtselectCategoryItemItemAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans> {
    private Context mContext;

    public AddProduCtselectCategoryItemItemAdapter(Context context, List<AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans> data) {
        super(context, R.layout.rv_add_product_select_category_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans item, int position) {
        final TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        final ImageView imageView = helper.getView(R.id.iv_image);
        final LinearLayout linearLayout = helper.getView(R.id.ll_layout);
        // Same background colour as the second level.
        linearLayout.setBackgroundResource(R.color.app_backgroud);
        final RecyclerView recyclerView = helper.getView(R.id.rv_view);
        // The arrow depends on the item's child count even though this level builds no list from
        // those children.
        if (item.getChild().size() > 0)
            imageView.setBackgroundResource(R.mipmap.down);
        else
            imageView.setBackgroundResource(0);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a childless row is passed on to initDataThree; one with children just
                // toggles.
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
                    AddProduCtselectCategorymip.initDataThree(mContext, item, textView);
                }

            }
        });

    }
}
