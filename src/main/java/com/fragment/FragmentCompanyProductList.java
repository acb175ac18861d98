/*
 * Fetches one company's products page by page and shows them in a recycler view that can switch
 * between a grid and a list. onActivityCreated reads the company id and starts the first request.
 * Sort taps rewrite url so that it ends in "&page=", then reset page and flag. initData appends
 * the page and company id and enqueues an OkHttp call. Its callback parses the reply into
 * productEntity and posts a message number to handler, which updates the adapters and the
 * carousel. url, page, flag, listBean, productEntity and fullgrid are shared, and flag and page
 * must be set before each initData call.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.activity.ActivityAsToBuyDetail;
import com.activity.ActivityCompanyNew;
import com.activity.ActivityInformationDetails;
import com.activity.ActivityProductDetail;
import com.activity.ActivityWeb;
import com.adapter.ProductAdapter;
import com.adapter.SecondaryClassifyListAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseCompanyFragment;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.CommonUntil;
import com.custom.FullyGridLayoutManager;
import com.custom.FullyLinearLayoutManager;
import com.custom.ImageCycleViewHome1;
import com.entity.ProductEntity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.FragmentCompanyProductlistBinding;

/**
 * Shows one company's products, with a carousel above, four sort columns, a grid or list toggle,
 * pull to refresh and load more. The company id comes from the "id" argument the page hands on.
 */
public class FragmentCompanyProductList extends BaseCompanyFragment {

    private FragmentCompanyProductlistBinding mBinding = null;
    private ProductEntity productEntity = new ProductEntity();
    /**
     * Backing list shared by both adapters. Message 1 replaces the reference and builds new
     * adapters over it, while message 2 appends to it in place.
     */
    private List<ProductEntity.ListBean.ProductListBean> listBean = new ArrayList<>();
    private ProductAdapter productAdapter;
    private SecondaryClassifyListAdapter linerAdapter;
    /**
     * Page to request next. It is reset to 1 on a refresh or sort, raised before a load more, and
     * lowered again by message 4 if that load fails.
     */
    private int page = 1;
    /**
     * True while the current request is a load more, so the response is appended instead of
     * replacing the list. The callback and the handler both read it after the request returns.
     */
    private Boolean flag = false;
    /**
     * True shows the two-column grid adapter and false shows the linear list adapter. It is
     * toggled by llgrid and read by messages 1 and 3.
     */
    private Boolean fullgrid = true;
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    private FullyGridLayoutManager fullyGridLayoutManager;
    private String title = "";
    /**
     * Built once when the object is constructed, while title is still empty, so it starts as
     * "apps/product/index?title=&page=". Sort taps later reassign it with an nav_id placed before
     * the page part.
     */
    private String url = "apps/product/index?title=" + title + "&page=";
    private String identification = "";
    /**
     * Toggle state of each sort column, "0" or "1". Tapping one column resets the other two to
     * "0", so they start again from their first nav_id.
     */
    private String tprice = "0";
    private String tclick = "0";
    private String tnews = "0";
    private String companyID = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_company_productlist, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: initToolBar needs the binding from onCreateView, and companyID must be
        // read before initData builds the first url.
        super.onActivityCreated(savedInstanceState);
        initToolBar();
        companyID = getArguments().getString("id");
        initView();
        // This loading indicator is stopped by stopLoad in the handler once the first response or
        // failure arrives.
        startLoad(4);
        initData();
        initOnClick();
    }

    private void initView() {
        // Only the linear manager is made here; the grid manager is built together with the
        // adapters in message 1.
        fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
    }

    private void initToolBar() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The carousel height is half the screen width, so a 1080 px wide screen gives a 540 px
        // banner, a 2:1 shape whatever the layout file says.
        layoutParams.height = CommonUntil.getScreenWidth(context) / 2;
        mBinding.ivCarousel.setLayoutParams(layoutParams);
    }


    private void initOnClick() {

        // Load more starts enabled; each response turns it off when a page comes back empty and
        // back on otherwise.
        mBinding.refresh.setLoadMore(true);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // flag and page change before initData because initData builds the url from page
                // and the callback reads flag.
                flag = true;
                page++;
                initData();
            }

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull to refresh always goes back to page 1 and replaces the list.
                flag = false;
                page = 1;
                initData();
            }
        });

        mBinding.tvcommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets all three column toggles, so the next tap on any column starts from its
                // first nav_id.
                tprice = "0";
                tclick = "0";
                tnews = "0";
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                // nav_id=0 is the default order. The url ends in "&page=", so initData appends
                // page 1 and the company id.
                url = "apps/product/index?&title=" + title + "&nav_id=0" + "&page=";
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });

        mBinding.llPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tclick = "0";
                tnews = "0";
                // Taps alternate between nav_id 1 and 2. From "0" a tap loads nav_id=1 with the up
                // icon and stores "1", and the next tap loads nav_id=2 with the down icon and
                // stores "0".
                switch (tprice) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=1" + "&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tprice = "1";
                        break;
                    case "1":
                        url = "apps/product/index?title=" + title + "&nav_id=2" + "&page=";
                        mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tprice = "0";
                        break;
                }
                // Sort taps always restart at page 1 and replace the list, since flag is false.
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });

        mBinding.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tprice = "0";
                tnews = "0";
                // Alternates between nav_id 3 and 4 in the same way as the price column.
                switch (tclick) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=3" + "&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tclick = "1";
                        break;
                    case "1":
                        url = "apps/product/index?title=" + title + "&nav_id=4" + "&page=";
                        mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tclick = "0";
                        break;
                }
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });

        mBinding.llNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.tvcommon.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvprice.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvclick.setTextColor(context.getResources().getColor(R.color.black));
                mBinding.tvnews.setTextColor(context.getResources().getColor(R.color.app_btn));
                mBinding.ivclick.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                mBinding.ivprice.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                tprice = "0";
                tclick = "0";
                // Alternates between nav_id 5 and 6 in the same way as the price column.
                switch (tnews) {
                    case "0":
                        url = "apps/product/index?title=" + title + "&nav_id=5" + "&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_tops));
                        tnews = "1";
                        break;
                    case "1":
                        url = "apps/product/index?&title=" + title + "&nav_id=6" + "&page=";
                        mBinding.ivnews.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_downs));
                        tnews = "0";
                        break;
                }
                startLoad(4);
                flag = false;
                page = 1;
                initData();
            }
        });

        mBinding.llgrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flips the flag; message 3 then swaps the adapter and layout manager over
                // the same list without a new request.
                if (fullgrid) {
                    fullgrid = false;
                    handler.sendEmptyMessage(3);
                } else {
                    fullgrid = true;
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    /**
     * Callers set flag and page before calling this, and the reply is handed to handler as a
     * message number.
     */
    private void initData() {


        // The url always ends in "&page=" after a sort tap, so the page number and company suffix
        // are appended. For example, "apps/product/index?title=&page=" with page 2 becomes
        // "...&page=2&company_id=" plus the id.
        if (url.substring(url.length() - 1).equals("=")) {
            url = url + page + "&company_id=" + companyID;
        }else {
            // A url that has already been loaded is cut back to its "&page=" so the old page and
            // suffix are replaced rather than stacked.
            String oldUrl = url.substring(0, url.lastIndexOf("&page=") + 6);
            url = oldUrl + page + "&company_id=" + companyID;
        }
        // getHttpCall comes from the base fragment. OkHttp runs these callbacks on its own worker
        // thread, so list and adapter changes are posted to the handler.
        Call call = getHttpCall(url);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure sends 4, which gives back a load more's page increment and
                // stops the indicators.
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Response response) throws IOException {

                // The body can be read only once, so it is kept in result for both the code check
                // and the entity parse.
                String result = response.body().string();
                Log(result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // Only code "40000" is parsed as a product page. Any other code shows the
                    // server's "hint" and is handled like a failure; if "hint" is missing,
                    // getString throws and the catch below also sends 4.
                    if (jsonObject.optString("code").equals("40000")) {
                        // productEntity is replaced on every success, so message 2 appends only
                        // the latest page.
                        productEntity = JSON.parseObject(result, ProductEntity.class);
                        // An empty page turns off load more. Message 3 then re-applies the current
                        // layout and ends the loading and refresh indicators; after a refresh or
                        // sort, message 1 shows the empty list instead.
                        if (productEntity.getList().getProduct_list().size() == 0) {
                            mBinding.refresh.setLoadMore(false);
                            if (!flag) {
                                listBean = productEntity.getList().getProduct_list();
                            }
                            handler.sendEmptyMessage(flag ? 3 : 1);
                        } else {
                            mBinding.refresh.setLoadMore(true);
                            if (flag) {
                                // Both adapters were built over this same list, so appending in
                                // place is enough. Message 2 appends on the main thread and
                                // notifies them.
                                handler.sendEmptyMessage(2);
                            } else {
                                listBean = productEntity.getList().getProduct_list();
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } else {
                        Toast(jsonObject.getString("hint"));
                        handler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }


    /**
     * 商品item事件
     */
    private void ProductItemOnclick() {
        // The position indexes listBean, the list both adapters display, and the lookup happens
        // when the item is clicked.
        productAdapter.setOnItemClickLitener(new ProductAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBean.get(position).getProduct_id());
                StartActivity(ActivityProductDetail.class, bundle);
            }
        });
        // linerAdapter stays null until message 1 first builds it.
        if (linerAdapter != null) {
            linerAdapter.setOnItemClickLitener(new SecondaryClassifyListAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", listBean.get(position).getProduct_id());
                    StartActivity(ActivityProductDetail.class, bundle);
                }
            });
        }
    }

    /**
     * Message 1 sets up a fresh list and carousel, 2 appends, 3 re-applies the grid or list
     * layout, and 4 (a failed request) gives back a load more's page. Every message ends by
     * stopping the loading and refresh indicators.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The carousel comes from the same response as the first page; with no entries the
                // banner view is hidden.
                if (productEntity.getList().getCarousel().size() != 0) {
                    initCycle();
                } else {
                    mBinding.ivCarousel.setVisibility(View.GONE);
                }
                // New adapters are built over the new listBean, because message 1 follows a
                // refresh or sort that replaced the list reference.
                productAdapter = new ProductAdapter(context, listBean);
                linerAdapter = new SecondaryClassifyListAdapter(context, listBean);
                fullyGridLayoutManager = new FullyGridLayoutManager(context, 2);

                if (fullgrid) {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_grids));
                    mBinding.rvProduct.setAdapter(productAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyGridLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                } else {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lines));
                    mBinding.rvProduct.setAdapter(linerAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyLinearLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                }
            } else if
                    (msg.what == 2) {
                // Appends the page the callback left in productEntity; both adapters share
                // listBean, so both are notified.
                listBean.addAll(productEntity.getList().getProduct_list());
                productAdapter.notifyDataSetChanged();
                linerAdapter.notifyDataSetChanged();
            } else if
                    (msg.what == 3) {
                if (fullgrid) {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_grids));
                    mBinding.rvProduct.setAdapter(productAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyGridLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                } else {
                    mBinding.ivgrid.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_lines));
                    mBinding.rvProduct.setAdapter(linerAdapter);
                    mBinding.rvProduct.setLayoutManager(fullyLinearLayoutManager);
                    mBinding.rvProduct.setItemAnimator(new DefaultItemAnimator());
                }
            } else if (msg.what == 4 && flag) {
                page--;
            }
            // Listeners are registered again after each message that has products, so they attach
            // to whichever adapters currently exist; getList() is checked for null before its
            // products are counted.
            if (productEntity.getList() != null && productEntity.getList().getProduct_list().size() > 0) {
                ProductItemOnclick();
            }
            stopLoad();
            mBinding.refresh.finishRefresh();
            mBinding.refresh.finishRefreshLoadMore();
        }
    };

    /**
     * cycleview图片事件
     */
    private void initCycle() {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < productEntity.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<>();
            // The "id" key carries the target url, not an id; onImageClick reads the url again
            // from productEntity by position rather than from this map.
            map.put("id", productEntity.getList().getCarousel().get(i).getUrl());
            map.put("image", productEntity.getList().getCarousel().get(i).getThumbnail());
            list.add(map);
        }
        mBinding.ivCarousel.setImageResources(list, mAdCycleViewListener);
    }

    private ImageCycleViewHome1.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewHome1.ImageCycleViewListener() {

        @Override
        public void displayImage(String imageURL, ImageView imageV) {
            // Image loading is handed to the base fragment's LoadImage.
            LoadImage(imageV, imageURL);
        }

        @Override
        public void onImageClick(Map<String, String> info, int postion, View imageView) {
            Bundle bundle = new Bundle();

            // The url is matched by substring in this order, and the first match wins. The id is
            // the text after the first "&id=", so "...news_detail&id=42" gives "42". A url with
            // none of these markers opens in the web activity.
            if (productEntity.getList().getCarousel().get(postion).getUrl().contains("news_detail")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(postion).getUrl().toString().split("&id=")[1]);
                StartActivity(ActivityInformationDetails.class, bundle);
            } else if (productEntity.getList().getCarousel().get(postion).getUrl().contains("need_detail")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(postion).getUrl().toString().split("&id=")[1]);
                StartActivity(ActivityAsToBuyDetail.class, bundle);
            } else if (productEntity.getList().getCarousel().get(postion).getUrl().contains("company_home")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(postion).getUrl().toString().split("&id=")[1]);
                StartActivity(ActivityCompanyNew.class, bundle);
            } else if (productEntity.getList().getCarousel().get(postion).getUrl().contains("product_detail")) {
                bundle.putString("id", productEntity.getList().getCarousel().get(postion).getUrl().toString().split("&id=")[1]);
                StartActivity(ActivityProductDetail.class, bundle);
            } else {
                bundle.putString("url", productEntity.getList().getCarousel().get(postion).getUrl());
                StartActivity(ActivityWeb.class, bundle);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Answers for the inner scroll view in the given direction and returns false when the
        // binding has no scroll view.
        return mBinding.scrollView != null && mBinding.scrollView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (mBinding.scrollView != null) {
            // Passes the remaining fling distance y on as a smooth scroll; duration is not used.
            mBinding.scrollView.smoothScrollBy(0, y);
        }
    }

}
