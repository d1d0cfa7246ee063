// Stand-in for MVPArms: an LRU cache whose keys starting with "Keep=" are kept for good.
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.Map;

public class IntelligentCache<K, V> extends LruCache<K, V> {
    private final Map<K, V> mKept = new HashMap<>();

    public IntelligentCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public synchronized V get(K key) {
        return mKept.containsKey(key) ? mKept.get(key) : super.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return String.valueOf(key).startsWith("Keep=") ? mKept.put(key, value) : super.put(key, value);
    }
}
