/*
 * Loads one order from the server and fills three lists from it: the other-info rows, the text
 * lines and a horizontal row of action buttons. onCreate reads the id extra, shows the loading
 * dialog and sends the GET. responseSucceed closes the dialog and copies the order's id, company
 * and payment into the static fields. Only then does it build the three adapters, so the action
 * adapter finds those fields already set.
 */
package com.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.adapter.OrderDetails2Adapter;
import com.adapter.OrderDetails3Adapter;
import com.adapter.OrderDetails4Adapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.OrderDetailsEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.ActivityOrderDetailsBinding;

/**
 * The buyer's order screen, opened with the order's "id": loads the order and lists its other-info
 * rows, its text lines and its actions. The actions (OrderDetails4Adapter) read the order from the
 * static fields set here.
 */
public class ActivityOrderDetails extends BaseActivity implements IHttpRequest {
    /**
     * Static, so the action buttons can read them without a reference to this screen; each answer
     * overwrites the values left by the order shown last.
     */
    public static String mId = "";
    public static String mCompanyId = "";
    public static String mCompanyName = "";
    public static String payment_id = "";
    private ActivityOrderDetailsBinding mBinding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_details);
        initToolBar(mBinding.toolbar, "订单详情");
        mBinding.rvOther.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvText.setLayoutManager(new LinearLayoutManager(this));
        // Horizontal, so the actions sit side by side in one row.
        mBinding.rvButton.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This id from the extra is used for the request until the answer replaces it with the
        // order's own id.
        mId = getIntent().getStringExtra("id");
        startLoad(0);
        // Type tag 0 and no refresh layout, so only the loading dialog marks the wait; mClass
        // comes back to responseSucceed unused, since the body is parsed there by hand.
        httpGetRequset(this, "apps/order/detail?id=" + mId + "&token=" + UserUntil.getToken(context), OrderDetailsEntity.class, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            JSONObject json = new JSONObject(s);
            // Code "40000" marks an accepted answer; any other code shows the server's hint text
            // as a toast and leaves the three lists without adapters.
            if (json.optString("code").equals("40000")) {
                OrderDetailsEntity.ListBean.OrderDetailBean order = JSON.parseObject(s, OrderDetailsEntity.class).getList().getOrder_detail();
                // These are set before the adapters below are made, because OrderDetails4Adapter
                // reads these statics.
                mId = order.id;
                mCompanyId = order.getCompany_id();
                mCompanyName = order.getCompany_name();
                payment_id = order.payment_id;
                mBinding.rvOther.setAdapter(new OrderDetails2Adapter(order.other_info));
                mBinding.rvText.setAdapter(new OrderDetails3Adapter(order.other_text));
                mBinding.rvButton.setAdapter(new OrderDetails4Adapter(this, order.button));
            } else {
                Toast(json.optString("hint"));
            }
        } catch (JSONException e) {
            // A body that is not JSON only logs its stack trace; the dialog was already closed
            // above.
            e.printStackTrace();
        }
    }
}
