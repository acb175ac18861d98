package com.activity;

import com.base.BaseActivity;

/**
 * A buy request's details (extra id); they are outside this code.
 */
public class ActivityAsToBuyDetail extends BaseActivity {
}
