/*
 * The server stand-in's company paths: the company page's detail (header, home tab, ranking and a
 * page of products), following and unfollowing a company, editing its introduction, and the company's product list
 * with its carousel. Companies live under the seed's "companies" (each with its "followers", user ids), their
 * products under "products".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CompanyRoutes {
    /** Products in one page of apps/company/detail and apps/product/index. */
    static final int PAGE_SIZE = 4;

    public static void register(AppServer server) {
        server.route("apps/company/detail", false, (params, user) -> detail(server, params, user));
        server.route("apps/general/collectAdd", true, (params, user) -> collect(server, params, user, true));
        server.route("apps/general/collectDel", true, (params, user) -> collect(server, params, user, false));
        server.route("apps/product/index", false, (params, user) -> products(server, params));
        server.route("apps/company/introductionEdit", true, (params, user) -> introductionEdit(server, params));
    }

    /** Sets the company's name, summary and logo, which its detail then shows. */
    private static JSONObject introductionEdit(AppServer server, Map<String, String> params) {
        JSONObject company = company(server, params.get("id"));
        if (company == null) {
            return AppServer.fail("40001", "店铺不存在");
        }
        for (String key : new String[]{"name", "summary", "logo"}) {
            company.put(key, params.get(key));
        }
        return AppServer.ok("修改成功", null);
    }

    private static JSONObject company(AppServer server, String id) {
        return AppServer.find(server.state.getJSONArray("companies"), "id", id);
    }

    /** The company's products in seed order; every product when companyId is null. */
    private static List<JSONObject> productsOf(AppServer server, String companyId) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray products = server.state.getJSONArray("products");
        for (int i = 0; i < products.size(); i++) {
            JSONObject product = products.getJSONObject(i);
            if (companyId == null || companyId.equals(product.getString("company_id"))) {
                list.add(product);
            }
        }
        return list;
    }

    /** Page page (from 1) of list; empty past the end. */
    private static List<JSONObject> page(List<JSONObject> list, String page) {
        int from = (Math.max(1, Integer.parseInt(page == null ? "1" : page)) - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    public static JSONObject detail(AppServer server, Map<String, String> params, JSONObject user) {
        JSONObject company = company(server, params.get("id"));
        if (company == null) {
            return AppServer.fail("40001", "店铺不存在");
        }
        JSONArray followers = company.getJSONArray("followers");
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"id", "name", "business", "summary", "logo", "bgimg"}) {
            info.put(key, company.get(key));
        }
        info.put("collect_count", String.valueOf(followers.size()));
        info.put("collect_code", user != null && followers.contains(user.getString("id")) ? "40006" : "40005");

        List<JSONObject> products = productsOf(server, company.getString("id"));
        List<JSONObject> center = new ArrayList<>();
        for (JSONObject product : products) {
            if (product.getBooleanValue("center")) {
                center.add(product);
            }
        }
        // Ranking by type: 1 sales, 2 favourites, 3 growth; the top three.
        String type = params.get("type");
        String key = "2".equals(type) ? "favorites" : "3".equals(type) ? "growth" : "sale_num";
        List<JSONObject> top = new ArrayList<>(products);
        top.sort(Comparator.comparingInt((JSONObject product) -> product.getIntValue(key)).reversed());

        JSONObject list = new JSONObject(true);
        list.put("company_info", info);
        list.put("top_list", top.subList(0, Math.min(3, top.size())));
        list.put("company_ad", company.get("ad"));
        list.put("company_coupon", company.get("coupons"));
        list.put("ad_list", center);
        list.put("product_list", page(products, params.get("page")));
        return AppServer.ok("", list);
    }

    /** Follows (add) or unfollows the company aid for the user. */
    private static JSONObject collect(AppServer server, Map<String, String> params, JSONObject user, boolean add) {
        JSONObject company = company(server, params.get("aid"));
        if (company == null) {
            return AppServer.fail("40001", "店铺不存在");
        }
        JSONArray followers = company.getJSONArray("followers");
        if (add == followers.contains(user.getString("id"))) {
            return AppServer.fail("40001", add ? "已经关注过了" : "还没有关注");
        }
        if (add) {
            followers.add(user.getString("id"));
        } else {
            followers.remove(user.getString("id"));
        }
        return AppServer.ok(add ? "关注成功" : "已取消关注", null);
    }

    /**
     * The products of company_id (all without it) sorted by nav_id (0 seed order; 1/2 price, 3/4
     * clicks, 5/6 time, odd ascending, even descending), one page, and the company's carousel.
     */
    public static JSONObject products(AppServer server, Map<String, String> params) {
        List<JSONObject> products = productsOf(server, params.get("company_id"));
        int nav = Integer.parseInt(params.getOrDefault("nav_id", "0"));
        if (nav >= 1 && nav <= 6) {
            String key = new String[]{"price", "clicks", "time"}[(nav - 1) / 2];
            Comparator<JSONObject> order = Comparator.comparingDouble(product -> product.getDoubleValue(key));
            products.sort(nav % 2 == 1 ? order : order.reversed());
        }
        JSONObject company = company(server, params.get("company_id"));
        JSONObject list = new JSONObject(true);
        list.put("product_list", page(products, params.get("page")));
        list.put("carousel", company == null ? new JSONArray() : company.get("carousel"));
        return AppServer.ok("", list);
    }
}
