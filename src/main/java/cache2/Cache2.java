/*
 * Generic key-value cache contract whose put reports success.
 */
package cache2;

import java.util.Collection;

public interface Cache2<K, V> {
    V get(K key);
    boolean put(K key, V value);
    void remove(K key);
    void clear();
    Collection<K> keys();
}
