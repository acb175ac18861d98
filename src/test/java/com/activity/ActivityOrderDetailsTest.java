/*
 * Tests the order details screen against the test server: the rows and action buttons it builds
 * from the order, and what each action does. `openAndClick` opens an order, waits until the action
 * list has rows, and taps the one whose text matches the label, or fails when none does. Actions
 * that change the order are checked through the `status` read from `mServer.state`. Actions that
 * open another screen are checked through the next started intent.
 */
package com.activity;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.AppTestSupport;

import org.junit.Test;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.wysg.R;

import server.AppServer;

public class ActivityOrderDetailsTest extends AppTestSupport {

    private ActivityOrderDetails open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetails.class).putExtra("id", id);
        return Robolectric.buildActivity(ActivityOrderDetails.class, intent).setup().get();
    }

    /**
     * Fails with an AssertionError when the order offers no action with that text.
     */
    private ActivityOrderDetails openAndClick(String id, String label) {
        ActivityOrderDetails activity = open(id);
        RecyclerView actions = activity.findViewById(R.id.rv_button);
        waitFor(() -> actions.getChildCount() > 0);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (((TextView) actions.getChildAt(i)).getText().toString().equals(label)) {
                actions.getChildAt(i).performClick();
                return activity;
            }
        }
        throw new AssertionError("no action " + label);
    }

    /**
     * Reads a view of the row at `index` in the given list; the row must already be laid out.
     */
    private static TextView row(ActivityOrderDetails activity, int list, int index, int view) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(index).findViewById(view);
    }

    private String status(String id) {
        return AppServer.find(mServer.state.getJSONArray("orders"), "id", id).getString("status");
    }

    @Test
    public void showsTheOrdersRowsAndActionsFromTheServer() {
        ActivityOrderDetails activity = open("101");
        // Order 101 offers three actions, and their arrival shows that the whole answer has been
        // bound.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_button)).getChildCount() == 3);
        assertEquals("商品总价", row(activity, R.id.rv_other, 0, R.id.tv_other_left).getText().toString());
        TextView price = row(activity, R.id.rv_other, 0, R.id.tv_other_right);
        assertEquals("¥200.00", price.getText().toString());
        // The total price is drawn in the ARGB color `0xFFFF5000`.
        assertEquals(0xFFFF5000, price.getCurrentTextColor());
        assertEquals("下单时间：2026-08-01 10:00", row(activity, R.id.rv_text, 1, R.id.tv_other_left).getText().toString());
        TextView pay = row(activity, R.id.rv_button, 2, R.id.tv_other_left);
        assertEquals("立即付款", pay.getText().toString());
        // The pay action, the third button, uses the app's button color.
        assertEquals(activity.getColor(R.color.app_btn), pay.getCurrentTextColor());
    }

    @Test
    public void anOrderNotOfTheUserShowsTheHintAndNoActions() {
        ActivityOrderDetails activity = open("999");
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // For an unknown order the action list never gets an adapter.
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_button)).getAdapter());
    }

    @Test
    public void deleteAsksFirstThenDeletesOnTheServerAndCloses() {
        ActivityOrderDetails activity = openAndClick("101", "删除订单");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is only shown, so the order is still unpaid on the server.
        assertEquals("unpaid", status("101"));
        // On this dialog the negative button confirms the delete.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals("deleted", status("101"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmPaymentAsksAboutThePaymentThenConfirmsOnTheServer() {
        // Order 102's server record gets a single action, so the screen offers that button.
        AppServer.find(mServer.state.getJSONArray("orders"), "id", "102").put("button", new String[]{"确认收款"});
        ActivityOrderDetails activity = openAndClick("102", "确认收款");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message names the action being confirmed.
        assertEquals("确定确认收款吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals("refund_confirmed", status("102"));
    }

    @Test
    public void remindAndReceiveChangeTheOrdersState() {
        ActivityOrderDetails activity = openAndClick("102", "提醒发货");
        // Each state change closes the screen.
        waitFor(activity::isFinishing);
        assertEquals("reminded", status("102"));
        // The second screen reads the order again, so it offers the receive action.
        ActivityOrderDetails again = openAndClick("102", "确认收货");
        waitFor(again::isFinishing);
        assertEquals("received", status("102"));
    }

    @Test
    public void contactOpensTheChatWithTheCompanyOrTheListForTheCompanyItself() {
        ActivityOrderDetails activity = openAndClick("101", "联系商家");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // Chat opens through a URI whose query holds the company's target id and its name as the
        // title.
        assertEquals("c_12", chat.getData().getQueryParameter("targetId"));
        assertEquals("优品家居旗舰店", chat.getData().getQueryParameter("title"));

        // When the user's own `rid` in the "user" preferences equals the company's target id,
        // contact opens the conversation list instead of a chat.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("rid", "c_12").commit();
        ActivityOrderDetails own = openAndClick("101", "联系商家");
        assertEquals("/conversationlist", shadowOf(own).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void payReportsUnpaid() {
        openAndClick("101", "立即付款");
        // This pay action only shows a toast.
        assertTrue(ShadowToast.showedToast("未支付"));
    }

    @Test
    public void applyRefundOpensTheFormWithTheId() {
        ActivityOrderDetails activity = openAndClick("102", "申请退款");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Refund opens the apply form, passing the order id.
        assertEquals(ActivityApplySubmit.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("id"));
    }
}
