/*
 * Loads classes by name through a class loader that can be set. By default this is the context
 * loader of the thread that first asks, cached from then on.
 */
package app.logging;

public class ClassLoaderUtil {
    public static ClassLoader classLoader;
    public static ClassLoader getClassLoader() {
        if (null == classLoader) {
            classLoader = Thread.currentThread().getContextClassLoader();
        }
        return classLoader;
    }
    public static Class<?> loadClassForName(String className)  throws ClassNotFoundException {
        Class<?> clazz = null;
        try {
            clazz = ClassLoaderUtil.getClassLoader().loadClass(className);
        }catch(Exception e) {
            // falls back to Class.forName below
        }
        // Reached when the loader failed, including a null loader; a ClassNotFoundException from
        // Class.forName goes to the caller.
        if (null == clazz) {
            clazz = Class.forName(className);
        }
        return clazz;
    }

    public static void setClassLoader(ClassLoader arg) {
        ClassLoaderUtil.classLoader = arg;
    }
}
