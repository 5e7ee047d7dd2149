// Stand-in for the Sand pay SDK (com.pay.paytypelibrary, not served by Maven Central): its
// entry point, which opens the Sand cashier for an order. Payment is billing, and there is no
// Sand cashier here: the order is never paid and the cashier gives no result back. Only a test
// may set a result, by handing the activity its own onActivityResult with an "orderInfo" extra.
package com.pay.paytypelibrary.base;

import android.app.Activity;

public class PayUtil {

    /** Opens the cashier for the order (the JSON of the merchant's pay request). Pays nothing. */
    public static void CashierPay(Activity activity, String orderJson) {
    }
}
