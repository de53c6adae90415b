/*
 * Order states produced by CommonUtil.checkOrderStatus from numeric codes; the declaration order
 * does not follow the order of those codes.
 */
package com.fenralor.store.utils;

public enum OrderStatus {
    NEW,
    ACCEPTED,
    PROCESSING,
    DISPATCHED,
    COMPLETE,
    CANCELLED
}
