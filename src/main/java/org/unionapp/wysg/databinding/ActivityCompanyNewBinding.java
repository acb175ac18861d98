/*
 * Holds the views of the company page layout: header images and texts, a collect button, and tabs
 * with a view pager. Each is looked up by id in the root once, when the binding is built, and kept
 * in a public final field.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.noties.scrollable.ScrollableLayout;

import org.unionapp.wysg.R;

/** Binding of layout activity_company_new, as the data binding step would generate it. */
public class ActivityCompanyNewBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView btnsearch;
    public final ScrollableLayout mScrollableLayout;
    public final RelativeLayout header;
    public final ImageView imgCompanyBg;
    public final ImageView imgBack;
    public final ImageView imgHead;
    public final TextView tvTitle;
    public final TextView tvTips;
    public final TextView tvFocus;
    public final Button btnCollect;
    /**
     * Nothing here links tabs to viewpager; pairing them is left to the code that uses the
     * binding.
     */
    public final TabLayout tabs;
    public final ViewPager viewpager;

    /**
     * The lookups search the whole tree under root, so a view is found whatever its parent. If two
     * views share an id, only one of them lands in the field.
     */
    public ActivityCompanyNewBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        btnsearch = root.findViewById(R.id.btnsearch);
        mScrollableLayout = root.findViewById(R.id.mScrollableLayout);
        header = root.findViewById(R.id.header);
        imgCompanyBg = root.findViewById(R.id.img_company_bg);
        imgBack = root.findViewById(R.id.img_back);
        imgHead = root.findViewById(R.id.img_head);
        tvTitle = root.findViewById(R.id.tv_title);
        tvTips = root.findViewById(R.id.tv_tips);
        tvFocus = root.findViewById(R.id.tv_focus);
        btnCollect = root.findViewById(R.id.btn_collect);
        tabs = root.findViewById(R.id.tabs);
        viewpager = root.findViewById(R.id.viewpager);
    }
}
