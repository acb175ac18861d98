/*
 * Tests the company page screen against the test server: its header, its four tabs, the scrolling
 * layout, following, and the home tab's product grid and ranking pages. `open` builds the activity
 * for an id and waits until the static `FragmentCompanyHome.fragment` belongs to that new activity
 * and its grid has an adapter. The grid, its header binding and the refresh layout are always
 * reached through that static field. Follower state is read straight from `mServer.state`, and one
 * test swaps in its own `apps/company/detail` route to shape the answer.
 */
package com.activity;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppTestSupport;
import com.adapter.ProductAdapter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fragment.FragmentCompanyHome;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.CompanyHomeHeadBinding;

import server.AppServer;
import server.CompanyRoutes;

public class ActivityCompanyNewTest extends AppTestSupport {
    /**
     * The activity last opened; `open` replaces it, and the follow test opens the page twice.
     */
    private ActivityCompanyNew mActivity;

    /** Opens the company page of id and waits for its home tab's grid. */
    private ProductAdapter open(String id) {
        mActivity = Robolectric.buildActivity(ActivityCompanyNew.class, new Intent().putExtra("id", id)).setup().get();
        // The fragment field is static and can still hold the previous page's fragment, so the
        // wait checks its activity as well as the adapter.
        waitFor(() -> FragmentCompanyHome.fragment.getActivity() == mActivity && grid().getAdapter() != null);
        return (ProductAdapter) grid().getAdapter();
    }

    private RecyclerView grid() {
        return FragmentCompanyHome.fragment.binding.recyclerviewProduct;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The titles the grid's rows show, in order. */
    private String shown() {
        String titles = "";
        for (int i = 0; i < grid().getChildCount(); i++) {
            View title = grid().getChildAt(i).findViewById(R.id.tv_product_title);
            // Rows without a title view, such as the grid's header and footer, add nothing; each
            // title is followed by a comma.
            titles += title == null ? "" : ((TextView) title).getText() + ",";
        }
        return titles;
    }

    @Test
    public void opensTheCompanyOfTheIdWithItsHeaderTabsAndHomeTab() {
        open("13");
        View page = mActivity.findViewById(R.id.header);
        assertEquals("山野户外专营店", text(page, R.id.tv_title));
        assertEquals("主营：户外装备", text(page, R.id.tv_tips));
        // Company 13 starts with no followers, so the count is 0 and the button offers to follow.
        assertEquals("0", text(page, R.id.tv_focus));
        assertEquals("+关注", text(page, R.id.btn_collect));
        TabLayout tabs = mActivity.findViewById(R.id.tabs);
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles += text(tabs.getTabAt(i).getCustomView(), R.id.title_tv) + ",";
        }
        assertEquals("店铺首页,全部宝贝,商家求购,店铺动态,", titles);
        // Moving the pager on, as a swipe does, selects the tab with no move back and forth.
        List<Integer> pages = new ArrayList<>();
        ViewPager pager = mActivity.findViewById(R.id.viewpager);
        // The listener records every page selection, so a back-and-forth would show up as extra
        // entries.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
        pager.setCurrentItem(1);
        // Exactly one selection, of page 1, and the tab strip follows it.
        assertEquals("[1]", pages.toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        pager.setCurrentItem(0);
        // Back on the home tab, company 13's grid shows its two products.
        waitFor(() -> shown().equals("不锈钢保温杯,登山背包,"));
        CompanyHomeHeadBinding head = FragmentCompanyHome.fragment.viewbinding;
        // For this company both the head image and the coupon list are hidden.
        assertEquals(View.GONE, head.imgHead.getVisibility());
        assertEquals(View.GONE, head.recyclerviewCoupon.getVisibility());
    }

    @Test
    public void aDragUpScrollsTheHeaderAwayBeforeTheTab() {
        open("13");
        View layout = mActivity.findViewById(R.id.mScrollableLayout);
        drag(layout, 400, 300, 100, 100);
        // The first drag scrolls the layout by exactly the header's height, and the header moves
        // by half of that scroll.
        assertEquals(mActivity.findViewById(R.id.header).getHeight(), layout.getScrollY());
        assertEquals(layout.getScrollY() / 2, mActivity.findViewById(R.id.header).getTranslationY(), 0);
        drag(layout, 400, 300, 100, 100);
        // Only the second drag reaches the grid, which can then scroll back up.
        assertTrue(grid().canScrollVertically(-1));
    }

    @Test
    public void followCountsOnTheServerAndASecondTapUnfollows() {
        open("13");
        TextView button = mActivity.findViewById(R.id.btn_collect);
        button.performClick();
        waitFor(() -> button.getText().toString().equals("已关注"));
        // The server's follower list for company 13 gains the id "1" on a follow and loses it on
        // an unfollow.
        assertTrue(followers().contains("1"));
        button.performClick();
        waitFor(() -> button.getText().toString().equals("+关注"));
        assertFalse(followers().contains("1"));
        button.performClick();
        waitFor(() -> button.getText().toString().equals("已关注"));
        // Reopening reads the count and the followed state from the server: one follower, and the
        // button shows the followed label.
        open("13");
        assertEquals("1", text(mActivity.findViewById(R.id.header), R.id.tv_focus));
        TextView again = mActivity.findViewById(R.id.btn_collect);
        assertEquals("已关注", again.getText().toString());
        again.performClick();
        waitFor(() -> again.getText().toString().equals("+关注"));
        assertFalse(followers().contains("1"));
    }

    @Test
    public void aCompanyTheServerRefusesStopsLoadingAndItsHeaderStillDrags() {
        // Company 99 is refused by the server, so `open`'s wait on the grid would never end; the
        // activity is built directly.
        mActivity = Robolectric.buildActivity(ActivityCompanyNew.class, new Intent().putExtra("id", "99")).setup().get();
        View layout = mActivity.findViewById(R.id.mScrollableLayout);
        // Up and back down from the tabs, which take the touch.
        drag(layout, 180, 100, 0, 0);
        drag(layout, 20, 100, 300, 300);
        // After the drag up and back down, the layout is at the top again.
        assertEquals(0, layout.getScrollY());
        waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal also closes the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private JSONArray followers() {
        return AppServer.find(mServer.state.getJSONArray("companies"), "id", "13").getJSONArray("followers");
    }

    @Test
    public void gridLoadsPagesToTheEndThenShowsTheFooterAndPullToRefreshReloadsPageOne() {
        ProductAdapter grid = open("12");
        // Company 12's first page holds four products.
        assertEquals(4, grid.getData().size());
        // header, six products, footer
        waitFor(() -> {
            // Each pass scrolls to the last item, which makes the grid load the next page, until
            // the footer is bound at position 7.
            grid().scrollToPosition(grid.getItemCount() - 1);
            return grid.getItemCount() == 8 && grid().findViewHolderForAdapterPosition(7) != null;
        });
        // The second page added two products, and no third page followed.
        assertEquals(6, grid.getData().size());
        ViewGroup footer = (ViewGroup) grid().findViewHolderForAdapterPosition(7).itemView;
        assertEquals("没有更多了", ((TextView) footer.getChildAt(0)).getText().toString());
        // Half a second of wall time passes with no new page and no second footer view: still 8
        // items, and one child in the footer.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(8, grid.getItemCount());
        assertEquals(1, footer.getChildCount());

        grid().scrollToPosition(0);
        // Pull to refresh can start only once the grid cannot scroll further up.
        waitFor(() -> !grid().canScrollVertically(-1));
        SwipeRefreshLayout swipe = FragmentCompanyHome.fragment.binding.swipe;
        drag(swipe, 50, 200, 350, 500, 500);
        assertTrue(swipe.isRefreshing());
        // The layout calls its listener when its spinner's animation ends, which takes drawing.
        FragmentCompanyHome.fragment.onRefresh();
        // Page one replaces the grid's data: the header plus four products, and no footer.
        waitFor(() -> grid.getItemCount() == 5);
        assertEquals(4, grid.getData().size());
    }

    @Test
    public void homeTabShowsAdCouponsCentreGridAndRankingTabsAndATapOnAnyOfTheirProductsOpensIt() {
        open("12");
        CompanyHomeHeadBinding head = FragmentCompanyHome.fragment.viewbinding;
        // Company 12's home head holds two coupons and two products in its centre grid.
        assertEquals(2, head.recyclerviewCoupon.getAdapter().getItemCount());
        assertEquals(2, head.recyclerviewProductCenter.getAdapter().getItemCount());
        head.imgHead.performClick();
        // Both the head image and the second centre product open product 103.
        assertEquals("103", shadowOf(mActivity).getNextStartedActivity().getStringExtra("id"));
        head.recyclerviewProductCenter.getChildAt(1).performClick();
        assertEquals("103", shadowOf(mActivity).getNextStartedActivity().getStringExtra("id"));
        grid().scrollToPosition(2);
        waitFor(() -> grid().findViewHolderForAdapterPosition(2) != null);
        // Position 0 of the grid is its header, so position 2 is the second product, id 102.
        grid().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("102", shadowOf(mActivity).getNextStartedActivity().getStringExtra("id"));
        // Each row holds the three ranking titles a tab should show, then the id that its third
        // slot opens.
        String[][] tops = {{"陶瓷马克杯", "棉麻抱枕", "竹制收纳盒", "101"}, {"羊毛地毯", "香薰蜡烛", "实木边几", "105"},
                {"棉麻抱枕", "香薰蜡烛", "竹制收纳盒", "101"}};
        for (int i = 0; i < 3; i++) {
            head.tabs.getTabAt(i).select();
            String[] top = tops[i];
            FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) head.viewpager.getAdapter();
            int tab = i;
            // Pages are made only when their tab is selected, so the wait is for a view that
            // already shows the expected first title.
            waitFor(() -> pages.getItem(tab).getView() != null && text(pages.getItem(tab).getView(), R.id.lin1_tv1).equals(top[0]));
            View page = pages.getItem(i).getView();
            assertEquals(top[1], text(page, R.id.lin2_tv1));
            assertEquals(top[2], text(page, R.id.lin3_tv1));
            page.findViewById(R.id.lin3).performClick();
            Intent started = shadowOf(mActivity).getNextStartedActivity();
            // A tap on the third slot opens the product detail screen for that product.
            assertEquals(ActivityProductDetail.class.getName(), started.getComponent().getClassName());
            assertEquals(top[3], started.getStringExtra("id"));
        }
    }

    @Test
    public void anEmptyFirstPageStillShowsTheHeaderAndARankingOfMoreThanThreeFillsThreeSlots() {
        // The route wraps the normal detail answer, empties the first page of products, and ranks
        // every product in the server.
        mServer.route("apps/company/detail", false, (params, user) -> {
            JSONObject answer = CompanyRoutes.detail(mServer, params, user);
            answer.getJSONObject("list").put("product_list", new JSONArray());
            answer.getJSONObject("list").put("top_list", mServer.state.getJSONArray("products"));
            return answer;
        });
        // An empty first page leaves only the header row.
        assertEquals(1, open("12").getItemCount());
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) FragmentCompanyHome.fragment.viewbinding.viewpager.getAdapter();
        waitFor(() -> pages.getItem(0).getView() != null && text(pages.getItem(0).getView(), R.id.lin1_tv1).equals("不锈钢保温杯"));
        View page = pages.getItem(0).getView();
        assertEquals("登山背包", text(page, R.id.lin2_tv1));
        assertEquals("竹制收纳盒", text(page, R.id.lin3_tv1));
        // The ranking list is longer than three, and its first three products fill the three
        // slots, the third of them visible.
        assertTrue(page.findViewById(R.id.lin3).isShown());
    }
}
