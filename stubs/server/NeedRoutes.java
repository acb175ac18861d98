/*
 * Stand-in for the server's buy-request paths (part of the app's server, which is not in this
 * code): apps/company/needAdd stores a buy request of the token's user in state "needs".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class NeedRoutes {
    private static final String[] FIELDS = {"carousel", "title", "short_title", "price", "summary",
            "days", "num", "buy_category_id"};

    public static void register(AppServer server) {
        server.route("apps/company/needAdd", true, (params, user) -> {
            if (params.getOrDefault("title", "").isEmpty()) {
                return AppServer.fail("40001", "请填写求购标题");
            }
            JSONArray needs = server.state.getJSONArray("needs");
            JSONObject need = AppServer.find(needs, "id", params.get("id"));
            if (need == null || !user.getString("id").equals(need.getString("user_id"))) {
                need = new JSONObject(true);
                need.put("id", String.valueOf(needs.size() + 1));
                need.put("user_id", user.getString("id"));
                needs.add(need);
            }
            for (String field : FIELDS) {
                need.put(field, params.getOrDefault(field, ""));
            }
            return AppServer.ok("发布成功", need);
        });
    }
}
