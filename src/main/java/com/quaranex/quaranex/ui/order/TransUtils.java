package com.quaranex.quaranex.ui.order;

import java.util.UUID;

/**
 * Makes the transaction id a checkout screen sends with its orders (SaveOrderModel.transUid), so
 * the server can tell a repeated submit from the same screen from a new order.
 */
public class TransUtils {

    public static String newTransUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
