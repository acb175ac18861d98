/*
 * Holds the views of the ask-to-buy release layout. The constructor finds each one by id in the
 * given root, once, and keeps it in a public final field for the screen's code to fill and wire
 * up. A field is null when the root holds no view with its id.
 */
package org.unionapp.wysg.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.ImageCycleViewHome1;
import com.custom.PriceTextView;
import com.custom.RecycerScrollView;

import jp.wasabeef.richeditor.RichEditor;
import org.unionapp.wysg.R;

/** Binding of layout activity_add_ask_to_buy_arelease, as the data binding step would generate it. */
public class ActivityAddAskToBuyAreleaseBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivRelease;
    public final ImageCycleViewHome1 imagecycleview;
    public final RecycerScrollView zsvView;
    public final RichEditor mEditor;
    public final TextView title;
    public final TextView shorttitle;
    public final TextView tvTime;
    public final TextView tvNum;
    public final TextView companyName;
    public final TextView address;
    public final ImageView companyLogo;
    public final PriceTextView tvmPrice;
    /**
     * Holds the price row. The four tvPrice views are looked up on their own under root, not
     * through this layout.
     */
    public final LinearLayout llPrice;
    public final TextView tvPrice1;
    public final TextView tvPrice2;
    public final TextView tvPrice3;
    public final TextView tvPrice4;
    /**
     * Each assignment casts the found view to the field's type, so a layout whose view under an id
     * is of another class fails here with a ClassCastException. ActivityAddAskToBuyAReleaseTest
     * reaches iv_release, imagecycleview, tvm_price and title by these same ids.
     */
    public ActivityAddAskToBuyAreleaseBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.iv_back);
        ivRelease = root.findViewById(R.id.iv_release);
        imagecycleview = root.findViewById(R.id.imagecycleview);
        zsvView = root.findViewById(R.id.zsv_view);
        mEditor = root.findViewById(R.id.m_editor);
        title = root.findViewById(R.id.title);
        shorttitle = root.findViewById(R.id.shorttitle);
        tvTime = root.findViewById(R.id.tv_time);
        tvNum = root.findViewById(R.id.tv_num);
        companyName = root.findViewById(R.id.company_name);
        address = root.findViewById(R.id.address);
        companyLogo = root.findViewById(R.id.company_logo);
        tvmPrice = root.findViewById(R.id.tvm_price);
        llPrice = root.findViewById(R.id.ll_price);
        tvPrice1 = root.findViewById(R.id.tv_price1);
        tvPrice2 = root.findViewById(R.id.tv_price2);
        tvPrice3 = root.findViewById(R.id.tv_price3);
        tvPrice4 = root.findViewById(R.id.tv_price4);
    }
}
