/*
 * Contract that every cache registered by the manager must implement, including reload.
 */
package cache;

import java.util.List;

public interface SimpleCache<T> {
   List<T> getItems();
   void reload();
   T get(String code);
   int size();
}
