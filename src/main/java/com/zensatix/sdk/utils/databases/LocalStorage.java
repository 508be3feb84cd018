package com.zensatix.sdk.utils.databases;

/**
 * Key class of the "localStorage" database that the application registers at start.
 */
public final class LocalStorage {
    public static final String NAME = "localStorage";
}
