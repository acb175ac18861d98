/*
 * Holds the swipe refresh layout and product list of the company home fragment layout, each found
 * by id in the given root once, when the binding is built. Either is null if its id is absent.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.unionapp.wysg.R;

/** Binding of layout fragment_fragment_company_home, as the data binding step would generate it. */
public class FragmentFragmentCompanyHomeBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipe;
    public final RecyclerView recyclerviewProduct;

    public FragmentFragmentCompanyHomeBinding(View root) {
        super(root);
        swipe = root.findViewById(R.id.swipe);
        recyclerviewProduct = root.findViewById(R.id.recyclerview_product);
    }
}
