/*
 * Binds each product to a cell, filling the title, price and picture, and sets a tap handler on
 * every cell. Subclasses pick the cell layout through the protected constructor, while the public
 * one uses item_product. The picture arrives asynchronously through MyApplication.okHttpManage.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.MyApplication;
import com.activity.ActivityProductDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.ProductEntity;

import java.util.List;

import org.unionapp.wysg.R;

/**
 * A product as a grid cell: picture, title and price. A tap reports the product's position in the
 * list to the listener set, or without one opens the product.
 */
public class ProductAdapter extends BaseQuickAdapter<ProductEntity.ListBean.ProductListBean> {
    /**
     * Null until it is set, and checked at tap time, so a listener set after binding still takes
     * effect.
     */
    private OnItemClickLitener mOnItemClickLitener = null;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public ProductAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> data) {
        this(context, data, R.layout.item_product);
    }

    protected ProductAdapter(Context context, List<ProductEntity.ListBean.ProductListBean> data, int layoutResId) {
        super(layoutResId, data);
        // mContext is set by hand because this base constructor takes only the layout and the
        // data; the detail screen is started from it.
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductEntity.ListBean.ProductListBean item) {
        // The price gets a yuan sign and a space, so 12.5 shows as "¥ 12.5".
        helper.setText(R.id.tv_product_title, item.getTitle()).setText(R.id.tv_product_price, "¥ " + item.getPrice());
        MyApplication.okHttpManage.LoadImage((ImageView) helper.getView(R.id.img_product), item.getImg());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is found with indexOf at tap time, so it follows later changes
                    // to the list. If the same item object appears twice, the first index is
                    // given; an item removed in the meantime gives -1.
                    mOnItemClickLitener.onItemClick(v, mData.indexOf(item));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getProduct_id());
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityProductDetail.class, bundle);
                }
            }
        });
    }
}
