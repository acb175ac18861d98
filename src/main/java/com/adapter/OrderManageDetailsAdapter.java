/*
 * Shows each order-management action label as a bottom-bar item whose icon is chosen by its label,
 * for the order held in the supplied OrderDetailsEntity. A click branches on the same labels, and
 * the "联系买家" branch opens a private chat with an id built from the entity's order detail.
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.OrderDetailsEntity;
import com.membermvp.presenter.OrderManageDetailPresenter;

import io.rong.imkit.RongIM;

import java.util.List;

import org.unionapp.wysg.R;

public class OrderManageDetailsAdapter extends BaseQuickAdapter<String> {

    private Context mContext;
    private OrderManageDetailPresenter mPresenter;
    private OrderDetailsEntity mEntity = new OrderDetailsEntity();

    /**
     * The passed entity replaces the empty default. Its list and order detail must be set, because
     * the chat branch reads both.
     */
    public OrderManageDetailsAdapter(Context context, List<String> data, OrderManageDetailPresenter Presenter, OrderDetailsEntity mEntity) {
        super(R.layout.item_bottom, data);
        this.mContext = context;
        this.mPresenter = Presenter;
        this.mEntity = mEntity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        final int position = baseViewHolder.getLayoutPosition();
        ImageView img = baseViewHolder.getView(R.id.img);
        TextView tv = baseViewHolder.getView(R.id.tv);
        LinearLayout lin = baseViewHolder.getView(R.id.lin);
        tv.setText(s);

        // "同意打款" and "同意退款" share the same icon. Any other label sets no image here.
        if (s.equals("改价")) {
            img.setImageResource(R.mipmap.gaijia);
        } else if (s.equals("关闭")) {
            img.setImageResource(R.mipmap.guanbi);
        } else if (s.equals("备注")) {
            img.setImageResource(R.mipmap.bianji);
        } else if (s.equals("联系买家")) {
            img.setImageResource(R.mipmap.lianximaijia);
        } else if (s.equals("发货")) {
            img.setImageResource(R.mipmap.fahuo);
        } else if (s.equals("查看物流")) {
            img.setImageResource(R.mipmap.chakanwuliu);
        } else if (s.equals("提醒买家")) {
            img.setImageResource(R.mipmap.tixingmaijia);
        } else if (s.equals("同意打款")) {
            img.setImageResource(R.mipmap.tongyituikuan);
        } else if (s.equals("同意退款")) {
            img.setImageResource(R.mipmap.tongyituikuan);
        } else if (s.equals("拒绝退款")) {
            img.setImageResource(R.mipmap.jujuetuikuan);
        }

        // The listener goes on the whole row container instead of the text, and a new one replaces
        // the old on every bind.
        lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                if (s.equals("改价")) {

                } else if (s.equals("关闭")) {

                } else if (s.equals("备注")) {

                } else if (s.equals("联系买家")) {
                    // The chat id is "m_" plus the order's company id, and the order's company
                    // name is passed as the conversation title.
                    RongIM.getInstance().startPrivateChat(mContext, "m_" + mEntity.getList().getOrder_detail().getCompany_id(), mEntity.getList().getOrder_detail().getCompany_name());

                }
                else if (s.equals("发货")) {

                } else if (s.equals("查看物流")) {

                } else if (s.equals("提醒买家")) {

                } else if (s.equals("同意打款")) {

                } else if (s.equals("同意退款")) {

                } else if (s.equals("拒绝退款")) {
                    bundle.putString("id", "");

                }
            }
        });
    }


    /**
     * Starts cls from the adapter's stored context and attaches the given bundle as the intent's
     * extras.
     */
    protected void StartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
