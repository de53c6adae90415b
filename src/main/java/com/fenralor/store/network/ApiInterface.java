/*
 * Declares every HTTP call the app makes as a Retrofit method; ApiClient turns this interface into
 * a working client. Each method returns a Call that the caller runs or enqueues. Every call is a
 * POST: most are URL-encoded forms, two are multipart uploads and one sends a raw body. Gson
 * parses replies into the model classes or leaves them as raw JSON. Most calls carry the store_id
 * and access_token pair, and many also carry store_service_id. Paths come from EndPoints constants
 * and resolve against the base URL of whichever client built the interface.
 */
package com.fenralor.store.network;

import com.google.gson.JsonObject;
import com.fenralor.store.models.Authentication.AuthModel;
import com.fenralor.store.models.BaseModel;
import com.fenralor.store.models.ForgotPassword;
import com.fenralor.store.models.countryAndCurrencyList.CountryAndCurrencyListPojo;
import com.fenralor.store.models.edit_profile.EditProfileModel;
import com.fenralor.store.models.home_pojo.HomeModel;
import com.fenralor.store.models.offer.OfferModel;
import com.fenralor.store.models.order_detail.OrderDetailModel;
import com.fenralor.store.models.order_history.OrderHistoryModel;
import com.fenralor.store.models.product.AddEditProduct;
import com.fenralor.store.models.product.ProductListModel;
import com.fenralor.store.models.resendOtp.ResendOtpPojo;
import com.fenralor.store.models.setting.SettingModel;
import com.fenralor.store.models.updateApp.UpdateAppPojo;
import com.fenralor.store.models.verifyOtp.VerifyOtpPojo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Rule for the form methods: a String argument passed as null is left out of the request, while
 * int and float arguments are always sent, so the server never sees them as missing.
 */
public interface ApiInterface {

    /**
     * Carries both the email/password fields and the name/login_id fields in one form; any String
     * the caller leaves null is dropped, and login_device always goes out as a number.
     */
    @FormUrlEncoded
    @POST(EndPoints.LOGIN)
    Call<AuthModel> login(@Field("login_type") String loginType,
                          @Field("device_token") String deviceToken,
                          @Field("email") String email,
                          @Field("password") String password,
                          @Field("app_version") String appVersion,
                          @Field("name") String name,
                          @Field("login_id") String loginId,
                          @Field("login_device") int loginDevice,
                          @Field("select_language") String selectLanguage,
                          @Field("select_country_code") String selectCountryCode,
                          @Field("select_currency") String selectCurrency
    );

    /**
     * Sends contact details for an account already identified by store_id and access_token; the
     * reply is an AuthModel, the same type login returns.
     */
    @FormUrlEncoded
    @POST(EndPoints.SOCIAL_REQUIRED_FIELD)
    Call<AuthModel> socialRequiredField(@Field("store_id") int storeId,
                                        @Field("access_token") String accessToken,
                                        @Field("email") String email,
                                        @Field("select_country_code") String selectCountryCode,
                                        @Field("contact_number") String contactNumber
    );

    /**
     * gender and login_device are ints and so always sent, e.g. 0 goes out as "0"; the reply is
     * parsed as AuthModel, like login.
     */
    @FormUrlEncoded
    @POST(EndPoints.REGISTER)
    Call<AuthModel> signUp(@Field("email") String email,
                           @Field("password") String password,
                           @Field("name") String name,
                           @Field("contact_number") String contactNumber,
                           @Field("app_version") String appVersion,
                           @Field("device_token") String deviceToken,
                           @Field("gender") int gender,
                           @Field("login_device") int loginDevice,
                           @Field("select_language") String selectLanguage,
                           @Field("select_country_code") String selectCountryCode,
                           @Field("select_currency") String selectCurrency
    );

    /**
     * Needs only the id and token pair; the reply is the shared BaseModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_LOGOUT)
    Call<BaseModel> callLogoutApi(@Field("store_id") int storeId,
                                  @Field("access_token") String accessToken);

    /**
     * The reply is parsed as ResendOtpPojo, whose int status and message code become 0 when
     * absent.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_RESEND_OTP)
    Call<ResendOtpPojo> callResendOtp(@Field("store_id") int storeId,
                                      @Field("access_token") String accessToken);

    /**
     * The otp is sent as a String, so leading zeros survive, e.g. "0421" goes out exactly as
     * typed.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_VERIFY_OTP)
    Call<VerifyOtpPojo> callVerifyOtpApi(@Field("store_id") int storeId,
                                         @Field("access_token") String accessToken,
                                         @Field("otp") String otp);

    /**
     * Identified only by contact number and country code, with no store_id or access token in the
     * form.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_FORGOT_PASS)
    Call<ForgotPassword> forgotPass(@Field("contact_number") String contactNumber,
                                    @Field("select_country_code") String selectCountryCode
    );


    /**
     * Identified by store_id and otp instead of an access token; the reply is an AuthModel, like
     * login.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_FORGOT_PASS_CHANGE)
    Call<AuthModel> forgotPassChange(@Field("store_id") int storeId,
                                     @Field("otp") String otp,
                                     @Field("new_password") String newPassword,
                                     @Field("app_version") String appVersion,
                                     @Field("login_device") int loginDevice
    );


    /**
     * Sends app_version and login_device along with the usual id and token fields, and reads the
     * reply as HomeModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.HOME)
    Call<HomeModel> getOrders(@Field("store_id") int storeId,
                              @Field("access_token") String accessToken,
                              @Field("store_service_id") int storeServiceId,
                              @Field("login_device") int loginDevice,
                              @Field("app_version") String appVersion

    );

    /**
     * order_id is an int, so every call names an order; 0 is sent as "0", not left out.
     */
    @FormUrlEncoded
    @POST(EndPoints.ORDER_DETAIL)
    Call<OrderDetailModel> getOrderDetail(@Field("store_id") int storeId,
                                          @Field("access_token") String accessToken,
                                          @Field("store_service_id") int storeServiceId,
                                          @Field("order_id") int orderId

    );

    /**
     * filter_type is a bare int that is not checked here; any value, e.g. 0 or -1, is sent as
     * given.
     */
    @FormUrlEncoded
    @POST(EndPoints.ORDER_HISTORY)
    Call<OrderHistoryModel> getOrderHistory(@Field("store_id") int storeId,
                                            @Field("access_token") String accessToken,
                                            @Field("store_service_id") int storeServiceId,
                                            @Field("filter_type") int filterType

    );

    /**
     * Both amounts, the discount type and is_update are sent on every call whatever is_update
     * holds; floats are written with Float.toString, so 2.5f goes out as "2.5" but 10000000f as
     * "1.0E7".
     */
    @FormUrlEncoded
    @POST(EndPoints.GET_UPDATE_OFFER)
    Call<OfferModel> getAndUpdateOffer(@Field("store_id") int storeId,
                                       @Field("access_token") String accessToken,
                                       @Field("store_service_id") int storeServiceId,
                                       @Field("offer_min_bill_amount") float offerMinBillAmount,
                                       @Field("offer_discount") float offerDiscount,
                                       @Field("offer_discount_type") int offerDiscountType,
                                       @Field("is_update") int isUpdate

    );

    /**
     * Takes no arguments and is not a form, so the POST carries an empty body.
     */
    @POST(EndPoints.END_POINT_COUNTRY_CURRENCY)
    Call<CountryAndCurrencyListPojo> getCountryAndCurrency();

    /**
     * Only login_device is sent; the caller reads appVersion and updateApp from the reply through
     * UpdateAppPojo's getters.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_UPDATE_APP)
    Call<UpdateAppPojo> callAppUpdateApi(@Field("login_device") int loginDevice);

    /**
     * Uses AuthModel as the reply type, the same type login returns.
     */
    @FormUrlEncoded
    @POST(EndPoints.CHECK_SERVICE_STATUS)
    Call<AuthModel> checkServiceStatus(@Field("store_id") int storeId,
                                       @Field("access_token") String accessToken
    );

    /**
     * search_product is a String, so null drops the field completely, while an empty string sends
     * the key with no value.
     */
    @FormUrlEncoded
    @POST(EndPoints.PRODUCT_lIST)
    Call<ProductListModel> getProductList(@Field("store_id") int storeId,
                                          @Field("access_token") String accessToken,
                                          @Field("store_service_id") int storeServiceId,
                                          @Field("search_product") String searchProduct
    );

    /**
     * Returns a raw JsonObject rather than a Gson model.
     */
    @FormUrlEncoded
    @POST(EndPoints.UPDATE_PRODUCT_STATUS)
    Call<JsonObject> updateProductStatus(@Field("store_id") int storeId,
                                         @Field("access_token") String accessToken,
                                         @Field("store_service_id") int storeServiceId,
                                         @Field("product_id") int productId,
                                         @Field("product_status") int productStatus
    );

    /**
     * Like updateProductStatus, this returns a raw JsonObject, so the caller reads keys by name
     * and a renamed key is not caught at compile time.
     */
    @FormUrlEncoded
    @POST(EndPoints.UPDATE_CURRENT_STATUS)
    Call<JsonObject> updateCurrentStatus(@Field("store_id") int storeId,
                                         @Field("access_token") String accessToken,
                                         @Field("store_service_id") int storeServiceId,
                                         @Field("update_status") int updateStatus
    );

    /**
     * Sends only ids and no product fields; the product fields themselves travel in the multipart
     * updateProduct call.
     */
    @FormUrlEncoded
    @POST(EndPoints.ADD_EDIT_PRODUCT_DETAIL)
    Call<AddEditProduct> addEditProduct(@Field("store_id") int storeId,
                                        @Field("access_token") String accessToken,
                                        @Field("store_service_id") int storeServiceId,
                                        @Field("product_id") int productId
    );

    /**
     * Sends the same four identifying fields as addEditProduct and reads the reply as BaseModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.DELETE_PRODUCT)
    Call<BaseModel> deleteProduct(@Field("store_id") int storeId,
                                  @Field("access_token") String accessToken,
                                  @Field("store_service_id") int storeServiceId,
                                  @Field("product_id") int productId
    );

    /**
     * Multipart upload: the caller builds each RequestBody part with its media type, and a null
     * RequestBody or a null image part is skipped, so the request can go out without an image.
     */
    @Multipart
    @POST(EndPoints.EDIT_PROFILE)
    Call<EditProfileModel> editProfile(
            @Part("store_id") RequestBody storeId,
            @Part("access_token") RequestBody accessToken,
            @Part("store_service_id") RequestBody StoreServiceId,
            @Part("contact_number") RequestBody contactNumber,
            @Part("select_country_code") RequestBody selectCountryCode,
            @Part("email") RequestBody email,
            @Part MultipartBody.Part image,
            @Part("description") String description,
            @Part("name") RequestBody name,
            @Part("gender") RequestBody gender
    );

    /**
     * rejected_reason may be null and is then left out; the reply is a HomeModel, the same type
     * getOrders returns.
     */
    @FormUrlEncoded
    @POST(EndPoints.UPDATE_ORDER_STATUS)
    Call<HomeModel> updateOrderStatus(@Field("store_id") int storeId,
                                      @Field("access_token") String accessToken,
                                      @Field("store_service_id") int storeServiceId,
                                      @Field("order_id") int orderId,
                                      @Field("update_status") int updateStatus,
                                      @Field("rejected_reason") String rejectedReason
    );


    /**
     * Every product field is its own RequestBody part, so the caller must turn numbers and dates
     * into bodies first; the image is a MultipartBody.Part that carries its own name and may be
     * null.
     */
    @Multipart
    @POST(EndPoints.UPDATE_PRODUCT_DETAIL)
    Call<BaseModel> updateProduct(
            @Part("store_id") RequestBody storeId,
            @Part("access_token") RequestBody accessToken,
            @Part("store_service_id") RequestBody StoreServiceId,
            @Part("product_id") RequestBody productId,
            @Part("service_cat_id") RequestBody serviceCatId,
            @Part("product_name") RequestBody productName,
            @Part("product_cate_id") RequestBody productCateId,
            @Part("product_amount") RequestBody productAmount,
            @Part("discount_amount") RequestBody discountAmount,
            @Part("discount_type") RequestBody discountType,
            @Part("discount_start_date_time") RequestBody discountStartDateTime,
            @Part("discount_expiry_date_time") RequestBody discountExpiryDateTime,
            @Part("description") RequestBody description,
            @Part("status") RequestBody status,
            @Part MultipartBody.Part image,
            @Part("customize_category") RequestBody customizeCategory,
            @Part("size") RequestBody size,
            @Part("options") RequestBody options,
            @Part("toppings") RequestBody toppings,
            @Part("total_stock_size") RequestBody totalStockSize,
            @Part("food_type") RequestBody food_type,
            @Part("product_weight") RequestBody productWeight
    );

    /**
     * Sends the same three selection fields as login and signUp for an existing store; null
     * Strings are omitted.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_UPDATE_COUNTRY_CURRENCY)
    Call<BaseModel> updateCountryAndCurrency(@Field("store_id") int storeId,
                                             @Field("access_token") String accessToken,
                                             @Field("store_service_id") int storeServiceId,
                                             @Field("select_language") String selectLanguage,
                                             @Field("select_country_code") String selectCountryCode,
                                             @Field("select_currency") String selectCurrency
    );


    /**
     * Sends every setting on each call, as floats plus store_timing as one String that the caller
     * encodes. is_update is always included. The reply's etaDeliveryTime is an int even though it
     * is sent as a float, e.g. 30f goes out as "30.0".
     */
    @FormUrlEncoded
    @POST(EndPoints.GET_UPDATE_SETTING)
    Call<SettingModel> getAndUpdateSetting(@Field("store_id") int storeId,
                                           @Field("access_token") String accessToken,
                                           @Field("store_service_id") int storeServiceId,
                                           @Field("eta_delivery_time") float etaDeliveryTime,
                                           @Field("service_radius") float serviceRadius,
                                           @Field("order_min_amount") float orderMinAmount,
                                           @Field("packaging_charges") float packagingCharges,
                                           @Field("store_timing") String storeTiming,
                                           @Field("is_update") int isUpdate
    );

    /**
     * Sends the old and new password as form fields and reads the reply as BaseModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.CHANGE_PASS)
    Call<BaseModel> changePassword(@Field("store_id") int storeId,
                                   @Field("access_token") String accessToken,
                                   @Field("old_password") String oldPassword,
                                   @Field("new_password") String newPassword
    );


    /**
     * The relative path "send" reaches the push service only through
     * ApiClient.getFirebaseInterface; through getApiInterface it resolves against the store base
     * URL. The RequestBody is passed on as given, bypassing the Gson converter, and both fixed
     * headers are added to every call.
     */
    @Headers({"Content-Type:application/json",
            "Authorization:key=YOUR_FCM_SERVER_KEY"})
    @POST("send")
    Call<JSONObject> callSendNotificationToChatWithUser(@Body RequestBody object);


}
