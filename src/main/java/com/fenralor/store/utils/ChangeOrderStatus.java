/*
 * Integer codes for order status changes. The values are not consecutive, so use them by name
 * rather than computing them.
 */
package com.fenralor.store.utils;

/**
 * Class store Change in order status
 */
public class ChangeOrderStatus {

    public static final int CHANGE_ORDER_ACCEPT = 2;
    public static final int CHANGE_ORDER_REJECT = 3;

    public static final int CHANGE_ORDER_START_PROCESSING = 5;
    public static final int CHANGE_ORDER_DISPATCH = 8;

}
