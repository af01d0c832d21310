/*
 * Adds a size budget on top of WeakValueCache: besides the reference map, a synchronized linked
 * list holds each admitted value directly and currentSize sums sizeOf over that list. put
 * subtracts the replaced value's size, then calls the subclass's evictEldest until the new value
 * fits; remove and clear keep list and total in step. Subclasses supply sizeOf, evictEldest and
 * createReference.
 */
package cache2;

import com.nostra13.universalimageloader.utils.L;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * cache that controls cached objects size
 *
 *
 */
public abstract class SizeLimitedCache<K, V> extends WeakValueCache<K, V> {
	public final int maxSize;
	/**
	 * Only values in this list are counted in currentSize.
	 */
	public final List<V> values;
	public final AtomicInteger currentSize;

	public static final int MAX_SIZE_MB = 16;
	/**
	 * 16 * 1024 * 1024 = 16,777,216; a larger maxSize is still accepted, the constructor only
	 * calls L.w.
	 */
	public static final int MAX_SIZE_BYTES = MAX_SIZE_MB * 1024 * 1024;

	public SizeLimitedCache(int maxSize) {
		values = Collections.synchronizedList(new LinkedList<V>());
		this.maxSize = maxSize;
		currentSize = new AtomicInteger();

		if (maxSize > MAX_SIZE_BYTES) {
			L.w("You set too large memory cache size (more than %1$d Mb)", MAX_SIZE_MB);
		}
	}

	public int getMaxSize() {
		return maxSize;
	}

	@Override
	public void clear() {
		values.clear();
		currentSize.set(0);
		super.clear();
	}

	@Override
	public boolean put(K key, V value) {
		boolean putSuccessfully = false;
		int valueSize = sizeOf(value);
		V oldValue = super.get(key);
		// Subtracting the replaced value first keeps a re-put of the same key from being counted
		// twice.
		if (oldValue != null && values.remove(oldValue)) {
			currentSize.addAndGet(-sizeOf(oldValue));
		}

		int maxSize = getMaxSize();
		int curSize = currentSize.get();
		// A value of maxSize or more is never tracked or counted and put returns false: with
		// maxSize 100, a value of size 100 is rejected and one of 99 fits.
		if (valueSize < maxSize) {
			// With maxSize 100, curSize 80 and valueSize 30, eviction runs until curSize is at
			// most 70; curSize drops only when the evicted value was still in values.
			while (curSize + valueSize > maxSize) {
				V removedValue = evictEldest();
				if (values.remove(removedValue)) {
					curSize = currentSize.addAndGet(-sizeOf(removedValue));
				}
			}
			values.add(value);
			putSuccessfully = true;
			currentSize.addAndGet(valueSize);
		}

		// Runs even when the value was rejected, so the key stays readable through get while its
		// reference holds.
		super.put(key, value);
		return putSuccessfully;
	}

	@Override
	public void remove(K key) {
		// Read before super.remove so its size can be subtracted; a value whose reference was
		// already cleared reads as null and is not subtracted.
		V value = super.get(key);
		if (value != null) {
			if (values.remove(value)) {
				currentSize.addAndGet(-sizeOf(value));
			}
		}
		super.remove(key);
	}

	public abstract int sizeOf(V value);

	/**
	 * Eldest objects should be removed before other objects when cache becomes
	 * 'full'
	 * 
	 * @return eldest value which is removed (or null)
	 */
	public abstract V evictEldest();
}
