/*
 * String constants for chat: two request header lines, node and field names for stored chat data,
 * and key strings with a KEY_ prefix.
 */
package com.fenralor.store.utils;

public class ChatConstant {

    /**
     * Both are written as complete "Name:value" header lines rather than as separate names and
     * values.
     */
    public static final String AUTH = "Authorization:key=YOUR_FCM_SERVER_KEY";
    public static final String CONTENT_TYPE = "Content-Type:application/json";
    public static final String USERS = "users";
    public static final String CHAT = "chat";
    public static final String MESSAGES = "messages";
    /**
     * FCM_TOKEN and NEW_USER_FCM_TOKEN have the same value, "fcm_token", so both name the same
     * field.
     */
    public static final String FCM_TOKEN = "fcm_token";
    public static final String LAST_MSG_OF_CHATTING = "lastMsgOfChatting";

    public static final String KEY_CHAT_WITH_ID = "keyChatWithId";
    public static final String KEY_CHAT_WITH_IMAGE = "keyChatWithImage";
    public static final String KEY_CHAT_WITH_NAME = "keyChatWithName";
    public static final String KEY_CHAT_WITH_SERVICES_NAME = "keyChatWithServicesName";
    public static final String KEY_CHAT_WITH_FCM_TOKEN = "keyChatWithFCMToken";
    public static final String KEY_DRIVER_ID = "keyDriverId";
    public static final String KEY_DRIVER_NAME = "keyDriverName";
    public static final String KEY_IS_FROM_CHAT_NOTIFICATION = "keyIsFromChatNotification";
    public static final String KEY_IS_FROM_CHAT_HISTORY = "keyIsFromChatHistory";

    public static final String USER_SERVICES_NAME = "services";
    /**
     * The stored field names differ from the constant names: USER_ID and USER_NAME map to
     * "receiver_id" and "receiver_name".
     */
    public static final String USER_ID = "receiver_id";
    public static final String USER_NAME = "receiver_name";
    public static final String USER_PROFILE = "profile_picture";
    public static final String USER_LAST_MESSAGE = "last_message";
    public static final String USER_DATE_TIME = "created_at";
    public static final String NEW_USER_FCM_TOKEN = "fcm_token";
    public static final String USER_ID_CODE = "u_";
    public static final String PROVIDER_ID_CODE = "p_";



    /*Firebase Database user data*/
    public static final String FB_SENDER_NAME = "sender_name";
    public static final String FB_SENDER_ID = "sender_id";
    public static final String FB_MESSAGE = "message";
    /**
     * FB_SEEN_TIME and FB_SEEN are separate fields, "seen_time" and "seen".
     */
    public static final String FB_SEEN_TIME="seen_time";
    public static final String FB_SEEN="seen";
    /**
     * A message's time is stored under the field name "date".
     */
    public static final String FB_MESSAGE_TIME = "date";

}
