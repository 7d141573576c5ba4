// Stand-in for the Ping++ payment SDK (not served): no payment can be made here. createPayment opens
// PaymentActivity, which at once answers the caller's onActivityResult with an unpaid result.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1001;

    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class), REQUEST_CODE_PAYMENT);
    }
}
