/*
 * Maps each key to a Reference built by the subclass's createReference, so a value can vanish once
 * its reference is cleared. get returns null both for a missing key and for a cleared reference.
 * All access goes through one synchronized map.
 */
package cache2;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class WeakValueCache<K, V> implements Cache2<K, V> {
    public final Map<K, Reference<V>> references = Collections
            .synchronizedMap(new HashMap<K, Reference<V>>());

    @Override
    public void clear() {
        references.clear();
    }

    @Override
    public V get(K key) {
        Reference<V> reference = references.get(key);
        return reference != null ? reference.get() : null;
    }

    @Override
    public Collection<K> keys() {
        // Iterating a synchronizedMap's key set requires holding the map's own lock, so the copy
        // is taken inside it.
        synchronized (references) {
            return new HashSet<K>(references.keySet());
        }
    }

    @Override
    public boolean put(K key, V value) {
        // Replaces any earlier reference for the key and always returns true.
        references.put(key, createReference(value));
        return true;
    }

    @Override
    public void remove(K key) {
        references.remove(key);
    }

    public abstract Reference<V> createReference(V value);
}
