/*
 * Shows a preview of a buy request handed in through intent extras and, once the user confirms,
 * posts it to apps/company/needAdd. initBundle copies the extras into the fields, builds the image
 * carousel and the comma-joined image string through initCycle, and fills the bound views.
 * initClick wires the back and publish buttons. sendData posts those same fields as a form and
 * acts on the response code: 40000 shows the hint and closes, 40004 logs out and opens the login
 * screen, and anything else shows the hint.
 */
package com.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.base.BaseActivity;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.custom.ImageCycleViewHome1;
import com.custom.RecycerScrollView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.ActivityAddAskToBuyAreleaseBinding;

/**
 * 求购发布
 */
public class ActivityAddAskToBuyARelease extends BaseActivity implements
		RecycerScrollView.ScrollViewListener {
	private ActivityAddAskToBuyAreleaseBinding mBinding = null;
	/**
	 * Form values filled from the extras in initBundle; when the intent has no extras, these empty
	 * defaults are what the views show and what sendData posts.
	 */
	private String mPrice = "";
	private String mTitle = "";
	private String mfTitle = "";
	private String mImgTv = "";
	private String mDate = "";
	private String mNum = "";
	private String mBusiness = "";
	private String mCompany_logo = "";
	private String mCompany_name = "";
	private String mNedd_id="";//求购ID
	private String mClassId="";

	/**
	 * Image URLs from the "carousel" extra; empty by default, so with no extras the carousel gets
	 * no images and mCarouselUrl stays empty.
	 */
	private List<String> mData = new ArrayList<String>();

	/**
	 * Comma-joined form of mData built by initCycle and sent as the carousel field; initCycle
	 * appends to it, and it holds the list once because initCycle runs once per onCreate.
	 */
	private String mCarouselUrl = "";
	/**
	 * Feeds the carousel: image loads go through LoadImage, and taps do nothing.
	 */
	private ImageCycleViewHome1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome1.ImageCycleViewListener() {
		@Override
		public void onImageClick(Map<String, String> info, int position,
								 View imageView) {

		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			LoadImage(imageView, imageURL);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this,
				R.layout.activity_add_ask_to_buy_arelease);
		// initBundle runs after setContentView because it writes into mBinding's views; initView
		// then styles the editor that initBundle has already filled.
		initBundle();
		initView();
		initClick();
	}

	private void initClick() {
		mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//发布
		mBinding.ivRelease.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CustomDialog.Builder builder = new CustomDialog.Builder(
						context);
				builder.setMessage("确定发布吗？");
				// The button set as negative carries the confirm label and is the one that
				// publishes; sendData only enqueues the request, so the dialog is dismissed before
				// any answer arrives.
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {
								sendData();
								dialogInterface.dismiss();

							}
						});
				builder.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();

							}
						});
				builder.create();
				builder.create().show();

			}
		});
	}

	private void sendData() {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("token", UserUntil.getToken(context));
		builder.add("carousel", mCarouselUrl);
		builder.add("title", mTitle);
		builder.add("short_title", mfTitle);
		builder.add("price", mPrice);
		builder.add("summary", mImgTv);
		builder.add("id", mNedd_id);
		builder.add("days", mDate);
		builder.add("num", mNum);
		builder.add("buy_category_id",mClassId);
		Log(mClassId + "---mClassId");
		// Nothing is sent until enqueue below; the log line prints the token as *** rather than
		// its value.
		Call call = getHttpCall("apps/company/needAdd", builder);
		Log("apps/company/needAdd" + "token=***"
				+ "&carousel=" + mCarouselUrl + "&title=" + mTitle + "&short_title="
				+ mfTitle + "&price=" + mPrice + "&summary=" + mImgTv
				+ "&sale_category_id="+"17"+"&days="
				+ mDate + "&mCarouselUrl=" + mCarouselUrl);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				Toast("发布失败");
			}

			@Override
			public void onResponse(Response response) throws IOException {
				String result = response.body().string();
				Log(result);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					// Code 40000 means success: the server's hint is shown and the screen closes.
					if (jsonObject.optString("code").equals("40000")) {
						Toast(jsonObject.optString("hint"));
						finish();
					} else if (jsonObject.optString("code").equals("40004")) {
						// 40004 clears the stored login and opens ActivityLogin; this screen is
						// not finished here.
						UserUntil.OutLogin(context);
						StartActivity(ActivityLogin.class);
					} else {
						Toast(jsonObject.optString("hint"));
					}
				} catch (JSONException e) {
					// A body that is not JSON is reported as a failed publish.
					e.printStackTrace();
					Toast("发布失败");
				}

			}
		});
	}

	/**
	 * Builds one map per URL under the key "image" for the carousel and appends each URL to
	 * mCarouselUrl with a comma between entries but none after the last: ["a.jpg","b.jpg"] gives
	 * "a.jpg,b.jpg".
	 */
	private void initCycle() {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < mData.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("image", mData.get(i));
			list.add(map);
			if (i == mData.size() - 1) {
				mCarouselUrl = mCarouselUrl + mData.get(i).toString();
			} else {
				mCarouselUrl = mCarouselUrl + mData.get(i).toString() + ",";
			}
		}

		mBinding.imagecycleview.setImageResources(list, mAdCycleViewListener);
		Log(mCarouselUrl + "--url");

	}

	private void initView() {

		//滚动的scrollview接口监听
		mBinding.zsvView.setScrollViewListener(this);
		// Fixed editor styling; the HTML content itself was already set in initBundle.
		mBinding.mEditor.setEditorHeight(200);
		mBinding.mEditor.setEditorFontSize(18);
		mBinding.mEditor.setEditorFontColor(ContextCompat.getColor(context,R.color.app_text_dark)
			);
		mBinding.mEditor.setPadding(10, 10, 10, 10);

	}

	private void initBundle() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mPrice = bundle.getString("price");
			mData = bundle.getStringArrayList("carousel");
			mTitle = bundle.getString("title");
			mfTitle = bundle.getString("ftitle");
			mImgTv = bundle.getString("mimgtv");
			mDate = bundle.getString("date");
			mNum = bundle.getString("num");
			mBusiness = bundle.getString("Business");
			mCompany_logo = bundle.getString("Company_logo");
			mCompany_name = bundle.getString("Company_name");
			mNedd_id=bundle.getString("nedd_id");
			mClassId=bundle.getString("classid");
		}
		initCycle();
		mBinding.title.setText(mTitle);
		mBinding.shorttitle.setText(mfTitle);
		mBinding.tvTime.setText(mDate);
		mBinding.tvNum.setText(mNum);
		// The summary is treated as HTML and rendered in the editor.
		mBinding.mEditor.setHtml(mImgTv);
		mBinding.companyName.setText(mCompany_name);
		mBinding.address.setText(mBusiness);
		LoadImage(mBinding.companyLogo, mCompany_logo);
		mBinding.tvmPrice.setmPrice(mPrice);

	}

	//设置动态价格
	private void setTvPrice() {

		// A comma marks a price range: "12.5,20" shows 12 and .5 from the first part, then 20 from
		// the second with tvPrice4 hidden; only the first two comma parts are read.
		if (mPrice.contains(",")) {
			mBinding.llPrice.setVisibility(View.VISIBLE);
			String price[] = mPrice.split(",");
			String one = price[0];
			String tow = price[1];

			if (one.contains(".")) {
				// split takes a regex, so the dot is escaped; "12.5" splits into "12" and "5", and
				// the dot is put back in front of the decimals.
				String price1[] = one.split("\\.");
				mBinding.tvPrice1.setText(price1[0]);
				mBinding.tvPrice2.setText("." + price1[1]);
			} else {
				mBinding.tvPrice2.setVisibility(View.GONE);
				mBinding.tvPrice1.setText(one);
			}

			if (tow.contains(".")) {
				String price2[] = tow.split("\\.");
				mBinding.tvPrice3.setText(price2[0]);
				mBinding.tvPrice4.setText("." + price2[1]);

			} else {
				mBinding.tvPrice4.setVisibility(View.GONE);
				mBinding.tvPrice3.setText(tow);
			}

		} else {
			// A single price fills only tvPrice1 and tvPrice2; "30" shows 30 and hides tvPrice2.
			if (mPrice.contains(".")) {
				String price1[] = mPrice.split("\\.");
				mBinding.tvPrice1.setText(price1[0]);
				mBinding.tvPrice2.setText("." + price1[1]);
			} else {
				mBinding.tvPrice2.setVisibility(View.GONE);
				mBinding.tvPrice1.setText(mPrice);
			}

		}
	}

	@Override
	public void onScrollChanged(RecycerScrollView scrollView, int x, int y,
								int oldx, int oldy) {
	}
}
