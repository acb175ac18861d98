/*
 * Loads a product entry form from the server, lets the user add images to its image field, and
 * posts the filled form back. Requests are told apart by the type code passed to the HTTP helpers
 * and returned to responseSucceed: 0 loads the form into mEntity and the list, 1 uploads one
 * picked image and appends its URL, and 2 submits. The image field is entry 2 of the first
 * section. Its header, image adapter and picker cap mMaxNum are set up only after a load whose
 * first section holds three entries. Picked images are encoded on a worker thread and uploaded
 * from mHandler on the main thread.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.adapter.AddProductAdapter;
import com.adapter.GetImageAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.GetImgUrlBase64;
import com.common.UserUntil;
import com.custom.Loger;
import com.entity.AddProductEntity;
import com.entity.GetImageEntity;
import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.ActivityAddProductBinding;
import org.unionapp.wysg.databinding.RecycleviewAddProductHeadImgItemItemBinding;
import org.unionapp.wysg.databinding.RecycleviewAddProductHeadItemItemBinding;

/*
 * 新增产品信息
 */
public class ActivityAddProduct extends BaseActivity implements IHttpRequest {
    /**
     * Used for the load only; initData appends the token and an empty id to it.
     */
    private static final String MURL = "apps/company/productAdd?&token=";
    private static final int REQUEST_IMAGE = 2;
    /**
     * Until a successful load replaces it with the parsed form, this is the empty entity made in
     * initView.
     */
    public static AddProductEntity mEntity = null;
    private ActivityAddProductBinding mBinding = null;
    private AddProductAdapter mAdapter = null;
    /**
     * Picker cap: set from the image field's num on load, after each upload and in onPause, and
     * lowered to the remaining slots when the add button is tapped.
     */
    private int mMaxNum = 1;
    private RecycleviewAddProductHeadItemItemBinding mHeadBinding = null;
    private RecycleviewAddProductHeadImgItemItemBinding mHeadImagBinding = null;
    private ArrayList<String> mSelectPath;
    private GetImageAdapter adapter = null;
    private List<Bitmap> list;

    /**
     * Created on the main thread, so message 1 sent from the decoding thread runs the upload
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getImageUrl();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_product);
        initToolBar(mBinding.toolbar, "新增产品信息");
        initView();
        // initView must run first: it creates mEntity and the image adapter that the load's
        // response fills.
        initData();
        initClick();

    }

    private void initClick() {
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUrlData();
            }
        });
    }

    private void setUrlData() {
        // The first section must hold exactly three fields (checked on load), and index 2 is the
        // image field. Until the load has set up that field's header, there is nothing to submit.
        if (mHeadImagBinding == null) {
            return;
        }
        // The field object is changed in place, so the Gson output below carries the current image
        // list.
        AddProductEntity.ListBean.SectionBean imageSection = mEntity.getList().getSection().get(0).get(2);

        imageSection.setValue(adapter.getData());
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("datas", new Gson().toJson(mEntity.getList().getSection()));
        builder.add("token", UserUntil.getToken(context));
        // Type 2 routes the answer to the submit branch of responseSucceed.
        httpPostRequset(this, "apps/company/productAdd", builder, null, null, 2);
    }

    private void initData() {
        startLoad(1);
        // Type 0 routes the answer to the form-loading branch, where the loading indicator is
        // stopped.
        httpGetRequset(this, MURL + UserUntil.getToken(context) + "&id=", null, null, 0);
    }

    private void initView() {
        mEntity = new AddProductEntity();
        adapter = new GetImageAdapter(context, null);
        mBinding.rvView.setLayoutManager(new LinearLayoutManager(context));// 这里用线性显示 类似于listview
    }

    /**
     * Inflates the header that holds the image field's title and horizontal image list, and keeps
     * its binding for setHeadData and for upload results.
     */
    private View getHadeView() {
        View v = View.inflate(context, R.layout.recycleview_add_product_head_item_item, null);
        mHeadBinding = DataBindingUtil.bind(v);
        return v;
    }

    /**
     * The footer holds the add-image button; once its binding is set, setUrlData and onPause treat
     * the form as loaded.
     */
    private View getFooterView() {
        View v = View.inflate(context, R.layout.recycleview_add_product_head_img_item_item, null);
        mHeadImagBinding = DataBindingUtil.bind(v);
        return v;
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        if (type == 0) {
            // An answer without the form, such as an expired login, shows its hint and leaves the
            // form unloaded.
            if (!"40000".equals(JSON.parseObject(s).getString("code"))) {
                Toast(JSON.parseObject(s).getString("hint"));
                return;
            }
            mEntity = JSON.parseObject(s, AddProductEntity.class);
            // The adapter shows the sections and also receives the category list.
            mAdapter = new AddProductAdapter(context, mEntity.getList().getSection(), mEntity.getList().getCategory());
            mBinding.rvView.setAdapter(mAdapter);
            mAdapter.addHeaderView(getHadeView());//加hade view
            //参数个数校验
            if (mEntity.getList().getSection().get(0).size() == 3) {
                // Existing image URLs go into the image adapter before setHeadData attaches it to
                // the header.
                getUrlImage();

                setHeadData();
            } else {
                // With any other field count the header is never set up, so mHeadImagBinding stays
                // null and submitting does nothing.
                Toast("参数有变");
            }


        } else if (type == 1) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(s);
                if (jsonObject.optString("code").equals("40000")) {
                    GetImageEntity imageEntity = JSON.parseObject(s, GetImageEntity.class);
                    // Appends the uploaded image's URL and sets the adapter again so the row
                    // redraws; the cap then goes back to the field's full num.
                    adapter.addData(imageEntity.getList().getImgUrl());
                    mHeadBinding.rvView.setAdapter(adapter);
                    mMaxNum = Integer.parseInt(mEntity.getList().getSection().get(0).get(2).getNum().toString());
                } else {
                    Toast(jsonObject.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (type == 2) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(s);
                if (jsonObject.optString("code").equals("40000")) {
                    // Success and failure both only show the server's hint, and the screen stays
                    // open.
                    Toast(jsonObject.optString("hint").toString());
                } else {
                    Toast(jsonObject.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //网络地址
    private void getUrlImage() {
        // Seeds the image adapter with the URLs the loaded form already holds for the image field.
        adapter.addData(mEntity.getList().getSection().get(0).get(2).getValue());
    }

    private void setHeadData() {
        mMaxNum = Integer.parseInt(mEntity.getList().getSection().get(0).get(2).getNum().toString());

        // Any required value other than "1" hides the star; INVISIBLE keeps its space in the
        // layout.
        if (!mEntity.getList().getSection().get(0).get(2).getRequired().toString().equals("1")) {

            mHeadBinding.ivXing.setVisibility(View.INVISIBLE);
        }
        mHeadBinding.tvTitle.setText(mEntity.getList().getSection().get(0).get(2).getTitle());
        mHeadBinding.tvFtitle.setText(mEntity.getList().getSection().get(0).get(2).getPlaceholder());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadBinding.rvView.setLayoutManager(layoutManager);
        // Adding the footer sets mHeadImagBinding, which must happen before the listener below is
        // attached to it.
        adapter.addFooterView(getFooterView());
        mHeadBinding.rvView.setAdapter(adapter);


        //添加图片
        mHeadImagBinding.imgAddDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With num 5 and 2 images, a tap lowers mMaxNum to 3 and the picker allows 3 more;
                // with 5 images the tap only shows the limit.
                if (adapter.getData().size() >= mMaxNum) {
                    Toast("最多可选" + mMaxNum + "张");

                } else {
                    mMaxNum = mMaxNum - adapter.getData().size();
                    selectImage();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from selectImage is handled; a cancelled picker changes nothing
        // here.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            //获取图片
            // Decoding happens off the main thread. The upload reads what getImageWay left in
            // GetImgUrlBase64, so it is started only through the handler afterwards.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GetImgUrlBase64.getImageWay(data);
                    mHandler.sendEmptyMessage(1);
                }
            }).start();
        }
    }


    //上传图片
    private void getImageUrl() {
        // The base64 data and suffix come from GetImgUrlBase64 as left by the last getImageWay
        // call; type 1 routes the answer to the upload branch.
        startLoad(1);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", GetImgUrlBase64.getSuffix().toString());
        Log(GetImgUrlBase64.getBase64());
        Log(GetImgUrlBase64.getSuffix());
        httpPostRequset(this, "apps/general/uploadImage", builder, null, null, 1);

    }

    //选择图片
    void selectImage() {


        // Passes the remaining slot count computed on click as the picker's limit, and hands back
        // earlier selections when mSelectPath holds any.
        int selectedModes = 1;
        int maxNum = mMaxNum;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxNum);
        // 选择模式
        intent.putExtra("select_count_mode", selectedModes);
        // 默认选择
        if ((mSelectPath != null) && (mSelectPath.size() > 0)) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Undoes the reduction made on click. Opening the picker pauses this screen, and the
        // reduced value has already gone into the intent by then. Before the load has set up the
        // image field's header there is no cap to restore.
        if (mHeadImagBinding != null) {
            mMaxNum = Integer.parseInt(mEntity.getList().getSection().get(0).get(2).getNum().toString());
            Loger.e("--0101--" + new Gson().toJson(mEntity.getList().getSection()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the category picker: the rows show what it wrote into mEntity.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
