/*
 * Runs in the background to write the FCM token stored in MyApp.appPref to the Firebase Realtime
 * Database at chat/fcm_token/p_<storeId>. It must run after the store id and token have been saved
 * in prefs.
 */
package com.fenralor.store.utils;

import android.os.AsyncTask;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.fenralor.store.MyApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseUpdateTokenUtil extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "===firebaseUpdate";
    private FirebaseDatabase database;
    private DatabaseReference refUsers;


    @Override
    protected Void doInBackground(Void... voids) {
        // The key is the store id with a "p_" prefix, so store id 42 is written under "p_42".
        String firebaseKey = "p_" + MyApp.appPref.getStoreID();
        database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference().child("chat").child("fcm_token").child(firebaseKey);


        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("fcm_token", MyApp.appPref.getFireBaseToken());

        // setValue replaces the whole node with this one-entry map. The write completes
        // asynchronously and its result is not observed.
        reference.setValue(updateMap);

        return null;
    }
}
