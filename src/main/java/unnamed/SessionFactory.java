/*
 * Single-method factory that builds a session from a cache configuration.
 */
package unnamed;

public interface SessionFactory {
    Session create(CacheConfiguration localCacheConfiguration);
}
