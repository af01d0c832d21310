/*
 * Keeps a process-wide registry of SimpleCache singletons found by scanning a package, and reloads
 * one of them on request by class name. addCachesFromPackage fills both the caches list and the
 * cacheByName map, keyed by the runtime class name of each instance, and reloadCache looks entries
 * up in that map. Both methods are synchronized on the manager, so a scan and a reload never
 * overlap.
 */
package cache;

import app.logging.LogFactory;
import app.logging.Logger;
import app.util3.ClassScanner;

import java.io.File;
import java.io.FilenameFilter;
import java.io.ObjectStreamException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheSimpleManager {

   static public Logger log = LogFactory.getLog(CacheSimpleManager.class);

   static volatile public CacheSimpleManager instance = new CacheSimpleManager();

   public List<SimpleCache> caches = new ArrayList<>();

   /**
    * Kept in step with caches: an entry goes into both or neither, so this map also keeps
    * duplicates out of the list.
    */
   public Map<String, SimpleCache> cacheByName = new ConcurrentHashMap<>();

   static public CacheSimpleManager getInstance() {
      return CacheSimpleManager.instance;
   }

   /**
    * Returns how many caches were newly registered. A null or blank package name skips the scan
    * and returns 0, and caches already present by class name are not counted again.
    */
   public synchronized int addCachesFromPackage(String packageName) {
      if (log.isTraceEnabled()) log.debug("CacheSimpleManger.add: packageName=" + packageName);
      int result = 0;
      try {
         List<Class<?>> actions = new ArrayList<>(100);
         if (packageName != null && !"".equalsIgnoreCase(packageName.trim())) {
            actions.addAll(ClassScanner.listClassesWithFilter(packageName, true, null,
               new FilenameFilter() {
                  @Override
                  public boolean accept(File dir, String name) {
                     // Only file names ending in Cache.class are offered, so classes named
                     // otherwise are ignored even if they implement SimpleCache.
                     if (name.endsWith("Cache.class")) {
                        return true;
                     }
                     return false;
                  }
               }));
         }
         int classListSize = actions.size();
         if (log.isTraceEnabled())
            log.debug("CacheSimpleManger.add: packageName=" + packageName + " classListSize=" + classListSize);
         for (Class<?> clazz : actions) {
            try {
               // static method name
               Method m = clazz.getMethod("getInstance");
               // Invoking with a null target needs getInstance to be public and static. A missing
               // or non-static method, or a result that is not a SimpleCache, throws here; the
               // catch below logs it and moves on to the next class.
               SimpleCache cacheSimple = (SimpleCache) m.invoke(null);
               if (cacheSimple == null) {
                  log.error("CacheSimpleManger.add: cacheSimple == null clazz.getName()=" + clazz.getName());
                  continue;
               }
               // The key is the class of the returned object, which can differ from the scanned
               // class if getInstance returns a subclass.
               String cacheName = cacheSimple.getClass().getName();
               if (!this.cacheByName.containsKey(cacheName)) {
                  result++;
                  if (log.isTraceEnabled())
                     log.debug("CacheSimpleManger.add: cacheName=" + cacheName);
                  this.caches.add(cacheSimple);
                  this.cacheByName.put(cacheName, cacheSimple);
               }
            } catch (Exception e) {
               log.error3("CacheSimpleManger.add: packageName=" + packageName + " classListSize=" + classListSize, e);
            }
         }
      } catch (Exception e) {
         log.error3(e.getMessage(), e);
      } 
      if (log.isDebugEnabled())
         log.info("CacheSimpleManger.add: packageName=" + packageName + " result=" + result);
      return result;
   }

   public List<SimpleCache> getCaches() {
      return this.caches;
   }

   public final Object readResolve() throws ObjectStreamException {
      return getInstance();
   }

   /**
    * Returns 1 when a cache registered under exactly this class name was found and reloaded,
    * otherwise 0. Null becomes an empty string, which matches no registered name.
    */
   public synchronized int reloadCache(String className) {
      if (log.isDebugEnabled())
         log.info("reload: simple cache start: className=" + className);
      className = className == null ? "" : className.trim();
      int reloadResult = 0;
      if (cacheByName.containsKey(className)) {
         reloadResult = 1;
         cacheByName.get(className).reload();
      }
      if (log.isDebugEnabled())
         log.info("reload: simple cache start: className=" + className + " reloadResult=" + reloadResult);
      return reloadResult;
   }

}
