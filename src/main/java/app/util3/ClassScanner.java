/*
 * Finds the classes of a package. It asks the context class loader for every resource matching the
 * package's directory path, then walks either a jar's entries or a directory tree for each result.
 * Each candidate is loaded with Class.forName and only then dropped if it lacks the requested
 * annotation or the filename filter rejects it. Classes from all matching roots go into one list
 * in enumeration order, and duplicates across roots are not removed.
 */
package app.util3;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 扫描指定包中的类，可按注解和文件名过滤。
 */
public class ClassScanner {

  /**
   * 得到指定包中符合条件的类集合
   * @param packName
   *          包名
   * @param isRecursion
   *          是否遍历子包
   * @return 返回满足条件的所有类对象
   * @throws ClassNotFoundException
   * @throws IOException 
   */
  public static <A extends Annotation> List<Class<?>> listClasses(String packName, boolean isRecursion) throws ClassNotFoundException, IOException {
    // Passing null for both the annotation and the filter keeps every class found.
    return ClassScanner.listClassesWithFilter(packName, isRecursion, null, null);
  }

  /**
   * 扫描指定包中的类，ann 不为空时只保留带该注解的类，filter 不为空时按文件过滤。
   */
  public static <A extends Annotation> List<Class<?>> listClassesWithFilter(String packName, boolean isRecursion, Class<A> ann, FilenameFilter filter) throws ClassNotFoundException, IOException {
    List<Class<?>> classList = new ArrayList<Class<?>>();
    // Turns app.util3 into app/util3, the slash-separated form that getResources looks up.
    String packageDirName = packName.replaceAll("\\.", "/");
    Enumeration<URL> urlEnumeration = Thread.currentThread().getContextClassLoader().getResources(packageDirName);
    while (urlEnumeration.hasMoreElements()) {
      URL url = urlEnumeration.nextElement();
      if (url == null) continue;
      String protocol = url.getProtocol();
      // Resources whose protocol is neither file nor jar are skipped without any message.
      if (!protocol.equalsIgnoreCase("file")) {
        if (protocol.equalsIgnoreCase("jar")) {
          JarURLConnection jarURLConnection = (JarURLConnection) url.openConnection();
          JarFile jarFile = jarURLConnection.getJarFile();
          File sourceFile = new File(jarFile.getName());
          // The whole jar is enumerated, not only the entries under packageDirName.
          Enumeration<JarEntry> entryEnumeration = jarFile.entries();
          while (entryEnumeration.hasMoreElements()) {
            JarEntry jarEntry = entryEnumeration.nextElement();
            String fileName = jarEntry.getName();
            if (fileName.endsWith(".class")) {
              // For example, app/util3/Foo.class becomes app.util3.Foo.
              String ajustedClassName = fileName.substring(0, fileName.lastIndexOf(".")).replaceAll("/", ".");
              boolean flag = false;
              if (isRecursion) {
                flag = true;
              } else {
                String packageName = ajustedClassName.substring(0, ajustedClassName.lastIndexOf("."));
                // Without recursion, a class is kept only if its package equals packName exactly,
                // so app.util3.sub.Bar is dropped.
                if (packageName.equals(packName)) {
                  flag = true;
                }
              }
              if (flag) {
                // Class.forName loads and initializes the class, running its static initializers,
                // before either filter is applied.
                Class<?> clazz = Class.forName(ajustedClassName);
                if (ann != null && clazz.getAnnotation(ann) == null) {
                  continue;
                }
                // For jar entries the filter receives the jar file as its directory and the full
                // entry path as its name.
                if (filter != null && !filter.accept(sourceFile, jarEntry.getName())) {
                  continue;
                }
                classList.add(clazz);
              }
            }
          }
        }
      } else {
        String folderStr = url.getPath();
        File folder = new File(folderStr);
        String folderPath = folder.getCanonicalPath();
        folderPath = UrlUtils.normalizePath(folderPath + "/");
        String asteriskPath = "/" + packageDirName + "/";
        // Example: the folder path /work/classes/app/util3/ contains /app/util3/ at index 13. The
        // increment makes it 14, so rootPath is /work/classes/ and cutLength is 14.
        int asteriskIndex = folderPath.indexOf(asteriskPath);
        int cutLength = -1;
        if (asteriskIndex > -1) {
          asteriskIndex++;
          String rootPath = folderPath.substring(0, asteriskIndex);
          cutLength = rootPath.length();
        }
        // If the package path is not found in the folder path, the break ends the whole scan, and
        // later resources are never visited.
        if (cutLength > -1) {
          List<String> fullFilePaths = FileUtil2.listFilesFiltered(folder, new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
              return (dir.isFile() && name.endsWith(".class")) || dir.isDirectory();
            }
          }, isRecursion ? Integer.MAX_VALUE : 1);
          for (String fullFilePath : fullFilePaths) {
            if (!fullFilePath.endsWith(".class")) {
              continue;
            }
            String className = fullFilePath.substring(cutLength);
            // Removes the 6 characters of ".class"; with cutLength 14,
            // /work/classes/app/util3/Foo.class ends up as app.util3.Foo.
            className = className.substring(0, className.length() - 6);
            className = className.replaceAll("\\/", ".");
            Class<?> clazz = Class.forName(className);
            if (ann != null && clazz.getAnnotation(ann) == null) {
              continue;
            }
            File sourceFile = new File(fullFilePath);
            // Unlike the jar branch, the filter here gets the class file itself and its simple
            // name.
            if (filter != null && !filter.accept(sourceFile, sourceFile.getName())) {
              continue;
            }
            classList.add(clazz);
          }
        } else {
          break;
        }
      }
    }
    return classList;
  }
}
