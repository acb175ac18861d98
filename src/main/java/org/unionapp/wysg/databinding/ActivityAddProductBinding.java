/*
 * Holds the toolbar, list and OK button of the add-product layout, each found by id in the root
 * once, when built. ActivityAddProductTest taps btn_ok by this id to submit, or to check that
 * nothing is sent.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import org.unionapp.wysg.R;

/** Binding of layout activity_add_product, as the data binding step would generate it. */
public class ActivityAddProductBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView rvView;
    public final Button btnOk;
    public ActivityAddProductBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        rvView = root.findViewById(R.id.rv_view);
        btnOk = root.findViewById(R.id.btn_ok);
    }
}
