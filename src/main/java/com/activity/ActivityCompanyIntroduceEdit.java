/*
 * Lets the user edit a company's name, summary and logo, then posts them to the server. initBundle
 * prefills the fields, the company id and the current logo URL from the launching intent's extras.
 * Tapping the add-logo view opens a one-image picker. Its result is decoded on a background thread
 * by GetImgUrlBase64, which then posts message 3 to mHandler; that uploads the image and, on code
 * "40000", posts message 1 to show the returned URL and keep it in mImageUrl. The edit button
 * posts id, trimmed name and summary, mImageUrl and the token, so the prefilled logo is sent
 * unless an upload has completed first.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.common.GetImgUrlBase64;
import com.common.UserUntil;
import com.entity.GetImageUrlEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.ActivityCompanyIntroduceEditBinding;

/**
 * 功能:修改企业简介
 *
 */
public class ActivityCompanyIntroduceEdit extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 2;
    private ActivityCompanyIntroduceEditBinding mBinding = null;
    /**
     * Sent as "id" with the edit; set only from the launching extras, so it stays "" when there
     * are none.
     */
    private String mCompanyId = "";
    private ArrayList<String> mSelectPath;
    /**
     * Parsed upload response; message 1 reads the first image URL from it.
     */
    private GetImageUrlEntity mEntity = new GetImageUrlEntity();
    /**
     * Logo URL sent with the edit; starts as the "logo" extra and is replaced by the first
     * uploaded URL.
     */
    private String mImageUrl = "";
    /**
     * Picker result kept in a field so the background thread started in onActivityResult can read
     * it.
     */
    private Intent mSelectPathdata;
    /**
     * Filled off the main thread from the picker result; only whether it is non-null is checked,
     * to decide whether to start the upload.
     */
    private List<Bitmap> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initToolBar, initBundle and initClick, which all reach
        // views through it.
        mBinding = DataBindingUtil.setContentView(ActivityCompanyIntroduceEdit.this, R.layout.activity_company_introduce_edit);

        initToolBar(mBinding.toolbar);

        initBundle();
        initClick();
    }

    private void initClick() {

        //选择图片
        mBinding.ivAddLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectImage();
            }
        });

        //确认修改
        mBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upIntroduce();
            }
        });
    }

    //修改企业信息
    private void upIntroduce() {
        // Shows the loading state; both callbacks below call stopLoad so it is cleared on failure
        // too.
        startLoad(2);

        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("id", mCompanyId);
        builder.add("name", mBinding.etName.getText().toString().trim());
        builder.add("summary", mBinding.etContent.getText().toString().trim());
        builder.add("logo", mImageUrl);
        builder.add("token", UserUntil.getToken(context));

        Call call = getHttpCall("apps/company/introductionEdit", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code "40000" counts as success: the server's hint is shown and the
                    // screen closes. Any other code shows the hint and leaves the form open to
                    // retry.
                    if (jsonObject.optString("code").equals("40000")) {
                        Toast(jsonObject.optString("hint"));
                        finish();

                    } else {
                        Toast(jsonObject.optString("hint"));
                    }

                } catch (JSONException e) {
                    // A body that is not JSON lands here and shows a generic save-failed toast.
                    e.printStackTrace();
                    Toast("保存失败");
                }

            }
        });

    }

    void selectImage() {
        int selectedMode = 1;
        // With a maximum of 1 the picker returns a single image.
        int maxNum = 1;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxNum);
        // 选择模式
        intent.putExtra("select_count_mode", selectedMode);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPathdata = data;
            // Decoding runs off the main thread and hands back through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    list = GetImgUrlBase64.getImageWay(mSelectPathdata);
                    if (list != null) {
                        // Message 3 makes handleMessage start the upload on the handler's thread.
                        mHandler.sendEmptyMessage(3);
                    }
                }
            }).start();

        }
    }

    /**
     * Created on the main thread with the activity, so its messages run there: what 3 starts the
     * upload, what 1 shows the uploaded logo.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LoadImage(mBinding.ivLogo, mEntity.getList().getImgUrl().get(0));
                mImageUrl = mEntity.getList().getImgUrl().get(0);
            }
            if (msg.what == 3) {
                getImageUrl();
            }
        }
    };

    //获取图片网络地址
    private void getImageUrl() {
        startLoad(2);
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Base64 data and suffix come from GetImgUrlBase64's static state filled by getImageWay,
        // so this must run after that decoding.
        builder.add("img_stream", GetImgUrlBase64.getBase64());
        builder.add("suffix", GetImgUrlBase64.getSuffix());
        Call call = getHttpCall("apps/general/uploadImage", builder);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                stopLoad();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                stopLoad();
                String result = response.body().string();
                Log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code").equals("40000")) {
                        // The entity is filled before message 1 is posted, because the handler
                        // reads the URL from it.
                        mEntity = JSON.parseObject(result, GetImageUrlEntity.class);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Toast(jsonObject.optString("hint"));
                    }

                } catch (JSONException e) {
                    // A parse error here is only logged; no toast is shown.
                    e.printStackTrace();
                }

            }
        });

    }


    private void initBundle() {

        Intent intent = getIntent();
        Bundle mBundle = intent.getExtras();
        // Without extras the text fields stay empty, mCompanyId stays "" and mImageUrl keeps its
        // "" default.
        if (mBundle != null) {
            mBinding.etName.setText(mBundle.getString("companyname"));
            mBinding.etContent.setText(mBundle.getString("companyin"));
            mCompanyId = mBundle.getString("id");
            mImageUrl = mBundle.getString("logo");
            LoadImage(mBinding.ivLogo, mBundle.getString("logo"));
        }


    }

}
