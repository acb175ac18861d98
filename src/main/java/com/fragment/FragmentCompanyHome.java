/*
 * Shows a company's home page, where one paged request fills a header view (ad image, coupons, a
 * product-center grid and ranking tabs) and a two-column product grid that pages in more items.
 * onRefresh resets page to 1 and clears fag, so the response rebuilds the header and replaces the
 * grid data. onLoadMoreRequested sets fag and advances page, so the response is appended instead.
 * The header view is inflated apart from the fragment layout and added to the product adapter as
 * its header while it has no parent. The instance stores itself in a static field so the ranking
 * pages can hide the tab pager.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityProductDetail;
import com.adapter.FragmentCompanyNewCouponAdapter;
import com.adapter.FragmentCompanyNewProductAdapter;
import com.adapter.FragmentCompanyNewProductCenterAdapter;
import com.base.BaseCompanyFragment;
import com.base.http.IHttpRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.UserUntil;
import com.custom.FullyGridLayoutManager;
import com.entity.CompanyNewEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.CompanyHomeHeadBinding;
import org.unionapp.wysg.databinding.FragmentFragmentCompanyHomeBinding;

public class FragmentCompanyHome extends BaseCompanyFragment implements IHttpRequest, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    public FragmentFragmentCompanyHomeBinding   binding             =   null;
    /**
     * Public because FragmentCompanyHomeViewPager reaches it through the static fragment field to
     * show or hide viewpager.
     */
    public CompanyHomeHeadBinding               viewbinding         =   null;
    private FragmentCompanyNewProductAdapter    adapter_product;
    private FragmentCompanyNewCouponAdapter     adapter_coupon;
    private FragmentCompanyNewProductCenterAdapter adapter_product_center;
    /**
     * Replaced by each successful response; the ad image click listener reads it when clicked, so
     * it always uses the latest response.
     */
    private CompanyNewEntity                    entity              =   new CompanyNewEntity();
    private String                              id                  =   "";
    /**
     * Sent as the type query parameter and never changed here; the type parameter of
     * responseSucceed shadows it.
     */
    private int                                 type                =   1;
    /**
     * Page numbers start at 1: onRefresh resets to 1 and each load-more request adds 1, e.g. two
     * load-mores after a refresh request page 3.
     */
    private int                                 page                =   1;
    /**
     * false routes the next response to getUrlData (rebuild), true to getUrlAddData (append); it
     * is set before initData is called.
     */
    private boolean                             fag                 =   false;
    /**
     * These three lists are parallel: index i holds the tab page, its title and its type id.
     */
    private List<FragmentCompanyHomeViewPager>  fragmentList        =   new ArrayList<>();
    private List<String>                        fragmentTitle       =   new ArrayList<>();
    private List<String>                        ids                 =   new ArrayList<>();
    private View                                view;
    /**
     * Holds the last instance that reached onActivityCreated; ranking pages read it to reach
     * viewbinding.
     */
    public static FragmentCompanyHome           fragment            =   null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =   DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_company_home, container, false);
        // Inflated with no parent so it can later be added as the adapter header; getUrlData
        // relies on getParent() being null until then.
        view    =   LayoutInflater.from(context).inflate(R.layout.company_home_head , null);
        viewbinding =   DataBindingUtil.bind(view);
        return binding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the first request so ranking pages created by the response can find this
        // instance.
        fragment    =   this;
        // The fragment must be created with an arguments bundle; without one this line throws.
        id          =   getArguments().getString("id");
        initView();
        // The first load goes through onRefresh so page and fag start at 1 and false.
        onRefresh();
    }

    private void initView() {
        // Starts with no data; getUrlData fills it with setNewData once the first page arrives.
        adapter_product     =   new FragmentCompanyNewProductAdapter(context, null);
        binding.swipe.setOnRefreshListener(this);
        adapter_product.setOnLoadMoreListener(this);
        adapter_product.isFirstOnly(false);
        binding.swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.app_text_price));
    }

    private void initData() {
        startLoad(3);
        // With id "12" on page 2 this builds
        // "apps/company/detail?id=12&token=<token>&type=1&page=2".
        String url  =   "apps/company/detail?id=" + id + "&token=" + UserUntil.getToken(context) + "&type=" + type + "&page=" + page;
        // The final 0 is the request tag that comes back as the type argument of responseSucceed,
        // which only handles tag 0.
        httpGetRequset(this, url, CompanyNewEntity.class, binding.swipe, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // Called before parsing, so the loading state ends even when the code check fails.
        stopLoad();
        try {
            // The body is parsed twice: org.json reads only code, and any value other than "40000"
            // is dropped with no update.
            if (new JSONObject(s).getString("code").equals("40000")) {
                if (type == 0) {
                    entity  =   com.alibaba.fastjson.JSONObject.parseObject(s, CompanyNewEntity.class);
                    if (!fag){
                        getUrlData();
                    }else{
                        getUrlAddData();
                    }


                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the next page; an empty page ends paging by calling loadComplete and adding the
     * item_head layout as a footer.
     */
    private void getUrlAddData(){
        adapter_product.addData(entity.getList().getProduct_list());
        if (entity.getList().getProduct_list().size() == 0){
            adapter_product.loadComplete();
            View view = View.inflate(context , R.layout.item_head,null);
            adapter_product.addFooterView(view);
        }
    }
    private void getUrlData(){
        // An empty ad_img hides the banner; otherwise the image is loaded and a click opens its
        // product detail.
        if (entity.getList().getCompany_ad().getAd_img().equals("")){
            viewbinding.imgHead.setVisibility(View.GONE);
        }else{
            viewbinding.imgHead.setVisibility(View.VISIBLE);
            LoadImage(viewbinding.imgHead , entity.getList().getCompany_ad().getAd_img());
            viewbinding.imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle   =   new Bundle();
                    bundle.putString("id" , entity.getList().getCompany_ad().getProduct_id());
                    StartActivity(ActivityProductDetail.class ,bundle);
                }
            });
        }

        // Coupons scroll horizontally; each refresh creates a new adapter from the latest list.
        if (entity.getList().getCompany_coupon().size() > 0){
            viewbinding.recyclerviewCoupon.setVisibility(View.VISIBLE);
            LinearLayoutManager ll  =   new LinearLayoutManager(context);
            ll.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewbinding.recyclerviewCoupon.setLayoutManager(ll);
            adapter_coupon  =   new FragmentCompanyNewCouponAdapter(context,entity.getList().getCompany_coupon());
            viewbinding.recyclerviewCoupon.setAdapter(adapter_coupon);
        }else{
            viewbinding.recyclerviewCoupon.setVisibility(View.GONE);
        }

        if (entity.getList().getAd_list().size() > 0){
            viewbinding.recyclerviewProductCenter.setVisibility(View.VISIBLE);
            viewbinding.recyclerviewProductCenter.setLayoutManager(new FullyGridLayoutManager(context , 2));
            adapter_product_center  =   new FragmentCompanyNewProductCenterAdapter(context, entity.getList().getAd_list());
            viewbinding.recyclerviewProductCenter.setAdapter(adapter_product_center);
        }else{
            viewbinding.recyclerviewProductCenter.setVisibility(View.GONE);
        }

        // The product grid, which carries the header, gets its adapter and data even when the
        // first page is empty; only the recommendation title is hidden then.
        adapter_product.setNewData(entity.getList().getProduct_list());
        binding.recyclerviewProduct.setLayoutManager(new FullyGridLayoutManager(context , 2));
        binding.recyclerviewProduct.setAdapter(adapter_product);
        // Clears the end-of-list footer that getUrlAddData may have added, so after a refresh the
        // grid can page again.
        adapter_product.removeAllFooterView();
        if (entity.getList().getProduct_list().size() > 0){
            viewbinding.relTuijian.setVisibility(View.VISIBLE);
        }else{
            viewbinding.relTuijian.setVisibility(View.GONE);
        }

        // Rebuilds the ranking tabs on every refresh with new page fragments.
        initFragment();
        // Added after the tabs are rebuilt, on the first load only: a refresh keeps the header.
        if (view.getParent() == null){
            adapter_product.addHeaderView(view);
        }
    }

    @Override
    public void onRefresh() {
        page    =   1;
        fag     =   false;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before initData so the response takes the append path.
        fag =   true;
        page++;
        initData();
    }

    private void initFragment(){
        // Clearing first keeps the three lists in step; without it a refresh would add three more
        // tabs each time.
        fragmentTitle.clear();
        ids.clear();
        fragmentList.clear();
        fragmentTitle.add("销量榜");
        // Type ids "1", "2" and "3" pair by index with the three titles and are passed to each
        // page as type.
        ids.add("1");
        fragmentTitle.add("收藏榜");
        ids.add("2");
        fragmentTitle.add("增长榜");
        ids.add("3");
        for (int i = 0 ; i < fragmentTitle.size() ; i++){
            Bundle bundle   =   new Bundle();
            bundle.putString("title" , fragmentTitle.get(i));
            bundle.putString("type" , ids.get(i));
            bundle.putString("id" , id);
            FragmentCompanyHomeViewPager fragment   =   new FragmentCompanyHomeViewPager();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager() , fragmentList , fragmentTitle);
        viewbinding.viewpager.setAdapter(tabAdapter);
        // Tab labels come from TabAdapter.getPageTitle.
        viewbinding.tabs.setupWithViewPager(viewbinding.viewpager);

    }





    @Override
    public boolean canScrollVertically(int direction) {
        return binding.recyclerviewProduct != null && binding.recyclerviewProduct.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (binding.recyclerviewProduct != null){
            binding.recyclerviewProduct.smoothScrollBy(0,y);
        }
    }

    /**
     * Serves the prebuilt page fragments and titles by position.
     */
    class TabAdapter extends FragmentStatePagerAdapter {

        private List<FragmentCompanyHomeViewPager> fragmentList;
        private List<String> mList;

        public TabAdapter(FragmentManager fm , List<FragmentCompanyHomeViewPager> fragmentList , List<String> mList) {
            super(fm);
            this.fragmentList   = fragmentList;
            this.mList          = mList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Count comes from the title list, which initFragment fills in step with fragmentList.
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position);
        }
    }
}
