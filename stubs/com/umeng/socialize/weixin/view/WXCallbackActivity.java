// Stand-in for the Umeng share SDK's WeChat callback activity (not served): no sharing here, so it
// does nothing beyond being an Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
