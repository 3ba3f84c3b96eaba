/*
 * Stand-in for the Firebase Realtime Database (a server that can't be had here): one in-process
 * JSON tree, shared by every reference that getReference hands out, with gson for conversions.
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(root, path);
    }
}
