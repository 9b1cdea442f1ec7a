package com.evdafen.base.activity;

/**
 * Base of the login screens (BaseLoginActivity): the BaseActivity helpers without swipe-to-close.
 */
public class RootActivity extends BaseActivity {
}
