/*
 * Retries a failed HTTP call once against a fallback endpoint, and records how far the device
 * clock is from the server clock. intercept sends the request and returns any successful answer.
 * Otherwise it moves URLs containing "rest/" or "wallpaper/restcache/" onto the configured
 * fallback base and proceeds once more on the same chain. Failures while offline, canceled calls
 * and URLs that can't be rewritten surface as ErrorResponse with code -1. syncServerTime writes
 * the shared AdConfig.serverTimeOffset from a Date header, and it only does so while that field is
 * still 0.
 */
package app.data.api;

import app.network.NetworkChecker;
import app.config.AdConfig;
import app.config.ApiConstants;
import com.dordario.girl.wallpapers.data.model.ErrorResponse;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiInterceptor {
    public static final ApiInterceptor instance = new ApiInterceptor();

    /** The same instance, by its Kotlin-object name. */
    public static final ApiInterceptor INSTANCE = instance;

    /**
     * An unsuccessful response leaves exception null, so errorMessage is empty and only the
     * offline check can stop the retry. A thrown exception adds its lowercased message. The
     * retry's response is returned as it is, successful or not.
     */
    public static final Response intercept(ApiInterceptor interceptor, Interceptor.Chain chain, Request request) {
        try {
            Interceptor.Chain realChain = chain;
            Response response;
            Exception exception;
            try {
                response = realChain.proceed(request);
                Intrinsics.checkNotNullExpressionValue(response, "res");
                if (response.isSuccessful()) {
                    return response;
                }
                // The failed answer is closed before a retry takes the connection.
                response.close();
                exception = null;
            } catch (Exception error) {
                exception = error;
            }

            boolean connected = NetworkChecker.isNetworkConnected();
            String newUrl = "";
            String message;
            String errorMessage;
            if (exception != null && (message = exception.getMessage()) != null) {
                errorMessage = message.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(errorMessage, "(this as java.lang.String).toLowerCase()");
            } else {
                errorMessage = "";
            }

            if (!connected || errorMessage.contains("canceled")) {
                throw new ErrorResponse(-1, exception != null ? exception.getCause() : null, errorMessage, connected, null);
            }

            String url = request.url().toString();
            Intrinsics.checkNotNullExpressionValue(url, "request.url().toString()");
            // Retry the failed request against the fallback endpoint
            if (url.contains("rest/")) {
                newUrl = new StringBuilder().append(new Regex("(http.*)rest/").replace(url, ApiConstants.ApiEndpoints.restFallbackUrl)).append("&error=true").toString();
            } else if (url.contains("wallpaper/restcache/")) {
                newUrl = new StringBuilder().append(new Regex("(http.*)restcache/").replace(url, ApiConstants.ApiEndpoints.restCacheFallbackUrl)).append("&error=true").toString();
            }

            // Any other URL has no fallback, so the original failure is reported.
            if (!(newUrl.length() > 0)) {
                throw new ErrorResponse(-1, exception != null ? exception.getCause() : null, errorMessage, connected, null);
            }

            Request.Builder builder = request.newBuilder();
            // Map websocket schemes onto their HTTP equivalents
            if (newUrl.regionMatches(true, 0, "ws:", 0, 3)) {
                newUrl = new StringBuilder().append("http:").append(newUrl.substring(3)).toString();
            } else if (newUrl.regionMatches(true, 0, "wss:", 0, 4)) {
                newUrl = new StringBuilder().append("https:").append(newUrl.substring(4)).toString();
            }

            // HttpUrl.get accepts only the http and https schemes, which is why the websocket
            // schemes are mapped first.
            builder.url(HttpUrl.get(newUrl));
            Response retryResponse = realChain.proceed(builder.build());
            Intrinsics.checkNotNullExpressionValue(retryResponse, "chain.proceed(request.ne\u2026er().url(newUrl).build())");
            return retryResponse;
        } catch (Throwable thrown) {
            // Checked exceptions from proceed, such as IOException, leave unchanged without being
            // declared, and ErrorResponse thrown above passes through the same path.
            throw rethrowUnchecked(thrown);
        }
    }

    public static final void syncServerTime(ApiInterceptor interceptor, Response response, String url) {
        try {
            // Media downloads are skipped, and any nonzero offset means a sync already happened,
            // so only the first qualifying response sets it. Example: a server 200000 ms ahead
            // stores 200000, and one 90000 ms ahead stores 1.
            if (AdConfig.serverTimeOffset == 0L && !url.contains(".mp4") && !url.contains(".jpg")) {
                String dateHeader = response.header("Date");
                Date dateTime;
                if (dateHeader != null) {
                    dateTime = response.headers().getDate("Date");
                } else {
                    dateTime = null;
                }
                if (dateTime != null) {
                    long serverTimeInMillis = dateTime.getTime();
                    if (serverTimeInMillis > 1560333889000L) {
                        long offset = serverTimeInMillis - System.currentTimeMillis();
                        // Offsets within 150 seconds count as in sync; 1 marks the check as done
                        AdConfig.serverTimeOffset = offset <= 150000 && offset >= -150000 ? 1L : offset;
                    }
                } else {
                    // A missing Date header leaves the offset at 0, so the next response tries
                    // again.
                    AdConfig.serverTimeOffset = 0L;
                }
            }
        } catch (Exception error) {
            AdConfig.serverTimeOffset = 0L;
        }
    }

    /**
     * At the call site T is inferred as RuntimeException and the cast is erased, so the original
     * throwable is thrown unchanged. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
