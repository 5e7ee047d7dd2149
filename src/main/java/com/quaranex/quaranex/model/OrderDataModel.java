/*
 * Wraps one OrderDashboard holding five int counters that read 0 until set, with a toString that
 * prints four of them.
 */
package com.quaranex.quaranex.model;

import androidx.annotation.NonNull;

@SuppressWarnings("all")
public class OrderDataModel extends BaseModel {

    public OrderDashboard orderDashbord;

    public static class OrderDashboard extends BaseModel {
        public int paymentQty;
        public int receiverQty;
        public int aftersalesQty;
        public int commentQty;
        public int obdQty;

        @NonNull
        @Override
        public String toString() {
            // Prints paymentQty, receiverQty, obdQty and commentQty in that order and leaves out
            // aftersalesQty; values 2, 1, 0 and 3 give
            // paymentQty:2,receiverQty:1,obdQty:0,commentQty:3.
            return "paymentQty:" + paymentQty
                    + ",receiverQty:" + receiverQty
                    + ",obdQty:" + obdQty
                    + ",commentQty:" + commentQty;
        }
    }
}
