/*
 * Builds and caches two Retrofit clients, one for the store backend and one for the push service.
 * Each has 60-second connect and read timeouts and a Gson converter. Callers use only the two
 * public getters. Each getter builds its client on first use and returns that same instance
 * afterwards. Base URLs come from system properties read once when the class loads, with built-in
 * defaults as the fallback.
 */
package com.fenralor.store.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Read when the class initialises, so setting the property later has no effect; Retrofit
     * rejects a base URL that does not end with '/'.
     */
    private static final String BASE_URL = System.getProperty("store.api.url", "https://admin.store-backend.example/");

    private static final String FIREBASE_BASE_URL = System.getProperty("store.push.url", "https://fcm.googleapis.com/fcm/");
    private static Retrofit retrofit = null;
    private static Retrofit retrofitFirebase = null;
    private static ApiInterface apiInterface;
    private static ApiInterface firebaseInterface;

    private static Retrofit getClient() {
        if (ApiClient.retrofit == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 60000 ms is 60 seconds, used for both connecting and reading.
            int time = 60000;
            builder.connectTimeout(time, TimeUnit.MILLISECONDS);
            builder.readTimeout(time, TimeUnit.MILLISECONDS);

            ApiClient.retrofit = new Retrofit.Builder()
                    .baseUrl(ApiClient.BASE_URL)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


        }

        return ApiClient.retrofit;
    }

    // return retrofit instance for firebase
    private static Retrofit getFirebaseApiInstance() {
        if (ApiClient.retrofitFirebase == null) {


            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                    .build();


            ApiClient.retrofitFirebase = new Retrofit.Builder()
                    .baseUrl(ApiClient.FIREBASE_BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


        }
        return ApiClient.retrofitFirebase;
    }


    public static ApiInterface getApiInterface() {
        if(apiInterface == null) {
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
        }
        return apiInterface;
    }

    // return firebase interface
    public static ApiInterface getFirebaseInterface() {
        if (firebaseInterface == null) {
            firebaseInterface = ApiClient.getFirebaseApiInstance().create(ApiInterface.class);
        }
        return firebaseInterface;
    }
}
