// Stand-in for MVPArms: a key/value cache and the factory that builds one per CacheType.
package com.jess.arms.integration.cache;

public interface Cache<K, V> {
    V get(K key);

    V put(K key, V value);

    interface Factory {
        Cache build(CacheType type);
    }
}
