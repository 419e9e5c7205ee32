package com.google.firebase.database;

/**
 * Replacement for the remote settings database: a failed read. The in-process tree never fails,
 * so nothing makes one here.
 */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
