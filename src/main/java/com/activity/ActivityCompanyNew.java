/*
 * Shows a company's shop page: a header with name, business, follower count, background and logo,
 * a follow button, and four tabbed fragments under a scrollable layout. onCreate reads the company
 * id, wires clicks and scroll listeners, then requests the detail through httpGetRequset with
 * request id 0. responseSucceed parses it into entity and posts to handler, which fills the header
 * and builds the tabs. Follow and unfollow go out with request id 1 and are chosen by the entity's
 * collect_code, "40005" or "40006". tabAdapter stays null until the detail arrives, so scroll
 * callbacks check it first; the scroll offset is saved with instance state and restored after
 * layout.
 */
package com.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.ViewPagerAdapter;
import com.base.BaseActivity;
import com.base.BaseCompanyFragment;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.CompanyNewEntity;
import com.fragment.FragmentCompanyAsktoBuy;
import com.fragment.FragmentCompanyFriendCicle;
import com.fragment.FragmentCompanyHome;
import com.fragment.FragmentCompanyProductList;
import com.squareup.okhttp.FormEncodingBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.ActivityCompanyNewBinding;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.OnScrollChangedListener;

public class ActivityCompanyNew extends BaseActivity implements IHttpRequest{
    private ActivityCompanyNewBinding binding=null;
    /**
     * Icons and titles are parallel arrays indexed by tab position, in the same order initFragment
     * adds the fragments.
     */
    private int[] mIconSelect = {R.mipmap.dianpushouye, R.mipmap.quanbubaobei, R.mipmap.shangjiaqiugou, R.mipmap.dianpudongtai};
    private String[] mTitleSelect = {"店铺首页", "全部宝贝", "商家求购", "店铺动态"};

    private CompanyNewEntity entity = new CompanyNewEntity();


    /**
     * Default used only when the launching intent has no extras; otherwise replaced by the "id"
     * extra.
     */
    private String mCompanyId = "12";
    private TabAdapter tabAdapter;
    /**
     * Filled by initFragment and shared with TabAdapter, which reads fragments from it by
     * position.
     */
    private List<BaseCompanyFragment> fragmentList = new ArrayList<>();
    /**
     * Bundle key under which the scrollable layout's y offset is saved and restored.
     */
    private static final String ARG_LAST_SCROLL_Y = "arg.LastScrollY";

    /**
     * The message's what value is not checked; any message fills the header from entity, so it
     * must be sent only after entity holds a parsed detail. It also calls initFragment, so the
     * tabs are built only once the detail has arrived.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            binding.tvTitle.setText(entity.getList().getCompany_info().getName());
            binding.tvTips.setText(entity.getList().getCompany_info().getBusiness());
            binding.tvFocus.setText(entity.getList().getCompany_info().getCollect_count());
            LoadImage(binding.imgCompanyBg, entity.getList().getCompany_info().getBgimg());
            LoadImage(binding.imgHead, entity.getList().getCompany_info().getLogo());

            if (entity.getList().getCompany_info().getCollect_code().equals("40005")) { //未关注
                binding.btnCollect.setText("+关注");
            } else { //已经关注
                binding.btnCollect.setText("已关注");
            }

            // Shown here, once entity holds the collect_code that the click handler reads.
            binding.btnCollect.setVisibility(View.VISIBLE);

            initFragment();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(context,R.layout.activity_company_new);

        initToolBar(binding.toolbar,"",binding.btnsearch);

        initBundle();
        initClick();
        initData();
        // Only a recreated activity has a saved offset; posting defers the scroll until the layout
        // has run, so scrollTo has a laid-out view to act on.
        if(savedInstanceState != null){
            final int y = savedInstanceState.getInt(ARG_LAST_SCROLL_Y);
            binding.mScrollableLayout.post(new Runnable() {
                @Override
                public void run() {
                    binding.mScrollableLayout.scrollTo(0, y);
                }
            });
        }
    }

    private void initBundle() {

        Intent intent = getIntent();
        Bundle mBundle = intent.getExtras();

        if (mBundle != null) {
            mCompanyId = mBundle.getString("id");
        }
    }

    private void initClick() {

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //收藏与取消
        binding.btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any code other than these two makes the tap do nothing.
                if (entity.getList().getCompany_info().getCollect_code().equals("40005")) { //未关注
                    collect();
                } else if (entity.getList().getCompany_info().getCollect_code().equals("40006")) { //已经关注
                    alreadyCollected();
                }
            }
        });

        // The scrollable layout defers to the fragment of the currently shown tab to decide
        // whether inner content can still scroll. Until the detail has loaded there are no tabs.
        binding.mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                return tabAdapter != null && tabAdapter.canScrollVertically(binding.viewpager.getCurrentItem(), direction);
            }
        });

        binding.mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                if (tabAdapter != null) {
                    tabAdapter.getItem(binding.viewpager.getCurrentItem()).onFlingOver(y, duration);
                }

            }
        });

        binding.mScrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                // The tabs stay put until the layout reaches maxY and then shift by the overshoot:
                // with maxY 600, y 650 gives 50, while y 300 gives 0.
                float tabsTranslationY;
                if (y < maxY) {
                    tabsTranslationY = 0;
                } else {
                    tabsTranslationY = (float) (y - maxY);
                }
                binding.tabs.setTranslationY(tabsTranslationY);

                // Header moves at half the scroll speed; y / 2 is integer division, so y 301 gives
                // 150.
                binding.header.setTranslationY(y / 2);
            }
        });

    }

    private void initData() {
        startLoad(3);
        // Request id 0 makes responseSucceed treat the reply as the detail load.
        String url = "apps/company/detail?id="+mCompanyId+"&token="+ UserUntil.getToken(context);
        httpGetRequset(ActivityCompanyNew.this, url, CompanyNewEntity.class, null, 0);
    }

    @Override
    public void responseSucceed(int i, String s, Object o) {
        stopLoad();
        try {
            JSONObject json = new JSONObject(s);
            // getString throws when "code" or "hint" is missing; that JSONException is caught
            // below and only printed.
            if (json.getString("code").equals("40000")) {
                if (i == 0) {
                    // The whole body is parsed with fastjson and replaces entity, which the
                    // handler and the follow button then read.
                    entity = com.alibaba.fastjson.JSONObject.parseObject(s, CompanyNewEntity.class);
                    handler.sendEmptyMessage(1);
                } else if (i == 1) {
                    // For follow and unfollow (id 1), the label and the kept collect_code are
                    // flipped, so the next tap undoes this one.
                    if (entity.getList().getCompany_info().getCollect_code().equals("40005")) {
                        binding.btnCollect.setText("已关注");
                        entity.getList().getCompany_info().setCollect_code("40006");
                    } else {
                        binding.btnCollect.setText("+关注");
                        entity.getList().getCompany_info().setCollect_code("40005");
                    }
                    Toast(json.getString("hint"));
                }
            } else {
                // Failure for either request only shows the hint; entity and the button label stay
                // unchanged.
                Toast(json.getString("hint"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getCount comes from mTitleSelect, not from the list, so fragmentList must hold at least as
     * many fragments as there are titles or getItem would go out of range.
     */
    class TabAdapter extends ViewPagerAdapter {
        private List<BaseCompanyFragment> fragmentList;

        public TabAdapter(FragmentManager fm, List<BaseCompanyFragment> fragmentList) {
            super(fm, fragmentList);
            this.fragmentList = fragmentList;
        }

        @Override
        public BaseCompanyFragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mTitleSelect.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleSelect[position];
        }

        /**
         * 初始化tab
         */
        public View getTabView(int position) {
            // Inflated without a parent because TabLayout attaches it as the tab's custom view.
            View view = context.getLayoutInflater().inflate(R.layout.icon_layout, null);
            TextView txt_title = (TextView) view.findViewById(R.id.title_tv);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            img.setImageResource(mIconSelect[position]);
            txt_title.setText(mTitleSelect[position]);
            return view;
        }
    }

    private void initFragment() {
        // One bundle carrying the company id is shared by all four fragments.
        Bundle bundle = new Bundle();
        bundle.putString("id",mCompanyId);

        FragmentCompanyHome fragmentCompanyHome = new FragmentCompanyHome();
        fragmentCompanyHome.setArguments(bundle);
        fragmentList.add(fragmentCompanyHome);

        FragmentCompanyProductList fragmentCompanyProductList = new FragmentCompanyProductList();
        fragmentCompanyProductList.setArguments(bundle);
        fragmentList.add(fragmentCompanyProductList);

        FragmentCompanyAsktoBuy fragmentAsktoBuy = new FragmentCompanyAsktoBuy();
        fragmentAsktoBuy.setArguments(bundle);
        fragmentList.add(fragmentAsktoBuy);

        FragmentCompanyFriendCicle fragmentFriendCicle = new FragmentCompanyFriendCicle();
        fragmentFriendCicle.setArguments(bundle);
        fragmentList.add(fragmentFriendCicle);

        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewpager.setAdapter(tabAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, so the custom views
        // below can only be set after it.
        binding.tabs.setupWithViewPager(binding.viewpager);

        //设置每个tab的显示图标和文字
        for (int i = 0; i < mTitleSelect.length; i++) {
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            tab.setCustomView(tabAdapter.getTabView(i));
        }

        // The listener is attached after this, so the first tab's selected colour is applied by
        // hand.
        changeTabSelect(binding.tabs.getTabAt(0));
        binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //点击加入收藏
    private void collect() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("title", entity.getList().getCompany_info().getName());
        builder.add("favorite_category", "3");
        builder.add("aid", mCompanyId);
        builder.add("token", UserUntil.getToken(context));

        String url = "apps/general/collectAdd" ;
        startLoad(3);
        // Request id 1 routes the reply to the follow branch of responseSucceed; collectDel below
        // uses the same id.
        httpPostRequset(ActivityCompanyNew.this, url, builder, null, null, 1);
    }

    //已经收藏的需要取消收藏
    private void alreadyCollected() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("aid", mCompanyId);
        builder.add("favorite_category", "3");
        builder.add("token", UserUntil.getToken(context));

        String url = "apps/general/collectDel" ;
        startLoad(3);
        httpPostRequset(ActivityCompanyNew.this, url, builder, null, null, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved before super so the offset goes into the same bundle that onCreate later reads.
        outState.putInt(ARG_LAST_SCROLL_Y, binding.mScrollableLayout.getScrollY());
        super.onSaveInstanceState(outState);
    }


    /**
     * Picks the page by comparing the tab's title text, so these strings must match mTitleSelect;
     * a title outside the four leaves the page unchanged.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        TextView txt_title = (TextView) tab.getCustomView().findViewById(R.id.title_tv);
        txt_title.setTextColor(getResources().getColor(R.color.app_indicator));
        if (txt_title.getText().toString().equals("店铺首页")) {
            binding.viewpager.setCurrentItem(0);
        } else if (txt_title.getText().toString().equals("全部宝贝")) {
            binding.viewpager.setCurrentItem(1);
        } else if (txt_title.getText().toString().equals("商家求购")) {
            binding.viewpager.setCurrentItem(2);
        } else if (txt_title.getText().toString().equals("店铺动态")) {
            binding.viewpager.setCurrentItem(3);
        }

    }

    /**
     * Resets the title colour to black; the page is left to the newly selected tab.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        TextView txt_title = (TextView) tab.getCustomView().findViewById(R.id.title_tv);
        txt_title.setTextColor(getResources().getColor(R.color.black));
    }

}
