package app.data.api;

import app.network.NetworkChecker;
import app.wallpaper.core.main.config.AdConfig;
import app.wallpaper.core.main.config.remote.ApiConstants;
import com.dordario.girl.wallpapers.data.model.ErrorResponse;

import i.e0.e;
import i.e0.h;
import i.z.c.i_2;

import java.util.Date;

import u.f0;
import u.k0;
import u.o0.h.f;
import u.y;
import u.z;

public final class ApiInterceptor {
    public static final ApiInterceptor instance = new ApiInterceptor();

    /**
     * Makes one attempt, then at most one retry against a fallback endpoint. A successful first
     * response is returned unchanged. Otherwise the failure is thrown as an ErrorResponse with
     * code -1, or the fallback's response is returned whatever its status.
     */
    public static final k0 intercept(ApiInterceptor $this, z.a chain, f0 request) {
        try {
            f realChain = (f) chain;
            k0 response;
            Exception exception;
            try {
                response = realChain.b(request, realChain.b, realChain.c_4);
                i_2.b(response, "res");
                if (response.b()) {
                    return response;
                }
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
                i_2.b(errorMessage, "(this as java.lang.String).toLowerCase()");
            } else {
                errorMessage = "";
            }

            // Offline failures and failures flagged by the "canceled" check are never retried.
            if (!connected || h.d(errorMessage, "canceled", false, 2)) {
                throw new ErrorResponse(-1, exception != null ? exception.getCause() : null, errorMessage, connected, null, 16, null);
            }

            String url = request.a_5.i;
            i_2.b(url, "request.url().toString()");
            // Retry the failed request against the fallback endpoint
            if (h.d(url, "rest/", false, 2)) {
                // The pattern "(http.*)rest/" marks the prefix that the fallback base takes over.
                // "&error=true" is appended to the rewritten URL.
                newUrl = new StringBuilder().append(new e("(http.*)rest/").c(url, ApiConstants.ApiEndpoints.restFallbackUrl)).append("&error=true").toString();
            } else if (h.d(url, "wallpaper/restcache/", false, 2)) {
                newUrl = new StringBuilder().append(new e("(http.*)restcache/").c(url, ApiConstants.ApiEndpoints.restCacheFallbackUrl)).append("&error=true").toString();
            }

            // URLs that match neither endpoint leave newUrl empty and fail here without a retry.
            if (!(newUrl.length() > 0)) {
                throw new ErrorResponse(-1, exception != null ? exception.getCause() : null, errorMessage, connected, null, 16, null);
            }

            f0.a builder = new f0.a(request);
            // Map websocket schemes onto their HTTP equivalents
            if (newUrl.regionMatches(true, 0, "ws:", 0, 3)) {
                newUrl = new StringBuilder().append("http:").append(newUrl.substring(3)).toString();
            } else if (newUrl.regionMatches(true, 0, "wss:", 0, 4)) {
                newUrl = new StringBuilder().append("https:").append(newUrl.substring(4)).toString();
            }

            builder.e(y.j(newUrl));
            // The retry is not caught here, so its failure propagates through the outer catch.
            k0 retryResponse = realChain.b(builder.a(), realChain.b, realChain.c_4);
            i_2.b(retryResponse, "chain.proceed(request.ne\u2026er().url(newUrl).build())");
            return retryResponse;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Records the server clock offset at most once. A stored value of 0 means not yet measured, so
     * a nonzero offset stops later checks. URLs flagged by the .mp4 and .jpg checks are skipped.
     */
    public static final void syncServerTime(ApiInterceptor $this, k0 response, String url) {
        try {
            AdConfig.AppConfig appConfig = AdConfig.DeviceIdProvider;
            if (AdConfig.serverTimeOffset == 0L && !h.d(url, ".mp4", false, 2) && !h.d(url, ".jpg", false, 2)) {
                String dateHeader = response.k.c("Date");
                Date dateTime;
                if (dateHeader != null) {
                    dateTime = u.o0.h.d.a(dateHeader);
                } else {
                    dateTime = null;
                }
                if (dateTime != null) {
                    long serverTimeInMillis = dateTime.getTime();
                    // Dates at or below this threshold are ignored and leave the offset at 0.
                    if (serverTimeInMillis > 1560333889000L) {
                        long offset = serverTimeInMillis - System.currentTimeMillis();
                        AdConfig.AppConfig appConfig2 = AdConfig.DeviceIdProvider;
                        // Offsets within 150 seconds count as in sync; 1 marks the check as done
                        AdConfig.serverTimeOffset = offset <= 150000 && offset >= -150000 ? 1L : offset;
                    }
                } else {
                    AdConfig.AppConfig appConfig3 = AdConfig.DeviceIdProvider;
                    // A missing Date header or any error resets the offset to 0, so the next
                    // response tries again.
                    AdConfig.serverTimeOffset = 0L;
                }
            }
        } catch (Exception error) {
            AdConfig.AppConfig appConfig4 = AdConfig.DeviceIdProvider;
            AdConfig.serverTimeOffset = 0L;
        }
    }

    /**
     * The generic cast is erased, so checked exceptions are rethrown as they are, without
     * wrapping. The return type lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
