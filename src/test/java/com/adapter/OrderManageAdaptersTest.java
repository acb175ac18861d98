/*
 * Tests three list adapters, each hosted in a RecyclerView inside a bare Robolectric activity and
 * checked through its bound rows. host is the shared step: it attaches the list and idles the main
 * looper so the rows are laid out and findViewHolderForAdapterPosition has holders to return. The
 * seller's button bar gets an order detail fetched through the app's HTTP client, the close-reason
 * list is checked for single choice, and the comment row is checked for its fields and its loaded
 * picture.
 */
package com.adapter;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.AppTestSupport;
import com.MyApplication;
import com.alibaba.fastjson.JSON;
import com.base.http.OkHttpManage;
import com.entity.OrderDetailsEntity;
import com.entity.ProductComment;
import com.membermvp.presenter.OrderManageDetailPresenter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import org.robolectric.Robolectric;

import org.unionapp.wysg.R;

public class OrderManageAdaptersTest extends AppTestSupport {
    private Activity mActivity;

    @Before
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RecyclerView host(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layout) {
        RecyclerView list = new RecyclerView(mActivity);
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        mActivity.setContentView(list);
        // Without this idle the layout pass would not have run yet, leaving no view holders and
        // making findViewHolderForAdapterPosition return null.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void sellersBarShowsEachIconAndContactsTheBuyer() throws Exception {
        // Order 101 is fetched as the seller, by its token, and parsed into the OrderDetailsEntity
        // the adapter takes.
        String answer = MyApplication.okHttpManage.get("apps/order/detail?id=101&token=seller-token").execute().body().string();
        // Parallel arrays: icons[i] is the drawable expected beside labels[i]; the eighth and
        // ninth labels share one icon.
        String[] labels = {"改价", "关闭", "备注", "联系买家", "发货", "查看物流", "提醒买家", "同意打款", "同意退款", "拒绝退款"};
        int[] icons = {R.mipmap.gaijia, R.mipmap.guanbi, R.mipmap.bianji, R.mipmap.lianximaijia, R.mipmap.fahuo,
                R.mipmap.chakanwuliu, R.mipmap.tixingmaijia, R.mipmap.tongyituikuan, R.mipmap.tongyituikuan, R.mipmap.jujuetuikuan};
        RecyclerView bar = host(new OrderManageDetailsAdapter(mActivity, Arrays.asList(labels),
                new OrderManageDetailPresenter(), JSON.parseObject(answer, OrderDetailsEntity.class)), new GridLayoutManager(mActivity, 5));
        for (int i = 0; i < labels.length; i++) {
            RecyclerView.ViewHolder row = bar.findViewHolderForAdapterPosition(i);
            assertEquals(labels[i], ((TextView) row.itemView.findViewById(R.id.tv)).getText().toString());
            // getCreatedFromResId gives the resource the drawable was loaded from, so icons are
            // matched by id.
            assertEquals(icons[i], shadowOf(((ImageView) row.itemView.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        }
        // Position 3 is the contact-buyer button; its click must start an activity whose data URI
        // names the chat target.
        bar.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.lin).performClick();
        assertEquals("m_12", shadowOf(mActivity).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    @Test
    public void checkingASecondCloseReasonUnchecksTheFirst() {
        OrderManageCloseReasonSelectAdapter adapter = new OrderManageCloseReasonSelectAdapter(mActivity, Arrays.asList("买家不想买了", "信息填写错误", "其他原因"));
        RecyclerView list = host(adapter, new LinearLayoutManager(mActivity));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        // Each click is followed by an idle so the rows are rebound before the next holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).isChecked());
        CheckBox second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox);
        assertTrue(second.isChecked());
        // The chosen box is left disabled, and adapter.list keeps only the second reason, not
        // both.
        assertFalse(second.isEnabled());
        assertEquals(Arrays.asList("信息填写错误"), adapter.list);
    }

    @Test
    public void aCommentRowShowsItsNameTextRatingAndPicture() {
        // praise arrives as the string "4", and head_pic points under the app's base URL, from
        // which the row loads its picture.
        ProductComment comments = JSON.parseObject("{\"list\":{\"comment_list\":[{\"name\":\"李四\",\"time_spec_info\":\"2026-08-01 规格：10mm\","
                + "\"content\":\"质量很好\",\"head_pic\":\"" + OkHttpManage.baseUrl + "img/h1.png\",\"praise\":\"4\"}]}}", ProductComment.class);
        RecyclerView list = host(new ProductCommentAdapter(comments.list.comment_list), new LinearLayoutManager(mActivity));
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("质量很好", ((TextView) row.findViewById(R.id.comment)).getText().toString());
        assertEquals("2026-08-01 规格：10mm", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0f);
        // The picture arrives asynchronously, so the test polls until the ImageView holds a
        // drawable.
        waitFor(() -> ((ImageView) row.findViewById(R.id.icon)).getDrawable() != null);
    }
}
