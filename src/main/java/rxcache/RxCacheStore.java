package rxcache;

import java.io.File;

/**
 * The app graph's on-disk cache store: the directory the cached answers live in (the HTTP cache
 * directory, shared with OkHttp's Cache).
 */
public class RxCacheStore {
    public final File cacheDirectory;

    public RxCacheStore(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }
}
