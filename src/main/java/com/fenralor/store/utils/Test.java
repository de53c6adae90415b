/*
 * Holds two unrelated helpers. One prints a Base64 SHA-1 digest of each signing certificate of the
 * running app package. The other is an order-status enum that maps numeric status codes onto named
 * states, with several codes allowed to share one state.
 */
package com.fenralor.store.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public class Test {

    public static void main(String[] args) {
        System.out.println("no balance");
    }

    /**
     * Looks up the package's signatures with GET_SIGNATURES, then digests and prints each one in
     * turn to standard output. Any exception during lookup or hashing is caught, which silently
     * ends the loop.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest instance per signature means each printed hash covers only that
                // certificate's bytes.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // DEFAULT ends each printed key with a line break.
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                System.out.println("Hash=>> " + hashKey);
            }
        } catch (Exception e) {
        }
    }

    public enum OrderStatus {
        NEW(1),
        ACCEPTED(2),
        REJECTED(3),
        CANCELLED(4),
        PROCESSING(5),
        DISPATCHED(6, 7, 8),
        COMPLETE(9),
        FAILED(10);
        /**
         * Codes that select this constant: DISPATCHED owns three and every other constant owns
         * one.
         */
        private int[] orderStatus;

        OrderStatus(int... orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Scans constants in declaration order and returns the first whose code list contains
         * status, so 7 gives DISPATCHED. Unmatched values such as 0 or 11 fall back to NEW, never
         * null.
         */
        public static OrderStatus getStatus(int status) {
            for (OrderStatus orderStatus : OrderStatus.values()) {
                for (int i : orderStatus.orderStatus) {
                    if (i == status) {
                        return orderStatus;
                    }
                }
            }
            return NEW;
        }
    }
}
