/*
 * Outer list of the add-product form: each entry is one section, a list of SectionBean fields,
 * drawn by its own nested AddProductItemAdapter. The category list and the section's adapter
 * position are passed down so fields can open the category picker and write edits back.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.AddProductEntity;

import java.util.List;

import org.unionapp.wysg.R;

public class AddProductAdapter extends BaseQuickAdapter<List<AddProductEntity.ListBean.SectionBean>> {
    private Context mContext;
    /**
     * Holds only the adapter of the section bound most recently.
     */
    private AddProductItemAdapter adapter = null;
    List<AddProductEntity.ListBean.CategoryBean> catefory;

    public AddProductAdapter(Context context, List<List<AddProductEntity.ListBean.SectionBean>> data,List<AddProductEntity.ListBean.CategoryBean> catefory) {
        super(context, R.layout.recycleview_add_product_item, data);
        this.mContext = context;
        this.catefory=catefory;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<AddProductEntity.ListBean.SectionBean> item, int position) {
        RecyclerView recyclerView = helper.getView(R.id.rv_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The item adapter indexes sections with mPosition - 1, so position p here addresses
        // section p-1 of ActivityAddProduct.mEntity; position 1 maps to section 0.
        adapter = new AddProductItemAdapter(mContext, item,catefory,position);
        recyclerView.setAdapter(adapter);
    }
}
