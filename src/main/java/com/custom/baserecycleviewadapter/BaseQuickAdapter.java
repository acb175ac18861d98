/*
 * Lays out a RecyclerView as its header views, then one inflated row per data item, then its
 * footer views. getItemViewType encodes a header's or footer's index in the view type, so
 * onCreateViewHolder can hand back that exact view. All data rows share type 0 and are bound by
 * the subclass's convert.
 */
package com.custom.baserecycleviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, one layout a row, with header rows before them
 * and footer rows after them. convert gets the row's adapter position, header rows counted.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Header types run 1000, 1001 and so on, and footer types 2000, 2001 and so on. With two
     * headers and three items, positions 0 and 1 get 1000 and 1001, positions 2 to 4 get 0 and
     * position 5 gets 2000.
     */
    private static final int TYPE_HEADER = 1000;
    private static final int TYPE_FOOTER = 2000;
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private List<View> mHeaderViews = new ArrayList<>();
    private List<View> mFooterViews = new ArrayList<>();

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        // A null list becomes an empty one, so the counts and addData never meet null.
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        // A full refresh is needed, since each header moves every data and footer position down by
        // one.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mData.size() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        int footer = position - mHeaderViews.size() - mData.size();
        return footer >= 0 ? TYPE_FOOTER + footer : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER) {
            return new BaseViewHolder(mFooterViews.get(viewType - TYPE_FOOTER));
        } else if (viewType >= TYPE_HEADER) {
            return new BaseViewHolder(mHeaderViews.get(viewType - TYPE_HEADER));
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Header and footer holders are left unbound, as their views arrive ready-made; a data
            // row's item index is its position minus the header count.
            convert(holder, mData.get(position - mHeaderViews.size()), position);
        }
    }
}
