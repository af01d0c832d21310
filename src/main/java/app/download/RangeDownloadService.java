/*
 * Retrofit interface for downloads by byte range. probeRange sends a GET with a caller-given Range
 * header, fetchHeaders sends a HEAD, and download streams the body. Each method takes the full URL
 * through @Url and emits its result through an RxJava Maybe.
 */
package app.download;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.Maybe;

public interface RangeDownloadService {
    /* ---------- 探测：GET + Range ---------- */
    @GET
    @NotNull
    Maybe<Response<Void>> probeRange(
            @Header("Range") @NotNull String rangeBytes0to0,
            @Url @NotNull String url
    );

    /* ---------- HEAD 请求：只取响应头 ---------- */
    @HEAD
    @NotNull
    Maybe<Response<Void>> fetchHeaders(
            @Header("Range") @NotNull String rangeBytes0to0,
            @Url @NotNull String url
    );

    /* ---------- 流式下载：GET + 可空 Range ---------- */
    @GET
    @Streaming
    @NotNull
    Maybe<Response<ResponseBody>> download(
            @Header("Range") @Nullable String range,
            @Url @NotNull String url
    );
}
