package com.google.firebase.database;

/**
 * Replacement for the remote settings database: a failed read. The in-process tree never fails,
 * so nothing makes one here.
 */
public abstract class DatabaseError {
    public abstract String getMessage();
}
