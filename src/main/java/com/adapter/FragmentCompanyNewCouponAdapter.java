/*
 * Binds each coupon of a company to a row that shows its amount after a yuan sign and its
 * condition text.
 */
package com.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.entity.CompanyNewEntity;

import java.util.List;

import org.unionapp.wysg.R;

/**
 * The company's coupons: the amount and when it applies.
 */
public class FragmentCompanyNewCouponAdapter extends BaseQuickAdapter<CompanyNewEntity.ListBean.CompanyCouponBean> {

    public FragmentCompanyNewCouponAdapter(Context context, List<CompanyNewEntity.ListBean.CompanyCouponBean> data) {
        super(R.layout.item_company_coupon, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyNewEntity.ListBean.CompanyCouponBean item) {
        // Example: money 10 shows as "¥10", and the condition string is shown exactly as the
        // server sent it.
        helper.setText(R.id.tv_coupon_money, "¥" + item.getMoney()).setText(R.id.tv_coupon_condition, item.getCondition());
    }
}
