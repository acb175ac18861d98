package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import org.unionapp.wysg.R;

/** Binding of layout recycleview_add_product_head_img_item_item, as the data binding step would generate it. */
public class RecycleviewAddProductHeadImgItemItemBinding extends ViewDataBinding {
    public final ImageView imgAddDetail;
    public RecycleviewAddProductHeadImgItemItemBinding(View root) {
        super(root);
        imgAddDetail = root.findViewById(R.id.img_add_detail);
    }
}
