/*
 * Small stand-in for the Firebase Realtime Database client library (com.google.firebase.database),
 * written for this project: an in-memory tree shared by the whole process, with only the members
 * the app calls.
 */
package com.google.firebase.database;

/**
 * Why a read was cancelled. The in-memory tree never cancels a read, so nothing creates one yet.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
