package app.http2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * A cookie store kept in a file, so HttpUtil.installCookieManager's cookies outlive the process.
 * Cookies live in memory as in the JDK's store; every change rewrites the file, one cookie a line
 * (uri, name, value, domain, path, max age, secure; tab-separated), and a new store reads it back.
 */
public class PersistentCookieStore implements CookieStore {
    private final File file;
    private final CookieStore store = new CookieManager().getCookieStore();

    public PersistentCookieStore(File file) {
        this.file = file;
        load();
    }

    public File getFile() {
        return file;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        save();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = store.remove(uri, cookie);
        if (removed) {
            save();
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean removed = store.removeAll();
        save();
        return removed;
    }

    private void load() {
        if (file == null || !file.isFile()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\t", -1);
                if (f.length < 7) {
                    continue;
                }
                HttpCookie cookie = new HttpCookie(f[1], f[2]);
                if (!f[3].isEmpty()) cookie.setDomain(f[3]);
                if (!f[4].isEmpty()) cookie.setPath(f[4]);
                cookie.setMaxAge(Long.parseLong(f[5]));
                cookie.setSecure(Boolean.parseBoolean(f[6]));
                store.add(f[0].isEmpty() ? null : URI.create(f[0]), cookie);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void save() {
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            for (URI uri : store.getURIs()) {
                for (HttpCookie c : store.get(uri)) {
                    if (c.hasExpired()) continue;
                    writer.write(uri + "\t" + c.getName() + "\t" + c.getValue() + "\t"
                            + (c.getDomain() == null ? "" : c.getDomain()) + "\t" + (c.getPath() == null ? "" : c.getPath())
                            + "\t" + c.getMaxAge() + "\t" + c.getSecure() + "\n");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
