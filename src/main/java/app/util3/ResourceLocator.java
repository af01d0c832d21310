/*
 * Looks up a named resource through a class loader, returning null when the loader is null or the
 * resource is absent; findClassPathResource uses this class's own loader.
 */
package app.util3;

import java.net.URL;

public class ResourceLocator {

  public static URL findResource(ClassLoader loader, String name) {
    if (loader == null) {
      return null;
    }
    URL resource = loader.getResource(name);
    return resource;
  }


  public static URL findClassPathResource(String cpRelPath) {
    ClassLoader loader = ResourceLocator.class.getClassLoader();
    URL resource = findResource(loader, cpRelPath);
    return resource;
  }
}
