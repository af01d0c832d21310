/*
 * Stores values under string keys, each with an absolute expiry time in milliseconds, and drops
 * expired entries both lazily and on a timer. get hides entries whose expiry has passed, while a
 * background task removes them from the store at a fixed period equal to the expiry setting. Reads
 * take the read lock and every mutation, including the sweep, takes the write lock, so a sweep
 * never overlaps a put, remove or clear.
 */
package cache;

import com.daltania.bean.KeyValue;

import app.logging.LogFactory;
import app.logging.Logger;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TimedCache {
   public static final String TAG = "h4.c";

   public static final Logger LOG = LogFactory.getLog(TimedCache.class);

   public final ReadWriteLock lock = new ReentrantReadWriteLock();
   public final String id;
   public final Map<String, KeyValue<Long, Object>> store; //ConcurrentHashMap
   public final long expireMillis;
   /**
    * Each instance starts its own daemon Timer thread.
    */
   public final Timer timer = new Timer(true);
   /**
    * Set only while the sweep holds the write lock; a run that finds it already true skips the
    * sweep.
    */
   public boolean refreshing = false;

   public TimedCache(final String n, final long et) {
      this.id = n;
      this.store = new ConcurrentHashMap<String, KeyValue<Long, Object>>();
      long eq = 5 * 1000;  // min 5 sek : et < eq 
      // Example: et = 1000 gives expireMillis = 5000, while et = 60000 keeps 60000.
      this.expireMillis = et > eq ? et : eq;

      // The first sweep starts expireMillis plus 3 seconds after construction and then repeats
      // every expireMillis; with 5000 it runs at 8 s, 13 s, 18 s and so on.
      timer.schedule(
         new TimerTask() {

            @Override
            public void run() {
               TimedCache.this.lock.writeLock().lock();
               long start = System.currentTimeMillis();
               if (refreshing) {
                  if (LOG.isDebugEnabled())
                     LOG.info(TAG + ".schedule: id=" + id + " isRefreshing=" + refreshing);
               } else { // exclusive
                  try {

                     refreshing = true;
                     if (LOG.isDebugEnabled())
                        LOG.info(TAG + ".schedule: id=" + id + " start...");
                     String key;
                     Map.Entry<String, KeyValue<Long, Object>> e;
                     KeyValue<Long, Object> cv;
                     Iterator<Map.Entry<String, KeyValue<Long, Object>>> it = store.entrySet().iterator();
                     while (it.hasNext()) {
                        e = it.next();
                        key = e.getKey();
                        cv = e.getValue();
                        // Entries whose expiry is earlier than the sweep's start time are removed;
                        // one expiring exactly at start survives until the next run.
                        if (start > cv.getKey()) { // is expire
                           if (LOG.isTraceEnabled())
                              LOG.debug(TAG + ".schedule: id=" + id + " expire key=" + key);
                           it.remove();
                        }
                     }
                     if (LOG.isDebugEnabled())
                        LOG.info(TAG + ".schedule: id=" + id + " end");
                  } catch (Exception e) {
                     LOG.error3(TAG + ".schedule: id=" + id, e);
                  } finally {
                     // Reset in finally so that an exception during the sweep cannot leave later
                     // runs skipping forever.
                     refreshing = false;
                     TimedCache.this.lock.writeLock().unlock();
                  }
                  if (LOG.isDebugEnabled()) {
                     long end = System.currentTimeMillis();
                     LOG.info(TAG + ".schedule: id=" + id + " performance elapsedMilliseconds=" + (end - start));
                  }
               }
            }

         }, new Date(System.currentTimeMillis() + this.expireMillis + (3 * 1000)), this.expireMillis);
   }

   /**
    * Delete all items
    */
   public void clear() {
      if (LOG.isTraceEnabled())
         LOG.debug(TAG + ".clear: id=" + this.id + " start...");
      try {
         this.lock.writeLock().lock();
         this.store.clear();
      } catch (Exception e) {
         LOG.error3(TAG + ".clear: id=" + this.id, e);
      } finally {
         try {
            this.lock.writeLock().unlock();
         } catch (Exception en) {
            LOG.error3(en.getMessage(), en);
         }
      }
      if (LOG.isTraceEnabled())
         LOG.debug(TAG + ".clear: id=" + this.id + " end");
   }

   /**
    * Returns null for a null key, a missing key or an entry past its expiry. An expired entry
    * stays in the store until the sweep or an explicit remove takes it out.
    */
   public Object get(String key) {
      if (key == null) return null;
      this.lock.readLock().lock();
      try {
         KeyValue<Long, Object> cv = this.store.get(key);
         if (cv == null) return null;
         long triggerTime = cv.getKey();
         if (System.currentTimeMillis() > triggerTime) { // is expired
            if (LOG.isTraceEnabled())
               LOG.debug(TAG + ".get: id=" + this.id + " expire key=" + key);
            return null;
         }

         return cv.getValue();
      } finally {
         this.lock.readLock().unlock();
      }
   }

   /**
    * 
    * @param key String
    * @param value Object
    * @return boolean
    *         true -> replace
    *         false -> add
    */
   public boolean put(String key, Object value) {
      final long max_eq = 253402214400000L;  // 9999-12-31 00:00:00 UTC
      // Passing the cap as the term makes putWithTerm store it as the absolute expiry, so these
      // entries never expire.
      return this.putWithTerm(key, value, max_eq);
   }

   /**
    *
    * @param key String
    * @param value Object
    * @param termOfValidity long      
    * @return boolean
    *         true -> replace
    *         false -> add
    */
   public boolean putWithTerm(String key, Object value, long termOfValidity) {
      if (key == null) {
         throw new NullPointerException("key = null");
      }
      if (termOfValidity <= 0) {
         throw new IllegalArgumentException("termOfValidity <= 0");
      }
      this.lock.writeLock().lock();
      long max_et = 253402214400000L;  // 9999-12-31 00:00:00 UTC
      Object old;
      try {
         // termOfValidity is a duration from now unless it reaches the cap, in which case the cap
         // is used as an absolute time. For example, a term of 30000 at now = N stores an expiry
         // of N + 30000.
         long t = (termOfValidity < max_et) ? System.currentTimeMillis() + termOfValidity : max_et;
         KeyValue<Long, Object> cv = new KeyValue<Long, Object>(t, value);
         old = this.store.put(key, cv);
      } finally {
         this.lock.writeLock().unlock();
      }
      // A replaced entry counts as a replace even if it had already expired but had not yet been
      // swept.
      if (old == null) {
         return false; // add
      }
      return true; // replace
   }

   /**
    *
    * @param key
    * @return boolean
    *         true -> delete
    *         false -> element not exists
    */
   public boolean remove(String key) {
      if (key == null) return false;
      // The containsKey check runs without the lock, so the key may vanish before the locked
      // remove; old then comes back null and false is returned.
      if (this.store.containsKey(key)) {
         Object old;
         this.lock.writeLock().lock();
         try {
            old = this.store.remove(key);
         } finally {
            this.lock.writeLock().unlock();
         }
         if (old != null) {
            return true; // delete
         }
         return false; // element not exists
      }
      return false; // element not exists
   }

   /**
    * 
    * @return int
    */
   public int size() {
      this.lock.readLock().lock();
      try {
         // The count includes entries that have expired but have not yet been swept.
         return store.size();
      } finally {
         this.lock.readLock().unlock();
      }
   }

}
