package app.data.api;

import c.g.b.e.e.a.or1;

import c.a.a.a.cache.EventBus;
import app.network.NetworkChecker;
import app.common.crypto.CipherUtil;
import app.data.prefs.AppSettings;
import app.data.db.impl.CacheDao;

import com.dordario.girl.wallpapers.data.db.CacheModel;
import com.dordario.girl.wallpapers.data.model.ErrorResponse;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import u.a0;
import u.d0;
import u.f0;
import u.k0;
import u.l0;
import u.o0.h.f;
import u.y;
import u.z;

import x.l_2;

/**
 * Adds the default headers to every request and, for endpoints marked with
 * {@link CacheBypass}, serves and stores json responses through the cache db.
 */
public final class CacheInterceptor implements z {

    public final AppSettings authStore;
    public final CacheDao cacheStore;

    public CacheInterceptor(AppSettings authStore, CacheDao cacheStore) {
        this.authStore = authStore;
        this.cacheStore = cacheStore;
    }

    @Override
    public k0 a(z.a chain) {
        d0 protocol = d0.HTTP_2;
        // Every request gets a JSON content type and the User-Agent. The Authorization header is
        // added only when a stored value exists.
        f0.a requestBuilder = new f0.a(((f) chain).e);
        requestBuilder.b("Content-Type", "application/json");
        requestBuilder.b("User-Agent", "TPcom/3.0" + System.getProperty("http.agent"));

        String A = this.authStore != null ? this.authStore.getAuthorization() : null;
        if (A != null) requestBuilder.b("Authorization", A);
        f0 request = requestBuilder.a();

        final y httpUrl = request.a_5;
        final String host = httpUrl.d;

        // Failures from here on are reported and rethrown as ErrorResponse
        try {
            // An empty id means the response is never written to the cache db, so only the cache
            // branch below sets it.
            Long maxAge = null;
            boolean canCache = true;
            String id = "";

            // Find in query param ?res_expired=number
            // Resource expired time in milliseconds
            List<String> q = httpUrl.g;
            String resExpired = null;
            if (q != null) {
                int l = q.size();
                // The list alternates name and value: names sit at even indices and each value
                // follows its name.
                for (int i = 0; i < l; i += 2) {
                    String k = httpUrl.g.get(i);
                    if ("res_expired".equals(k)) {
                        resExpired = httpUrl.g.get(i + 1);
                        break;
                    }
                }
            }
            if (resExpired != null) {
                // A non-numeric value throws here and is reported through the catch below. Zero or
                // a negative value turns caching off for this call.
                maxAge = Long.parseLong(resExpired, 10);
                if (maxAge <= 0) canCache = false;
            }

            // Explicitly disabled cache using query param res_expired=0
            if (this.cacheStore != null && canCache) {
                // Requests without an l_2 tag never touch the cache.
                l_2 invocation = l_2.class.cast(request.e_3.get(l_2.class));
                CacheBypass isByPassCache = invocation != null
                    ? invocation.a.getAnnotation(CacheBypass.class)
                    : null;

                // Only endpoints marked as @CacheBypass
                // read from the cache db
                if (isByPassCache != null) {
                    // This captures the text between the host and "&token". The host is not
                    // quoted, so dots in it match any character. Without a match, the full URL is
                    // used.
                    Pattern pattern = Pattern.compile(".+" + host + "(.+?)&token.+");
                    Matcher matcher = pattern.matcher(httpUrl.i);
                    String urlLike = matcher.find() ? matcher.group(1) : httpUrl.i;

                    // Remove the device parameters and strip unsafe characters
                    urlLike = urlLike.replaceAll("&mobileid=.+&sex=", "");
                    // Punctuation is stripped, so the id depends only on the letters and digits of
                    // the path and query.
                    urlLike = urlLike.replaceAll("[+^\\\\\"*&%$#@!~=;:<>/?.()]", "");
                    urlLike = urlLike.toLowerCase(Locale.ENGLISH);

                    id = or1.q6(urlLike, host);

                    CacheModel cacheModel = this.cacheStore.getById(id);
                    // A hit needs non-empty stored data, a decrypted expiry later than now, and
                    // non-empty decrypted data. Anything else falls through to the network.
                    if (cacheModel != null && cacheModel.getData().length() > 0) {
                        // Both encrypt and decrypt receive the host, here and when entries are
                        // written below, so the two sides must stay in step.
                        String expTimeStr = CipherUtil.INSTANCE.decrypt(cacheModel.getExpired(), host);
                        // A missing expiry counts as 0, which makes the entry already expired.
                        long expTime = expTimeStr != null ? Long.parseLong(expTimeStr) : 0;
                        long timeNow = System.currentTimeMillis();
                        if (expTime > timeNow) {
                            String data = CipherUtil.INSTANCE.decrypt(cacheModel.getData(), host);
                            if (data != null && !data.isEmpty()) {
                                k0.a builder = new k0.a();
                                // A cached answer is always a 200 over HTTP_2 with a JSON type,
                                // whatever the stored response once was.
                                builder.c_4 = 200;
                                a0 mediaType = a0.c("application/json");
                                Charset charset = StandardCharsets.UTF_8;
                                if (mediaType != null) {
                                    charset = mediaType.a(null);
                                    if (charset == null) {
                                        charset = StandardCharsets.UTF_8;
                                        mediaType = a0.c(mediaType + "; charset=utf-8");
                                    }
                                }
                                v.e buffer = new v.e().M0(data, 0, data.length(), charset);
                                builder.g = l0.g(mediaType, buffer.g, buffer);
                                builder.d = "Response";
                                builder.f.a("Content-Type", "application/json");
                                builder.a_5 = request;
                                builder.b = protocol;

                                return builder.a();
                            }
                        } else {
                            // Collect expired cache entries and hand them to the cache store
                            List<CacheModel> entries = this.cacheStore.getAll();
                            List<CacheModel> expEntries = new ArrayList<>();
                            for (CacheModel item : entries) {
                                String expires = CipherUtil.INSTANCE.decrypt(item.getExpired(), host);
                                long expMls = expires != null ? Long.parseLong(expires) : 0;
                                if (expMls < timeNow) expEntries.add(item);
                            }
                            this.cacheStore.insertAll(expEntries);
                        }
                    }
                }
            }

            // Keep on, send request to api
            k0 response = ApiInterceptor.intercept(ApiInterceptor.INSTANCE, chain, request);

            l0 body = response.l;

            if (response.b() && body != null) {
                String url = httpUrl.i;

                ApiInterceptor.syncServerTime(ApiInterceptor.INSTANCE, response, url);

                // id is set only for cache-marked endpoints with caching enabled. All other calls
                // return the network response unchanged.
                if (id.length() > 0) {
                    String res = body.l();
                    if (res != null && !res.isEmpty()) {

                        // Generate timestamp
                        long ms = System.currentTimeMillis();
                        // The default lifetime is 86400000 ms, one day. For example, a response
                        // stored at ms 1000 expires at 86401000.
                        long expires = (maxAge != null ? maxAge : 86400000L) + ms;

                        if (this.cacheStore != null) {
                            // Data is stored encrypted
                            String data = CipherUtil.INSTANCE.encrypt(res, host);
                            String created = CipherUtil.INSTANCE.encrypt(String.valueOf(ms), host);
                            String expired = CipherUtil.INSTANCE.encrypt(String.valueOf(expires), host);
                            this.cacheStore.insert(
                                new CacheModel(
                                    id,
                                    data == null ? "" : data,
                                    created == null ? "" : created,
                                    expired == null ? "" : expired
                                )
                            );
                        }
                    }

                    // The reply is rebuilt with res as its body. The network status text and
                    // headers are not carried over.
                    k0.a builder = new k0.a();
                    builder.c_4 = 200;
                    a0 mediaType = a0.c("application/json");
                    Charset charset = StandardCharsets.UTF_8;
                    if (mediaType != null) {
                        charset = mediaType.a(null);
                        if (charset == null) {
                            charset = StandardCharsets.UTF_8;
                            mediaType = a0.c(mediaType + "; charset=utf-8");
                        }
                    }
                    v.e buffer = new v.e().M0(res, 0, res.length(), charset);
                    builder.g = l0.g(mediaType, buffer.g, buffer);
                    builder.d = "Response";
                    builder.f.a("Content-Type", "application/json");
                    builder.a_5 = request;
                    builder.b = protocol;
                    return builder.a();
                }

                return response;

            } else {
                // A non-success status or null body is reported, but the original response is
                // still returned rather than thrown.
                EventBus.INSTANCE.post(
                    new ErrorResponse(
                        response.h,
                        null,
                        null,
                        NetworkChecker.isNetworkConnected(),
                        httpUrl.i
                    ),
                    0L
                );
            }

            return response;

        } catch (Exception e) {
            // An ErrorResponse thrown above is reposted as it is, and any other failure is wrapped
            // with code -1. Either way it is posted and then rethrown.
            ErrorResponse except = e instanceof ErrorResponse
                ? (ErrorResponse) e
                : new ErrorResponse(
                -1,
                e.getCause(),
                e.getMessage(),
                NetworkChecker.isNetworkConnected(),
                httpUrl.i
            );
            EventBus.INSTANCE.post(except, 0L);
            throw except;
        }
    }
}
