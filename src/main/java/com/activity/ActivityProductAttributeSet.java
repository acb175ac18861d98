/*
 * Edits the child rows of one product form row and attaches uploaded images to them. onCreate
 * parses the productlist extra into the static childBean and hands that same list, with both
 * positions, to the adapter. When a picked image comes back, a worker thread decodes it through
 * GetImgUrlBase64, then mHandler on the main thread posts it as base64 to the upload path.
 * responseSucceed adds the returned URL both to ActivityAddProduct.mEntity and to childBean, so
 * the form and this screen stay in step.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.adapter.ProductAttributeSetAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.GetImgUrlBase64;
import com.common.LSharePreference;
import com.entity.AddProductEntity.ListBean.SectionBean.ChildBean;
import com.entity.GetImageEntity;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.ActivityProductAttributeSetBinding;

/**
 * The children of one product form row (productlist), titled productname. Edits go into
 * ActivityAddProduct.mEntity at group product_position0, row product_position; childBean is the
 * list on screen, which the adapter grows.
 */
public class ActivityProductAttributeSet extends BaseActivity implements IHttpRequest {
    /**
     * Only picker results carrying this request code start a decode and upload.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Static and replaced on each onCreate, so it holds the list of the screen opened last.
     */
    public static List<ChildBean> childBean = new ArrayList<>();
    private ActivityProductAttributeSetBinding mBinding = null;
    private ProductAttributeSetAdapter mAdapter = null;
    /**
     * mPosition is the row (product_position) and mPosition0 its group (product_position0) within
     * mEntity's sections.
     */
    private int mPosition, mPosition0;

    /**
     * Message 1: the picked image is decoded, so its upload starts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The base64 text and suffix come from GetImgUrlBase64's static state, which the
            // worker thread filled before sending message 1, so decoding must finish before this
            // message is sent.
            if (msg.what == 1) {
                startLoad(1);
                FormEncodingBuilder builder = new FormEncodingBuilder();
                builder.add("img_stream", GetImgUrlBase64.getBase64());
                builder.add("suffix", GetImgUrlBase64.getSuffix());
                // mClass is null because the answer is parsed by hand in responseSucceed.
                httpPostRequset(ActivityProductAttributeSet.this, "apps/general/uploadImage", builder, null, null, 0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_attribute_set);
        Bundle bundle = getIntent().getExtras();
        // The screen must be opened with extras: productname, productlist and both positions are
        // read without checks.
        initToolBar(mBinding.toolbar, bundle.getString("productname"));
        // The adapter gets this same list object, so rows added here or by the adapter show after
        // a notify.
        childBean = JSON.parseArray(bundle.getString("productlist"), ChildBean.class);
        mPosition = bundle.getInt("product_position");
        mPosition0 = bundle.getInt("product_position0");
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ProductAttributeSetAdapter(this, childBean, mPosition, mPosition0);
        mBinding.rvView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Decoding runs off the main thread; the handler brings the work back to it, where the
            // dialog and the upload are started.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GetImgUrlBase64.getImageWay(data);
                    mHandler.sendEmptyMessage(1);
                }
            }).start();
        }
    }

    /**
     * The upload's answer: its URL is added to the row the adapter saved under "postiton".
     */
    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optString("code").equals("40000")) {
                mAdapter.imageEntity = JSON.parseObject(s, GetImageEntity.class);
                // Only the first URL of the answer is used.
                String url = mAdapter.imageEntity.getList().getImgUrl().get(0);
                // Example: if the adapter saved 2, the URL goes to child 2 of row mPosition in
                // group mPosition0, and to entry 2 of childBean.
                int row = LSharePreference.getInstance(context).getInt("postiton");
                // Both places are written because childBean was parsed from a JSON string, so its
                // objects are separate from the entity's children.
                ActivityAddProduct.mEntity.getList().getSection().get(mPosition0).get(mPosition).getChild().get(row).getValue().add(url);
                childBean.get(row).getValue().add(url);
                mAdapter.notifyDataSetChanged();
            } else {
                Toast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
