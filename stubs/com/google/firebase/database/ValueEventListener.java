package com.google.firebase.database;

/**
 * Replacement for the remote settings database: receives the answer to a read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
