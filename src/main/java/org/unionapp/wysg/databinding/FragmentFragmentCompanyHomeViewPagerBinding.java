/*
 * Holds the views of the company home pager page layout, each found by id in the root once, when
 * the binding is built. Four product slots are built alike, each a LinearLayout with one image and
 * three texts. Beside them sit the outer lin and a linProductThree layout that has no child fields
 * here.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.unionapp.wysg.R;

/** Binding of layout fragment_fragment_company_home_view_pager, as the data binding step would generate it. */
public class FragmentFragmentCompanyHomeViewPagerBinding extends ViewDataBinding {
    public final LinearLayout lin;
    public final LinearLayout lin1;
    public final ImageView lin1Img;
    public final TextView lin1Tv1;
    public final TextView lin1Tv2;
    public final TextView lin1Tv3;
    public final LinearLayout linProductTwo;
    public final ImageView linProductTwoImg;
    public final TextView linProductTwoTv1;
    public final TextView linProductTwoTv2;
    public final TextView linProductTwoTv3;
    /**
     * linProductThree is looked up by itself; any views inside it that have no field here are
     * reached only through it.
     */
    public final LinearLayout linProductThree;
    public final LinearLayout lin2;
    public final ImageView lin2Img;
    public final TextView lin2Tv1;
    public final TextView lin2Tv2;
    public final TextView lin2Tv3;
    public final LinearLayout lin3;
    public final ImageView lin3Img;
    public final TextView lin3Tv1;
    public final TextView lin3Tv2;
    public final TextView lin3Tv3;

    /**
     * Lookups search the whole tree under root, so lin2 and lin3 are found whether or not they sit
     * inside linProductThree. Each slot's fields must match its ids, since a mismatch leaves a
     * null or throws on the cast.
     */
    public FragmentFragmentCompanyHomeViewPagerBinding(View root) {
        super(root);
        lin = root.findViewById(R.id.lin);
        lin1 = root.findViewById(R.id.lin1);
        lin1Img = root.findViewById(R.id.lin1_img);
        lin1Tv1 = root.findViewById(R.id.lin1_tv1);
        lin1Tv2 = root.findViewById(R.id.lin1_tv2);
        lin1Tv3 = root.findViewById(R.id.lin1_tv3);
        linProductTwo = root.findViewById(R.id.lin_product_two);
        linProductTwoImg = root.findViewById(R.id.lin_product_two_img);
        linProductTwoTv1 = root.findViewById(R.id.lin_product_two_tv1);
        linProductTwoTv2 = root.findViewById(R.id.lin_product_two_tv2);
        linProductTwoTv3 = root.findViewById(R.id.lin_product_two_tv3);
        linProductThree = root.findViewById(R.id.lin_product_three);
        lin2 = root.findViewById(R.id.lin2);
        lin2Img = root.findViewById(R.id.lin2_img);
        lin2Tv1 = root.findViewById(R.id.lin2_tv1);
        lin2Tv2 = root.findViewById(R.id.lin2_tv2);
        lin2Tv3 = root.findViewById(R.id.lin2_tv3);
        lin3 = root.findViewById(R.id.lin3);
        lin3Img = root.findViewById(R.id.lin3_img);
        lin3Tv1 = root.findViewById(R.id.lin3_tv1);
        lin3Tv2 = root.findViewById(R.id.lin3_tv2);
        lin3Tv3 = root.findViewById(R.id.lin3_tv3);
    }
}
