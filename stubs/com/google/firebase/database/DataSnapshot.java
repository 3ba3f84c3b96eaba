/*
 * Stand-in for the Firebase Realtime Database's snapshot (see FirebaseDatabase): a copy of one
 * node, converted by gson to the class asked for.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** Returns null where the node is empty. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : new Gson().fromJson(value, valueType);
    }
}
