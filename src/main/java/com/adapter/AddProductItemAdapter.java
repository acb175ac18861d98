/*
 * Binds one form field of a section: title, required star, hint, arrow, spacer height and row
 * height all come from the field's strings. The field's EditText writes each edit back into
 * ActivityAddProduct.mEntity at the section given by mPosition - 1 and the field's position.
 * Tapping a field opens either the category picker with the whole category list as JSON, or the
 * attribute-set screen with the field's children, title and coordinates.
 */
package com.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityAddProduCtselectCategory;
import com.activity.ActivityAddProduct;
import com.activity.ActivityProductAttributeSet;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.unionapp.wysg.R;

public class AddProductItemAdapter extends BaseQuickAdapter<AddProductEntity.ListBean.SectionBean> {
    /**
     * Scratch list shared by every row's watcher; it is copied before being stored, so rows do not
     * end up sharing one list.
     */
    List<String> mListEdit = new ArrayList<>();
    List<AddProductEntity.ListBean.CategoryBean> catefory;
    /**
     * Outer adapter position of this section; mPosition - 1 is its index in
     * ActivityAddProduct.mEntity's sections.
     */
    private int mPosition;

    public AddProductItemAdapter(Context context, List<AddProductEntity.ListBean.SectionBean> data, List<AddProductEntity.ListBean.CategoryBean> catefory, int mPosition) {
        super(context, R.layout.recycleview_add_product_item_item, data);
        this.catefory = catefory;
        this.mPosition = mPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddProductEntity.ListBean.SectionBean item, final int position) {
        final EditText editText = helper.getView(R.id.etFTitle);
        TextView tv_xing = helper.getView(R.id.tv_xing);
        ImageView iv_arrows = helper.getView(R.id.iv_arrows);
        TextView tv_lin = helper.getView(R.id.tv_lin);
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        LinearLayout linearLayouts = helper.getView(R.id.ll_items);
        setLin(item, tv_lin, linearLayouts);
        setInitInfo(item, editText, iv_arrows, tv_xing);
        helper.setText(R.id.tv_name, item.getTitle());
        // The watcher of this view's previous row goes first, so that setting this row's text
        // writes into no other row.
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        // Only the first stored value is shown; with an empty value list the text is not set.
        if (item.getValue().size() > 0)
            editText.setText(item.getValue().get(0).toString());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field's whole text becomes its only value, so typing "abc" stores the list
                // ["abc"].
                mListEdit.clear();
                mListEdit.add(editText.getText().toString());
                // each item keeps its own copy so later edits of other items don't overwrite it
                ActivityAddProduct.mEntity.getList().getSection().get(mPosition - 1).get(position).setValue(new ArrayList<>(mListEdit));
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
        setClick(linearLayout, item, position);

    }

    /**
     * A top value that is neither empty nor "0" sets the spacer's height in pixels. A height value
     * is doubled, so "60" gives 120, and an empty height hides the row. Values that are not whole
     * numbers make parseInt throw.
     */
    private void setLin(AddProductEntity.ListBean.SectionBean item, TextView tv_lin, LinearLayout linearLayouts) {
        if (!item.getTop().equals("") && !item.getTop().equals("0")) {
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) tv_lin.getLayoutParams();
            layout.height = Integer.parseInt(item.getTop());
            tv_lin.setLayoutParams(layout);
        }
        if (!item.getHeight().equals("")) {
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) linearLayouts.getLayoutParams();
            layout.height = Integer.parseInt(item.getHeight()) * 2;
            linearLayouts.setLayoutParams(layout);
        } else {
            linearLayouts.setVisibility(View.GONE);
        }
    }

    /**
     * Any type other than select_category opens the attribute-set screen, including types that
     * show no arrow.
     */
    private void setClick(LinearLayout linearLayout, final AddProductEntity.ListBean.SectionBean item, final int position) {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType().equals("select_category")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("select_category", new Gson().toJson(catefory));
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityAddProduCtselectCategory.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("productlist", new Gson().toJson(item.getChild()));
                    bundle.putString("productname", item.getTitle().toString());
                    bundle.putInt("product_position", position);
                    // Passes the section index and field position, the same coordinates the text
                    // watcher uses to write into ActivityAddProduct.mEntity.
                    bundle.putInt("product_position0", mPosition - 1);
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityProductAttributeSet.class, bundle);
                }
            }
        });
    }

    /**
     * A required value of "0" hides the star but keeps its space, and any other value shows it. A
     * non-empty placeholder shows the EditText with that hint; an empty one leaves the layout's
     * visibility unchanged.
     */
    private void setInitInfo(AddProductEntity.ListBean.SectionBean item, EditText editText, ImageView iv_arrows, TextView tv_xing) {
        if (item.getRequired().equals("0")) {
            tv_xing.setVisibility(View.INVISIBLE);
        } else {
            tv_xing.setVisibility(View.VISIBLE);
        }
        if (!item.getPlaceholder().equals("")) {
            editText.setVisibility(View.VISIBLE);
            editText.setHint(item.getPlaceholder().toString());
        }
        // only clickable item types show the arrow
        if (!item.getType().equals("href")
                && !item.getType().equals("select_category")
                && !item.getType().equals("select_group")
                && !item.getType().equals("set_spec"))
            iv_arrows.setVisibility(View.GONE);
        else
            iv_arrows.setVisibility(View.VISIBLE);
    }
}
