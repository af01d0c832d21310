/*
 * Single-method contract for supplying an OkHttpClient that must not be null.
 */
package app.download;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public interface OkHttpClientProvider {
    /**
     * 构建一个 OkHttpClient
     */
    @NotNull OkHttpClient build();
}
