/*
 * Tests the company page's product list against the test server's product route. A few helpers
 * drive it: shown reads the titles of the rows on screen as one comma-ended string, tap clicks a
 * sort column and waits for the list to match, and more scrolls to the end and pulls up for the
 * next page. Tests that count requests replace apps/product/index with a route that records each
 * page asked for before answering from CompanyRoutes.
 */
package com.fragment;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.AppTestSupport;
import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityInformationDetails;
import com.activity.ActivityProductDetail;
import com.activity.ActivityWeb;
import com.adapter.SecondaryClassifyListAdapter;
import com.base.http.OkHttpManage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import org.robolectric.Robolectric;

import org.unionapp.wysg.R;

import server.AppServer;
import server.CompanyRoutes;

public class FragmentCompanyProductListTest extends AppTestSupport {
    private ActivityCompanyNew mActivity;

    /** Opens the launcher, company 12's page by default, on its 全部宝贝 tab. */
    private void open() {
        mActivity = Robolectric.buildActivity(ActivityCompanyNew.class).setup().get();
        // rv_product may not exist right after setup, so the tab is selected only once it does.
        waitFor(() -> mActivity.findViewById(R.id.rv_product) != null);
        ((TabLayout) mActivity.findViewById(R.id.tabs)).getTabAt(1).select();
    }

    private RecyclerView products() {
        return mActivity.findViewById(R.id.rv_product);
    }

    /** The titles of the rows shown, in order. */
    private String shown() {
        // Reads only rows currently laid out, each title followed by a comma, so no rows gives an
        // empty string; list and grid rows both need tv_product_title.
        String titles = "";
        for (int i = 0; i < products().getChildCount(); i++) {
            titles += ((TextView) products().getChildAt(i).findViewById(R.id.tv_product_title)).getText() + ",";
        }
        return titles;
    }

    private void tap(int id, String expected) {
        mActivity.findViewById(id).performClick();
        waitFor(() -> shown().equals(expected));
    }

    /** A pull on the refresh layout by dy (down when positive). */
    private void pull(int dy) {
        // Drags the refresh layout from y 200 to 200 + dy: -300 pulls up for more, 300 pulls down
        // to refresh.
        drag(mActivity.findViewById(R.id.refresh), 200, 200 + dy, 200 + dy);
    }

    @Test
    public void showsOnlyTheCompanysProductsAndEachColumnSortsThem() {
        open();
        waitFor(() -> shown().equals("竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,"));
        // Each column asks for a fresh first page of four in its order. Six products exist; price
        // ascending begins 香薰蜡烛, 陶瓷马克杯, 棉麻抱枕, 竹制收纳盒, and the second tap gives the descending four,
        // the last four of that order reversed; tvcommon restores the default.
        tap(R.id.ll_price, "香薰蜡烛,陶瓷马克杯,棉麻抱枕,竹制收纳盒,");
        tap(R.id.ll_price, "实木边几,羊毛地毯,竹制收纳盒,棉麻抱枕,");
        tap(R.id.ll_click, "香薰蜡烛,棉麻抱枕,陶瓷马克杯,实木边几,");
        tap(R.id.ll_news, "香薰蜡烛,羊毛地毯,竹制收纳盒,陶瓷马克杯,");
        tap(R.id.tvcommon, "竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,");
    }

    /** Scrolls to the list's end and pulls up for more; false, to be retried in a waitFor. */
    private boolean more() {
        ((ScrollView) mActivity.findViewById(R.id.scroll_view)).scrollTo(0, 10000);
        pull(-300);
        return false;
    }

    @Test
    public void toggleSwapsGridAndListAndLoadMoreAppendsUntilAnEmptyPage() throws InterruptedException {
        List<String> pages = new ArrayList<>();
        mServer.route("apps/product/index", false, (params, user) -> {
            pages.add(params.get("page"));
            return CompanyRoutes.products(mServer, params);
        });
        open();
        waitFor(() -> shown().equals("竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,"));
        tap(R.id.llgrid, "竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,");
        assertTrue(products().getAdapter() instanceof SecondaryClassifyListAdapter);
        products().getChildAt(1).performClick();
        assertEquals("102", shadowOf(mActivity).getNextStartedActivity().getStringExtra("id"));
        tap(R.id.llgrid, "竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,");
        assertFalse(products().getAdapter() instanceof SecondaryClassifyListAdapter);

        more();
        // The page is added to the list on the main thread, with the adapters' notice.
        Thread.sleep(500);
        // A plain sleep runs no main-thread tasks, so the count must still be 4 even if page 2 has
        // arrived; the waitFor below then sees its two rows.
        assertEquals(4, products().getAdapter().getItemCount());
        waitFor(() -> shown().equals("竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,实木边几,香薰蜡烛,"));
        more();
        waitFor(() -> pages.size() == 3);
        // After the empty page 3 the third pull, half a second on, must ask for nothing, so the
        // refresh's page-1 request is the fourth, as [1, 2, 3, 1] checks.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        more();
        ((ScrollView) mActivity.findViewById(R.id.scroll_view)).scrollTo(0, 0);
        pull(300);
        waitFor(() -> shown().equals("竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,"));
        assertEquals("[1, 2, 3, 1]", pages.toString());
    }

    @Test
    public void aLoadMoreRefusedOrFailedEndsItsPullAndTheNextAsksForTheSamePage() {
        List<String> pages = new ArrayList<>();
        mServer.route("apps/product/index", false, (params, user) -> {
            pages.add(params.get("page"));
            // Only the second request, page 2, is refused, so the next pull asks for page 2 again.
            return pages.size() == 2 ? AppServer.fail("40001", "稍后再试") : CompanyRoutes.products(mServer, params);
        });
        open();
        waitFor(() -> shown().equals("竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,"));
        // more returns false, so pulls repeat until a third request; a refused pull must end for
        // the next to start.
        waitFor(() -> pages.size() == 3 || more());
        waitFor(() -> shown().equals("竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,实木边几,香薰蜡烛,"));
        String server = OkHttpManage.baseUrl;
        // Port 1 on loopback takes no connection, so this pull fails before the server can record
        // it; baseUrl is put back right after, so the request's URL must be taken during more. The
        // failed page, 3, is asked again next, giving [1, 2, 2, 3].
        OkHttpManage.baseUrl = "http://127.0.0.1:1/";
        more();
        OkHttpManage.baseUrl = server;
        waitFor(() -> pages.size() == 4 || more());
        assertEquals("[1, 2, 2, 3]", pages.toString());
    }

    @Test
    public void aTabLeftAfterLoadMoreKeepsItsListAndASortThenStartsAtPageOne() {
        open();
        waitFor(() -> shown().equals("竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,"));
        more();
        waitFor(() -> shown().equals("竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,实木边几,香薰蜡烛,"));
        TabLayout tabs = mActivity.findViewById(R.id.tabs);
        for (int tab : new int[]{2, 3, 0, 1}) {
            // Leaving the tab and returning must not reload it: the six rows stay.
            tabs.getTabAt(tab).select();
        }
        waitFor(() -> shown().equals("竹制收纳盒,陶瓷马克杯,羊毛地毯,棉麻抱枕,实木边几,香薰蜡烛,"));
        // A sort after load-more starts over at page one, giving the same four as ll_click in the
        // first test.
        tap(R.id.ll_click, "香薰蜡烛,棉麻抱枕,陶瓷马克杯,实木边几,");
    }

    @Test
    public void eachKindOfCarouselUrlOpensItsScreen() {
        open();
        ViewPager carousel = (ViewPager) ((ViewGroup) mActivity.findViewById(R.id.iv_carousel)).getChildAt(0);
        waitFor(() -> carousel.getAdapter() != null);
        // Parallel arrays of each carousel position's expected screen and id extra; the fifth, a
        // web link, has no id.
        Class[] screens = {ActivityInformationDetails.class, ActivityAsToBuyDetail.class, ActivityCompanyNew.class,
                ActivityProductDetail.class, ActivityWeb.class};
        String[] ids = {"31", "41", "13", "105", null};
        for (int i = 0; i < screens.length; i++) {
            ((View) carousel.getAdapter().instantiateItem(carousel, i)).performClick();
            Intent started = shadowOf(mActivity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(ids[i], started.getStringExtra("id"));
            if (ids[i] == null) {
                // The stored URL has a {base} placeholder that the link must carry as the test
                // server's loopback address, and ActivityWeb must load exactly that URL in its
                // content's first child, a WebView.
                String url = mServer.state.getJSONArray("companies").getJSONObject(0).getJSONArray("carousel").getJSONObject(4).getString("url");
                assertEquals(url.replace("{base}", "http://127.0.0.1:" + mServer.port() + "/"), started.getStringExtra("url"));
                ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, started).setup().get();
                WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals(started.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
            }
        }
    }
}
