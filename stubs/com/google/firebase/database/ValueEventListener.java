/*
 * Stand-in for the Firebase Realtime Database's listener (the database is a server that can't be
 * had here; see FirebaseDatabase).
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
