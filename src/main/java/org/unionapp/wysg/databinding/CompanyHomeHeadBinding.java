/*
 * Holds the views of the company home header layout: an image, two lists, tabs with a view pager,
 * and a layout. Each is looked up by id in the root once, when the binding is built, and kept in a
 * final field.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.unionapp.wysg.R;

/** Binding of layout company_home_head, as the data binding step would generate it. */
public class CompanyHomeHeadBinding extends ViewDataBinding {
    public final ImageView imgHead;
    public final RecyclerView recyclerviewCoupon;
    public final RecyclerView recyclerviewProductCenter;
    public final TabLayout tabs;
    public final ViewPager viewpager;
    public final RelativeLayout relTuijian;

    /**
     * A missing id leaves its field null, and a view of another class makes the cast fail during
     * construction.
     */
    public CompanyHomeHeadBinding(View root) {
        super(root);
        imgHead = root.findViewById(R.id.img_head);
        recyclerviewCoupon = root.findViewById(R.id.recyclerview_coupon);
        recyclerviewProductCenter = root.findViewById(R.id.recyclerview_product_center);
        tabs = root.findViewById(R.id.tabs);
        viewpager = root.findViewById(R.id.viewpager);
        relTuijian = root.findViewById(R.id.rel_tuijian);
    }
}
