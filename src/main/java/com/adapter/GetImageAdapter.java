/*
 * Binds each URL in the list to a row whose image view the shared OkHttpManage fills
 * asynchronously.
 */
package com.adapter;

import android.content.Context;

import com.MyApplication;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;

import java.util.List;

import org.unionapp.wysg.R;

/**
 * A row per image URL, the image loaded from the server.
 */
public class GetImageAdapter extends BaseQuickAdapter<String> {

    public GetImageAdapter(Context context, List<String> data) {
        super(context, R.layout.recycleview_get_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        // The view's image is replaced only when the download decodes to a bitmap; a failed load,
        // an empty URL or a null URL leaves what the view showed before.
        MyApplication.okHttpManage.LoadImage(helper.getView(R.id.iv_image), item);
    }
}
