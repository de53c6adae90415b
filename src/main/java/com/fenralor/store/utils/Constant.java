/*
 * Shared keys and codes: intent-extra and broadcast keys passed between screens, login-type
 * values, and request codes. CommonUtil reads STATUS_MESSAGE and STORE_VERIFIED when opening the
 * approval screen, KEY_EMAIL and KEY_CONTACT_NUMBER for the required-info screen, and SETTING_CODE
 * as the settings request code.
 */
package com.fenralor.store.utils;

public class Constant {
    public static final String PRODUCT_ID = "product_id";
    public static final String CAT_ID = "cat_id";
    /**
     * Constant for login type Email used for login
     */
    public static final String LOGIN_TYPE_EMAIL = "email";

    /**
     * Constant for login type facebook used for login
     */
    public static final String LOGIN_TYPE_FACEBOOK = "facebook";

    /**
     * Constant for login type google used for login
     */
    public static final String LOGIN_TYPE_GOOGLE = "google";

    public static final String BROADCAST_INTENT_DATA = "MyStoreData";
    public static final String NOTIFICATION_TYPE = "NotificationType";
    public static final String NOTIFICATION_ORDER_STATUS = "NotificationOrderStatus";
    public static final String NOTIFICATION_DELIVERY_STATUS = "NotificationDeliveryStatus";
    public static final int REQ_CODE_NOTIFICATION = 0;
    public static final String FROM_NOTIFICATION = "FormNotification";
    public static final String ORDER_STATUS = "OrderStatus";
    public static final String ORDERS_LIST = "OrderList";
    public static final String ORDER_ID = "OrderID";
    public static final String ORDER_IS_REJECT = "OrderIsReject";
    public static final String ORDER_PERFORM_ACTION = "OrderPerformAction";
    public static final String IS_PRODUCT_EDIT = "product_edit";
    public static final String KEY_CONTACT_NUMBER = "contactNumber";
    public static final String KEY_EMAIL = "emailAddress";

    public static final String IS_TRUE = "isTrue";

    /**
     * CommonUtil.openSettings uses this request code, so the result of returning from system
     * settings arrives under 120.
     */
    public static final int SETTING_CODE = 120;
    public static final int REQUEST_IMAGE = 112;
    /**
     * goToApprovalActivity sets these two extras as a pair: the message and the verified flag.
     */
    public static final String STATUS_MESSAGE = "statusMessage";
    public static final String STORE_VERIFIED = "storeVerified";
}
