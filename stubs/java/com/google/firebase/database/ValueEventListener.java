/*
 * Small stand-in for the Firebase Realtime Database client library (com.google.firebase.database),
 * written for this project: an in-memory tree shared by the whole process, with only the members
 * the app calls.
 */
package com.google.firebase.database;

/**
 * Receives the value at a location: once for a single-value read, and on every change for a
 * lasting listener. Called on the main thread.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
