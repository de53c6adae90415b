/*
 * Holds the relative paths used by ApiInterface's @POST annotations, each built from one shared
 * prefix.
 */
package com.fenralor.store.network;

public class EndPoints {


    /**
     * There is no leading slash, so Retrofit appends each path to the base URL's own path, e.g.
     * the default base plus "api/store/login"; a leading slash would resolve from the host root
     * instead.
     */
    private static final String PRE_FIX = "api/store/";

    /**
     * These must stay compile-time constants, because annotation values accept only constant
     * expressions, and joining final String literals with + still counts as one.
     */
    static final String LOGIN = PRE_FIX + "login";
    static final String SOCIAL_REQUIRED_FIELD = PRE_FIX + "social-required-field";
    static final String HOME = PRE_FIX + "home";
    static final String REGISTER = PRE_FIX + "register";
    static final String END_POINT_LOGOUT = PRE_FIX + "logout";
    static final String END_POINT_VERIFY_OTP = PRE_FIX + "contact-verification";
    static final String END_POINT_RESEND_OTP = PRE_FIX + "resend-otp-verification";
    static final String END_POINT_FORGOT_PASS = PRE_FIX + "forgot-password-request";
    static final String END_POINT_FORGOT_PASS_CHANGE = PRE_FIX + "forgot-change-password";
    static final String ORDER_DETAIL = PRE_FIX + "order-details";
    static final String ORDER_HISTORY = PRE_FIX + "order-history";
    static final String UPDATE_ORDER_STATUS = PRE_FIX + "update-order-status";
    static final String GET_UPDATE_OFFER = PRE_FIX + "get-and-update-offer";
    static final String END_POINT_COUNTRY_CURRENCY = PRE_FIX + "country-and-currency-list";
    static final String CHECK_SERVICE_STATUS = PRE_FIX + "check-service-status";
    static final String PRODUCT_lIST = PRE_FIX + "product-list";
    static final String UPDATE_PRODUCT_STATUS = PRE_FIX + "update-product-status";
    static final String UPDATE_CURRENT_STATUS = PRE_FIX + "update-current-status";
    static final String ADD_EDIT_PRODUCT_DETAIL = PRE_FIX + "add-edit-product-detail";
    static final String DELETE_PRODUCT = PRE_FIX + "delete-product";
    static final String EDIT_PROFILE = PRE_FIX + "edit-profile";
    static final String UPDATE_PRODUCT_DETAIL = PRE_FIX + "update-product-detail";
    static final String END_POINT_UPDATE_COUNTRY_CURRENCY = PRE_FIX + "update-country-and-currency";
    static final String GET_UPDATE_SETTING = PRE_FIX + "get-and-update-settings";
    static final String CHANGE_PASS = PRE_FIX + "change-password";
    /**
     * This is the only public constant, so code outside the package can read it; its path text is
     * requested exactly as spelled here.
     */
    public static final String END_POINT_UPDATE_APP = PRE_FIX + "udpate-app";

}
