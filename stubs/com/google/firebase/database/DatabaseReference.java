/*
 * Stand-in for the Firebase Realtime Database's reference (see FirebaseDatabase): a path into the
 * in-process JSON tree.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final JsonObject root;
    private final String path;

    DatabaseReference(JsonObject root, String path) {
        this.root = root;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(root, path + "/" + pathString);
    }

    /** Replaces the node at this path with the value's fields; null removes it. */
    public void setValue(Object value) {
        JsonObject parent = root;
        String[] keys = keys();
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = parent.get(keys[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(keys[i], next);
            }
            parent = next.getAsJsonObject();
        }
        String last = keys[keys.length - 1];
        if (value == null) {
            parent.remove(last);
        } else {
            parent.add(last, new Gson().toJsonTree(value));
        }
    }

    /** Hands the node's snapshot, as it is then, to the listener on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(read())));
    }

    private JsonElement read() {
        JsonElement node = root;
        for (String key : keys()) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node == null || node.isJsonNull() ? null : node.deepCopy();
    }

    private String[] keys() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
