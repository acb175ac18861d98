/*
 * Holds the toolbar and list of the category selection layout, each found by id in the given root
 * once, when the binding is built; either is null if the root lacks its id.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.unionapp.wysg.R;

/** Binding of layout activity_add_produ_ctselect_category, as the data binding step would generate it. */
public class ActivityAddProduCtselectCategoryBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView rvView;
    public ActivityAddProduCtselectCategoryBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        rvView = root.findViewById(R.id.rv_view);
    }
}
