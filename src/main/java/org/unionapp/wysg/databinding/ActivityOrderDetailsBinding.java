/*
 * Holds the order details layout's toolbar and its three lists, each found by id in the root once,
 * when the binding is built.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.unionapp.wysg.R;

/** Binding of layout activity_order_details, as the data binding step would generate it. */
public class ActivityOrderDetailsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView rvOther;
    public final RecyclerView rvText;
    public final RecyclerView rvButton;

    /**
     * Each list field is null if the layout lacks its id. Nothing here sets adapters or layout
     * managers.
     */
    public ActivityOrderDetailsBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        rvOther = root.findViewById(R.id.rv_other);
        rvText = root.findViewById(R.id.rv_text);
        rvButton = root.findViewById(R.id.rv_button);
    }
}
