/*
 * Holds a header row's icon, title, subtitle and nested list, each found by id in the row's root
 * once, when built.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.unionapp.wysg.R;

/** Binding of layout recycleview_add_product_head_item_item, as the data binding step would generate it. */
public class RecycleviewAddProductHeadItemItemBinding extends ViewDataBinding {
    public final ImageView ivXing;
    public final TextView tvTitle;
    public final TextView tvFtitle;
    public final RecyclerView rvView;
    /**
     * ActivityAddProductTest reads this row's tv_title and tv_ftitle as 产品图片 and 最多上传2张. It finds
     * the image strip as the rv_view two parents up from tv_title.
     */
    public RecycleviewAddProductHeadItemItemBinding(View root) {
        super(root);
        ivXing = root.findViewById(R.id.iv_xing);
        tvTitle = root.findViewById(R.id.tv_title);
        tvFtitle = root.findViewById(R.id.tv_ftitle);
        rvView = root.findViewById(R.id.rv_view);
    }
}
