package com.zensatix.sdk.utils.databases;

/**
 * The bookmark cache database. FlowManager looks its definition up by this class; the definition
 * (unnamed.CacheDatabaseDefinition) names it "cache", version 1.
 */
public final class CacheDB {
    public static final String NAME = "cache";

    public static final int VERSION = 1;
}
