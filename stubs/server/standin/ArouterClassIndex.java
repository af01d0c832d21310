package standin;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for the device's dex index that ARouter reads (Robolectric shadow of
 * com.alibaba.android.arouter.utils.ClassUtils, registered in robolectric.properties). On a device
 * ARouter lists the classes of a package from the app's dex files to find its route tables
 * (com.alibaba.android.arouter.routes.ARouter$$Root$$..., $$Providers$$, $$Interceptors$$); under
 * Robolectric the app's classes are on the JVM class path, so this lists them from there.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ArouterClassIndex {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String dir = packageName.replace('.', '/');
        Set<String> roots = new HashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            roots.add(new File(entry).getAbsolutePath());
        }
        Enumeration<URL> urls = ArouterClassIndex.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String path = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).getAbsolutePath();
                roots.add(path.substring(0, path.length() - dir.length() - 1));
            }
        }
        for (String root : roots) {
            File file = new File(root);
            if (file.isDirectory()) {
                File[] files = new File(file, dir).listFiles();
                if (files == null) {
                    continue;
                }
                for (File f : files) {
                    if (f.getName().endsWith(".class")) {
                        classNames.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
                    }
                }
            } else if (file.isFile() && root.endsWith(".jar")) {
                try (JarFile jar = new JarFile(file)) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(dir + "/") && name.endsWith(".class") && name.indexOf('/', dir.length() + 1) < 0) {
                            classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return classNames;
    }
}
