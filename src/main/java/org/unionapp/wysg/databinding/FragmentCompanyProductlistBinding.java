/*
 * Holds the views of the company product list layout, each found by id in the root once, when the
 * binding is built. They are a refresh layout, a scroll view, a carousel, a row of sort entries
 * that each pair a text with an icon, a grid toggle and the product list.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.custom.ImageCycleViewHome1;

import org.unionapp.wysg.R;

/** Binding of layout fragment_company_productlist, as the data binding step would generate it. */
public class FragmentCompanyProductlistBinding extends ViewDataBinding {
    public final MaterialRefreshLayout refresh;
    public final ScrollView scrollView;
    public final ImageCycleViewHome1 ivCarousel;
    public final TextView tvcommon;
    /**
     * llPrice, llClick and llNews are the sort entries' containers. Their texts and icons are
     * separate fields, found directly under root rather than through the container.
     */
    public final LinearLayout llPrice;
    public final TextView tvprice;
    public final ImageView ivprice;
    public final LinearLayout llClick;
    public final TextView tvclick;
    public final ImageView ivclick;
    public final LinearLayout llNews;
    public final TextView tvnews;
    public final ImageView ivnews;
    public final LinearLayout llgrid;
    public final ImageView ivgrid;
    public final RecyclerView rvProduct;

    /**
     * A missing id leaves its field null, and a view of another class fails the cast here, so the
     * layout and these fields must change together.
     */
    public FragmentCompanyProductlistBinding(View root) {
        super(root);
        refresh = root.findViewById(R.id.refresh);
        scrollView = root.findViewById(R.id.scroll_view);
        ivCarousel = root.findViewById(R.id.iv_carousel);
        tvcommon = root.findViewById(R.id.tvcommon);
        llPrice = root.findViewById(R.id.ll_price);
        tvprice = root.findViewById(R.id.tvprice);
        ivprice = root.findViewById(R.id.ivprice);
        llClick = root.findViewById(R.id.ll_click);
        tvclick = root.findViewById(R.id.tvclick);
        ivclick = root.findViewById(R.id.ivclick);
        llNews = root.findViewById(R.id.ll_news);
        tvnews = root.findViewById(R.id.tvnews);
        ivnews = root.findViewById(R.id.ivnews);
        llgrid = root.findViewById(R.id.llgrid);
        ivgrid = root.findViewById(R.id.ivgrid);
        rvProduct = root.findViewById(R.id.rv_product);
    }
}
