/*
 * Stand-in for the server's order paths (part of the app's server, which is not in this code):
 * apps/order/detail answers an order of the token's user from state "orders", and each action path
 * sets that order's status and answers a hint. apps/order/remindRemittance is sent without a token
 * and finds the order by its id and company.
 */
package server;

import com.alibaba.fastjson.JSONObject;

public class OrderRoutes {

    public static void register(AppServer server) {
        server.route("apps/order/detail", true, (params, user) -> {
            JSONObject order = order(server, params.get("id"), user, null);
            if (order == null) {
                return AppServer.fail("40001", "订单不存在");
            }
            JSONObject list = new JSONObject();
            list.put("order_detail", order);
            return AppServer.ok("", list);
        });
        act(server, "apps/order/del", true, "deleted", "删除成功");
        act(server, "apps/order/remind", true, "reminded", "已提醒商家发货");
        act(server, "apps/order/receive", true, "received", "已确认收货");
        act(server, "apps/order/refundCancle", true, "refund_cancelled", "已取消退款");
        act(server, "apps/order/refundConfirm", true, "refund_confirmed", "已确认收款");
        act(server, "apps/order/remindRemittance", false, "remittance_reminded", "已提醒商家打款");
    }

    /** The order of that user, or with no user of that company; a deleted one is gone. */
    private static JSONObject order(AppServer server, String id, JSONObject user, String companyId) {
        JSONObject order = AppServer.find(server.state.getJSONArray("orders"), "id", id);
        boolean owner = order != null && (user != null ? user.getString("id").equals(order.getString("user_id"))
                : order.getString("company_id").equals(companyId));
        return owner && !"deleted".equals(order.getString("status")) ? order : null;
    }

    private static void act(AppServer server, String path, boolean needsUser, String status, String hint) {
        server.route(path, needsUser, (params, user) -> {
            JSONObject order = order(server, params.get("id"), user, params.get("company_id"));
            if (order == null) {
                return AppServer.fail("40001", "订单不存在");
            }
            order.put("status", status);
            return AppServer.ok(hint, null);
        });
    }
}
