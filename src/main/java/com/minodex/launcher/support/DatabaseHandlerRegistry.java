/*
 * Process-wide holder for one DatabaseHandler, reached through a lazily created singleton whose
 * getInstance is synchronized.
 */
package com.minodex.launcher.support;

public class DatabaseHandlerRegistry {
    private static DatabaseHandlerRegistry instance;

    private DatabaseHandler handler;

    private DatabaseHandlerRegistry() {

    }

    public static synchronized DatabaseHandlerRegistry getInstance() {
        if (instance == null) {
            instance = new DatabaseHandlerRegistry();
        }
        return instance;
    }

    public DatabaseHandler getHandler() {
        return this.handler;
    }

    /**
     * Replaces any earlier handler; getHandler returns null until this has been called.
     */
    public void setHandler(DatabaseHandler handler) {
        this.handler = handler;
    }
}
