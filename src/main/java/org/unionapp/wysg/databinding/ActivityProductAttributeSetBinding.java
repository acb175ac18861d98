package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.unionapp.wysg.R;

/** Binding of layout activity_product_attribute_set, as the data binding step would generate it. */
public class ActivityProductAttributeSetBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView rvView;
    public ActivityProductAttributeSetBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        rvView = root.findViewById(R.id.rv_view);
    }
}
