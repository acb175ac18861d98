package com.activity;

import com.base.BaseActivity;

/**
 * 登录: sign-in is outside this code; screens open it when the session has expired.
 */
public class ActivityLogin extends BaseActivity {
}
