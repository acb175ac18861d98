package com.fragment;

/**
 * The company page's 店铺动态 tab, whose content is outside this code: an empty view, as the
 * 商家求购 tab's.
 */
public class FragmentCompanyFriendCicle extends FragmentCompanyAsktoBuy {
}
