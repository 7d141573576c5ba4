/*
 * Entry activity that leaves all setup to the social library's WXCallbackActivity and adds no
 * behaviour of its own.
 */
package com.jalviza.pth.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
