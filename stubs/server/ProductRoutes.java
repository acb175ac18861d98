/*
 * The product form's paths of the server stand-in: the form with its category tree
 * (GET apps/company/productAdd, seed key productForm), a new product from the filled-in form
 * (POST apps/company/productAdd, kept under addedProducts) and a new product group
 * (apps/merchantsProduct/groupAdd, kept under productGroups).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ProductRoutes {

    public static void register(AppServer server) {
        // The form is asked for with the token and id in the query; a product is posted as datas.
        server.route("apps/company/productAdd", true, (params, user) -> {
            if (params.get("datas") == null) {
                return AppServer.ok("", server.state.getJSONObject("productForm"));
            }
            JSONArray products = server.state.getJSONArray("addedProducts");
            JSONObject product = new JSONObject(true);
            product.put("id", String.valueOf(products.size() + 1));
            product.put("uid", user.getString("id"));
            product.put("section", JSON.parseArray(params.get("datas")));
            products.add(product);
            return AppServer.ok("产品添加成功", null);
        });
        server.route("apps/merchantsProduct/groupAdd", true, (params, user) -> {
            JSONArray groups = server.state.getJSONArray("productGroups");
            JSONObject group = new JSONObject(true);
            group.put("group_id", String.valueOf(groups.size() + 1));
            group.put("uid", user.getString("id"));
            group.put("title", params.get("title"));
            groups.add(group);
            return AppServer.ok("添加成功", group);
        });
    }
}
