/*
 * SimpleCache whose entries are kept in a HashMap keyed by the cache key; lookups, inserts and
 * removals all go through that map.
 */
package unnamed;

import java.util.HashMap;

public class HashMapCache<K, V> extends SimpleCache<K, V> {
    public final HashMap<K, SimpleCache.CacheEntry<K, V>> entries = new HashMap<>();

    @Override
    public SimpleCache.CacheEntry<K, V> getEntry(K k) {
        return this.entries.get(k);
    }

    public boolean contains(K k) {
        return this.entries.containsKey(k);
    }

    @Override
    public V putIfAbsent(K k, V v) {
        SimpleCache.CacheEntry cacheEntry = this.entries.get(k);
        // Existing keys are never overwritten; a null return signals insertion, unless the stored
        // value itself is null.
        if (cacheEntry != null) {
            return (V) cacheEntry.value;
        }
        this.entries.put(k, createEntry(k, v));
        return null;
    }

    @Override
    public V remove(K k) {
        // super.remove runs while the entry is still mapped.
        V remove = super.remove(k);
        this.entries.remove(k);
        return remove;
    }
}
