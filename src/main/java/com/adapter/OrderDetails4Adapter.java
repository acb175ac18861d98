/*
 * Renders each action label of an order-details screen as a clickable text row and maps that label
 * to its action: opening a chat, starting a payment, opening another screen, or posting an order
 * request. Every order value it sends is read from static fields of ActivityOrderDetails. That
 * screen must therefore have set its order id, company id, company name and payment id before any
 * row is clicked. Posted requests use request type 0, and when a type-0 result comes back
 * responseSucceed toasts the server hint and finishes the hosting activity.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.MyApplication;
import com.activity.ActivityApplySubmit;
import com.activity.ActivityComment;
import com.activity.ActivityLogistics;
import com.activity.ActivityOrderDetails;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.PayUtils;
import com.common.UserUntil;
import com.custom.CustomDialog;
import com.squareup.okhttp.FormEncodingBuilder;

import io.rong.imkit.RongIM;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;

public class OrderDetails4Adapter extends BaseQuickAdapter<String> implements IHttpRequest {
    private HttpRequestPresenter mHttpRequest = null;
    private Context mContext;
    private Activity mActivity;
    private PayUtils mPayUtils;

    public OrderDetails4Adapter(Context context, List<String> data) {
        super(R.layout.recycleview_orderdetails4_item, data);
        mContext = context;
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // kept so it can be finished after a successful request.
        mActivity = (Activity) context;
        // The presenter receives this adapter as its IHttpRequest, which is the route by which
        // results of the posts below reach responseSucceed.
        mHttpRequest = new HttpRequestPresenter(this);
        mPayUtils = new PayUtils(mContext);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        TextView tv = baseViewHolder.getView(R.id.tv_other_left);
        tv.setText(s);


        // Only these six labels are recolored with app_btn. Every other label is left with
        // whatever color the view already has.
        if (s.equals("提醒打款") || s.equals("提醒发货") || s.equals("确认收款") || s.equals("立即评价") || s.equals("立即付款") || s.equals("确认收货")) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.app_btn));
        }
        // A new listener is attached on every bind and captures this bind's label s, so a recycled
        // view reacts to the label it currently shows.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                // Contacting the seller requires a login, and nothing happens for a logged-out
                // user. The seller's chat id is "c_" plus ActivityOrderDetails.mCompanyId, and
                // mCompanyName is passed as the chat title.
                if (s.equals("联系商家")) {
                    if (UserUntil.isLogin(mContext)) {
                        //            当前已登录
                        if (UserUntil.getRid(mContext).equals("c_" + ActivityOrderDetails.mCompanyId)) {
                            RongIM.getInstance().startConversationList(mContext);
                        } else {
                            RongIM.getInstance().startPrivateChat(mContext, "c_" + ActivityOrderDetails.mCompanyId, ActivityOrderDetails.mCompanyName);
                        }
//                        判断当前聊天对象是否自己
                    }
                } else if (s.equals("删除订单")) {
                    // Deleting asks for confirmation first. The negative button holds the confirm
                    // label and posts apps/order/del with the token and order id. The positive
                    // button holds the cancel label and only dismisses the dialog.
                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                    builder.setMessage("确定删除订单吗？")
                            .setNegativeButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            FormEncodingBuilder builder = new FormEncodingBuilder();
                                            builder.add("token", UserUntil.getToken(mContext));
                                            builder.add("id", ActivityOrderDetails.mId);
                                            mHttpRequest.httpPostRequset("apps/order/del", builder, null, null, 0);
                                            dialogInterface.dismiss();
                                        }
                                    })
                            .setPositiveButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                    builder.create().show();
                } else if (s.equals("立即付款")) {
                    // Payment is handed to PayUtils.initD with 4, the order's payment id and the
                    // order id. The toast only repeats the label.
                    mPayUtils.initD(4, ActivityOrderDetails.payment_id, ActivityOrderDetails.mId);
                    CommonUntil.Toast(mContext, "立即付款");
                } else if (s.equals("申请退款")) {
                    // The refund application screen and the logistics screen, below, both receive
                    // the order id under the key "id".
                    bundle.putString("id", ActivityOrderDetails.mId);
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityApplySubmit.class, bundle);
                } else if (s.equals("提醒发货")) {
                    // The shipping reminder posts the token, the order id and company_id to
                    // apps/order/remind.
                    FormEncodingBuilder builder = new FormEncodingBuilder();
                    builder.add("token", UserUntil.getToken(mContext));
                    builder.add("id", ActivityOrderDetails.mId);
                    builder.add("company_id", ActivityOrderDetails.mCompanyId);
                    mHttpRequest.httpPostRequset("apps/order/remind", builder, null, null, 0);
                } else if (s.equals("查看物流")) {
                    bundle.putString("id", ActivityOrderDetails.mId);
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityLogistics.class, bundle);
                } else if (s.equals("确认收货")) {
                    // Confirming receipt posts the token and order id to apps/order/receive. Like
                    // every post here, it ends in responseSucceed with type 0.
                    FormEncodingBuilder builder = new FormEncodingBuilder();
                    builder.add("token", UserUntil.getToken(mContext));
                    builder.add("id", ActivityOrderDetails.mId);
                    mHttpRequest.httpPostRequset("apps/order/receive", builder, null, null, 0);
                } else if (s.equals("立即评价")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", ActivityOrderDetails.mId);
                    MyApplication.okHttpManage.StartActivity(mContext, ActivityComment.class, bundle1);
                } else if (s.equals("取消退款")) {
                    // Cancelling a refund posts the token and order id to apps/order/refundCancle,
                    // using that path spelling.
                    FormEncodingBuilder builder = new FormEncodingBuilder();
                    builder.add("token", UserUntil.getToken(mContext));
                    builder.add("id", ActivityOrderDetails.mId);
                    mHttpRequest.httpPostRequset("apps/order/refundCancle", builder, null, null, 0);
                } else if (s.equals("确认收款")) {
                    // Confirming receipt of payment uses the same confirm-dialog pattern as
                    // deletion, but posts to apps/order/refundConfirm.
                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                    builder.setMessage("确定确认收款吗？")
                            .setNegativeButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            FormEncodingBuilder builder = new FormEncodingBuilder();
                                            builder.add("token", UserUntil.getToken(mContext));
                                            builder.add("id", ActivityOrderDetails.mId);
                                            mHttpRequest.httpPostRequset("apps/order/refundConfirm", builder, null, null, 0);
                                            dialogInterface.dismiss();
                                        }
                                    })
                            .setPositiveButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                    builder.create().show();
                } else if (s.equals("提醒打款")) {
                    // The remittance reminder sends only company_id and the order id, with no
                    // token field.
                    FormEncodingBuilder builder = new FormEncodingBuilder();
                    builder.add("company_id", ActivityOrderDetails.mCompanyId);
                    builder.add("id", ActivityOrderDetails.mId);
                    mHttpRequest.httpPostRequset("apps/order/remindRemittance", builder, null, null, 0);
                }
            }
        });

    }

    /**
     * Every post in this adapter uses type 0, so this method handles the result of any of them.
     * optString yields an empty string when the reply has no "hint", and the activity is still
     * finished in that case. A reply that is not JSON only prints the stack trace and leaves the
     * screen open.
     */
    @Override
    public void responseSucceed(int type, String result, Object mClass) {
        if (type == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                CommonUntil.Toast(mContext,jsonObject.optString("hint").toString());
                mActivity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
