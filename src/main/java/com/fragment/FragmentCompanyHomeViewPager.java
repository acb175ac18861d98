/*
 * Shows one ranking tab of a company as up to three product cards. When the tab becomes visible it
 * reads type and id from its arguments and requests page 1. A successful response is parsed and
 * passed to the Handler as message 1, which fills the cards from top_list. An empty list hides
 * this page's card area and, through the static FragmentCompanyHome.fragment field, the parent's
 * tab pager. Each card opens the product detail screen with that item's product id.
 */
package com.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityProductDetail;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.common.UserUntil;
import com.entity.CompanyNewEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.wysg.R;
import org.unionapp.wysg.databinding.FragmentFragmentCompanyHomeViewPagerBinding;

public class FragmentCompanyHomeViewPager extends BaseFragment implements IHttpRequest {

    private FragmentFragmentCompanyHomeViewPagerBinding binding =   null;
    /**
     * Empty until setUserVisibleHint copies it from the arguments set in
     * FragmentCompanyHome.initFragment.
     */
    private String                                      type    =   "";
    private String                                      id      =   "";
    private CompanyNewEntity                            entity  =   new CompanyNewEntity();
    /**
     * Cleared and refilled on each response; card click listeners read it when clicked.
     */
    private List<CompanyNewEntity.ListBean.TopListBean> list    =   new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =   DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_company_home_view_pager, container, false);

        return binding.getRoot();
    }

    private void initData() {
        startLoad(3);
        // The page is always 1, e.g. type "2" and id "12" give
        // "...?id=12&token=<token>&type=2&page=1".
        String url  =   "apps/company/detail?id=" + id + "&token=" + UserUntil.getToken(context) + "&type=" + type + "&page=1";
        // The request tag 0 is not checked in responseSucceed, which treats any successful code
        // the same.
        httpGetRequset(this, url, CompanyNewEntity.class, null, 0);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        try {
            // Only code "40000" updates the cards; any other code leaves them as they were.
            if (new JSONObject(s).getString("code").equals("40000")) {
                entity  =   com.alibaba.fastjson.JSONObject.parseObject(s, CompanyNewEntity.class);
                // Views are updated in the Handler rather than here.
                handler.sendEmptyMessage(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            type    =   getArguments().getString("type");
            id      =   getArguments().getString("id");
            initData();
        }
    }
    /**
     * Created with the fragment, so it posts to the thread that constructed the fragment.
     */
    Handler handler =   new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                // Clearing first keeps repeated loads from stacking duplicate items.
                if (list.size() > 0){
                    list.clear();
                }
                list.addAll(entity.getList().getTop_list());
                if (list.size() == 0){
                    binding.lin.setVisibility(View.GONE);
                    // Hides the whole tab pager in the parent, not just this page; a later
                    // non-empty response shows it again.
                    FragmentCompanyHome.fragment.viewbinding.viewpager.setVisibility(View.GONE);
                }else if (list.size() > 0){
                    FragmentCompanyHome.fragment.viewbinding.viewpager.setVisibility(View.VISIBLE);
                    binding.lin.setVisibility(View.VISIBLE);
                    // Slots two and three start hidden. A list of two items shows the single
                    // second slot; three or more fill the two slots with items two and three.
                    binding.linProductThree.setVisibility(View.GONE);
                    binding.linProductTwo.setVisibility(View.GONE);
                    // The first item always fills the first card when the list is not empty; a
                    // price of "9.9" shows as "¥ 9.9".
                    binding.lin1Tv1.setText(list.get(0).getTitle());
                    binding.lin1Tv2.setText("¥ " + list.get(0).getPrice());
                    binding.lin1Tv3.setText(list.get(0).getSale_num());
                    LoadImage(binding.lin1Img , list.get(0).getImg());
                    binding.lin1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle   =   new Bundle();
                            bundle.putString("id" , list.get(0).getProduct_id());
                            StartActivity(ActivityProductDetail.class , bundle);
                        }
                    });

                   // Exactly two items use the single linProductTwo card for the second item.
                   if (list.size() == 2){
                       binding.linProductTwo.setVisibility(View.VISIBLE);
                       binding.linProductTwoTv1.setText(list.get(1).getTitle());
                       binding.linProductTwoTv2.setText("¥ " + list.get(1).getPrice());
                       binding.linProductTwoTv3.setText(list.get(1).getSale_num());
                       LoadImage(binding.linProductTwoImg , list.get(1).getImg());
                       binding.linProductTwo.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               Bundle bundle   =   new Bundle();
                               bundle.putString("id" , list.get(1).getProduct_id());
                               StartActivity(ActivityProductDetail.class , bundle);
                           }
                       });
                   }else if (list.size() >= 3){
                       // Three or more items fill lin2 and lin3 with items two and three; items
                       // after the third are not shown.
                       binding.linProductThree.setVisibility(View.VISIBLE);
                       binding.lin2Tv1.setText(list.get(1).getTitle());
                       binding.lin2Tv2.setText("¥ " + list.get(1).getPrice());
                       binding.lin2Tv3.setText(list.get(1).getSale_num());
                       LoadImage(binding.lin2Img , list.get(1).getImg());
                       binding.lin2.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               Bundle bundle   =   new Bundle();
                               bundle.putString("id" , list.get(1).getProduct_id());
                               StartActivity(ActivityProductDetail.class , bundle);
                           }
                       });


                       binding.lin3Tv1.setText(list.get(2).getTitle());
                       binding.lin3Tv2.setText("¥ " + list.get(2).getPrice());
                       binding.lin3Tv3.setText(list.get(2).getSale_num());
                       LoadImage(binding.lin3Img , list.get(2).getImg());
                       binding.lin3.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               Bundle bundle   =   new Bundle();
                               bundle.putString("id" , list.get(2).getProduct_id());
                               StartActivity(ActivityProductDetail.class , bundle);
                           }
                       });
                   }

                }

            }
        }
    };
}
