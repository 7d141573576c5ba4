// Stand-in for the Ping++ payment SDK's payment screen (not served): there is no payment channel, so
// it finishes at once with pay_result "invalid" (no payment app); a payment never succeeds.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "invalid");
        result.putExtra("error_msg", "no payment channel available");
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
