package com.quarania.streamview.data;

import android.content.Context;
import android.text.TextUtils;

import com.quarania.streamview.utils.L;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the one OkHttp client that every remote data source, PostHelper and GetHelper use.
 * <p>
 * Backend setting: the Java system property {@value #BACKEND_PROPERTY} (for example
 * "http://127.0.0.1:8080"). When it is set, each request's scheme, host and port are rewritten to
 * it, keeping path and query; when it is unset or empty, the URLs are used as given. The property
 * is read for every request, so it may be set after the client was built.
 */
public class OkHttpFactory {
    public static final String BACKEND_PROPERTY = "streamview.backend";

    private static final String LOG_TAG = "OkHttpFactory";
    private static final String PAGE_HEADER = "header_action_name";
    private static final int TIMEOUT_SECONDS = 30;

    private static OkHttpFactory INSTANCE;

    private final OkHttpClient okHttpClient;

    private OkHttpFactory() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new PageInterceptor())
                .addInterceptor(new BackendInterceptor())
                .build();
    }

    /**
     * The context is not kept; the same factory and client serve the whole app.
     */
    public static synchronized OkHttpFactory newInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new OkHttpFactory();
        }
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Rewrites the request URL to the configured backend, or returns it unchanged.
     */
    static HttpUrl rewrite(HttpUrl url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (TextUtils.isEmpty(backend)) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(backend.trim());
        if (target == null) {
            L.e(LOG_TAG + " ignoring unreadable " + BACKEND_PROPERTY + ": " + backend);
            return url;
        }
        return url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
    }

    private static class BackendInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = rewrite(request.url());
            if (url != request.url()) {
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Drops a request that names its page in header_action_name when that page has been left
     * (see NetworkCenter); the caller sees it as a failed request.
     */
    private static class PageInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String page = request.header(PAGE_HEADER);
            if (page != null && !NetworkCenter.isPageAlive(page)) {
                L.e(LOG_TAG + " page " + page + " closed, request dropped: " + request.url().encodedPath());
                throw new IOException("Canceled: page " + page + " closed");
            }
            return chain.proceed(request);
        }
    }
}
