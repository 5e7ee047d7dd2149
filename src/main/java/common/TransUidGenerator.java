package common;

import java.util.UUID;

/**
 * Makes the transaction uid an order is saved with, so the server can tell a repeated submit of the
 * same checkout from a new one.
 */
public class TransUidGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
