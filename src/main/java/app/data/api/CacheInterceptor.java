/*
 * Intercepts every OkHttp call: it sets json, user agent and, when available, authorization
 * headers, then for Retrofit methods marked UseCache and not opted out by res_expired it derives a
 * cache id from the normalized url, returns an unexpired decrypted entry as a synthetic 200
 * response, or purges expired entries. Otherwise the request goes on through ApiInterceptor;
 * successful cacheable replies are encrypted and stored with an expiry, then returned as a rebuilt
 * json response. Failed replies and thrown exceptions are posted as ErrorResponse events to
 * EventBus, and exceptions are rethrown.
 */
package app.data.api;

import c.g.b.e.e.a.Extensions;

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

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Invocation;

/**
 * Adds the default headers to every request and, for endpoints marked with
 * {@link UseCache}, serves and stores json responses through the cache db.
 */
public final class CacheInterceptor implements Interceptor {

    /**
     * May be null; then, as when it returns null, no Authorization header is sent.
     */
    public final AppSettings authStore;
    /**
     * May be null, which skips the cache lookup and, because the id then stays empty, the store as
     * well.
     */
    public final CacheDao cacheStore;

    public CacheInterceptor(AppSettings authStore, CacheDao cacheStore) {
        this.authStore = authStore;
        this.cacheStore = cacheStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Cached and rebuilt responses report HTTP/2 whatever protocol the network call used.
        Protocol protocol = Protocol.HTTP_2;
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("User-Agent", "TPcom/3.0" + System.getProperty("http.agent"));

        String authorization = this.authStore != null ? this.authStore.getAuthorization() : null;
        if (authorization != null) requestBuilder.header("Authorization", authorization);
        Request request = requestBuilder.build();

        final HttpUrl httpUrl = request.url();
        final String host = httpUrl.host();

        // Failures from here on are reported and rethrown as ErrorResponse
        try {
            // Defaults: no maxAge means a one-day lifetime when storing, and an empty id means the
            // response is not cached.
            Long maxAge = null;
            boolean canCache = true;
            String id = "";

            // Find in query param ?res_expired=number
            // Resource expired time in milliseconds
            String resExpired = httpUrl.queryParameter("res_expired");
            if (resExpired != null) {
                // A non-numeric value makes parseLong throw, which the catch below turns into a -1
                // ErrorResponse. Zero or a negative number skips both the lookup and the store,
                // since id stays empty.
                maxAge = Long.parseLong(resExpired, 10);
                if (maxAge <= 0) canCache = false;
            }

            // Explicitly disabled cache using query param res_expired=0
            if (this.cacheStore != null && canCache) {
                // Requests without an Invocation tag never touch the cache.
                Invocation invocation = request.tag(Invocation.class);
                UseCache useCache = invocation != null
                    ? invocation.method().getAnnotation(UseCache.class)
                    : null;

                // Only endpoints marked as @UseCache
                // read from the cache db
                if (useCache != null) {
                    Pattern pattern = Pattern.compile(".+" + host + "(.+?)&token.+");
                    Matcher matcher = pattern.matcher(httpUrl.toString());
                    String urlLike = matcher.find() ? matcher.group(1) : httpUrl.toString();

                    // Remove the device parameters and strip unsafe characters
                    urlLike = urlLike.replaceAll("&mobileid=.+&sex=", "");
                    // Continuing the example, stripping the listed characters turns /list?page=2
                    // into listpage2 before lowercasing.
                    urlLike = urlLike.replaceAll("[+^\\\\\"*&%$#@!~=;:<>/?.()]", "");
                    urlLike = urlLike.toLowerCase(Locale.ENGLISH);

                    // id is only set here, so a non-empty id later marks a request whose response
                    // should be stored.
                    id = Extensions.hmacSha256(urlLike, host);

                    CacheModel cacheModel = this.cacheStore.getById(id);
                    // An entry with empty data counts as a miss and leaves the cache untouched.
                    if (cacheModel != null && cacheModel.getData().length() > 0) {
                        String expTimeStr = CipherUtil.INSTANCE.decrypt(cacheModel.getExpired(), host);
                        // An expiry that fails to decrypt becomes 0 and is treated as expired.
                        long expTime = expTimeStr != null ? Long.parseLong(expTimeStr) : 0;
                        long timeNow = System.currentTimeMillis();
                        if (expTime > timeNow) {
                            String data = CipherUtil.INSTANCE.decrypt(cacheModel.getData(), host);
                            // Empty or undecryptable data falls through to the network without
                            // purging.
                            if (data != null && !data.isEmpty()) {
                                Response.Builder builder = new Response.Builder();
                                builder.code(200);
                                MediaType mediaType = MediaType.parse("application/json");
                                Charset charset = StandardCharsets.UTF_8;
                                if (mediaType != null) {
                                    // application/json carries no charset, so this yields null and
                                    // the media type is rebuilt as application/json; charset=utf-8
                                    // with UTF-8 encoding.
                                    charset = mediaType.charset(null);
                                    if (charset == null) {
                                        charset = StandardCharsets.UTF_8;
                                        mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                                    }
                                }
                                Buffer buffer = new Buffer().writeString(data, charset);
                                builder.body(ResponseBody.create(mediaType, buffer.size(), buffer));
                                builder.message("Response");
                                builder.addHeader("Content-Type", "application/json");
                                builder.request(request);
                                builder.protocol(protocol);

                                return builder.build();
                            }
                        } else {
                            // Collect expired cache entries and hand them to the cache store
                            List<CacheModel> entries = this.cacheStore.getAll();
                            List<CacheModel> expEntries = new ArrayList<>();
                            for (CacheModel item : entries) {
                                String expires = CipherUtil.INSTANCE.decrypt(item.getExpired(), host);
                                long expMls = expires != null ? Long.parseLong(expires) : 0;
                                // Entries with an unreadable expiry count as 0 and are deleted
                                // too.
                                if (expMls < timeNow) expEntries.add(item);
                            }
                            this.cacheStore.delete(expEntries);
                        }
                    }
                }
            }

            // Keep on, send request to api
            Response response = ApiInterceptor.intercept(ApiInterceptor.instance, chain, request);

            ResponseBody body = response.body();

            if (response.isSuccessful() && body != null) {
                String url = httpUrl.toString();

                // Runs for every successful response with a body, cacheable or not, before the
                // body is read below.
                ApiInterceptor.syncServerTime(ApiInterceptor.INSTANCE, response, url);

                if (id.length() > 0) {
                    // string() consumes the body, so the original response can no longer be passed
                    // on and a new one is built below from json.
                    String json = body.string();
                    if (json != null && !json.isEmpty()) {

                        // Generate timestamp
                        long ms = System.currentTimeMillis();
                        // For res_expired=60000 and ms=1000 the entry expires at 61000; without
                        // the parameter it lives 86400000 ms, one day.
                        long expires = (maxAge != null ? maxAge : 86400000L) + ms;

                        if (this.cacheStore != null) {
                            // Data is stored encrypted
                            String data = CipherUtil.INSTANCE.encrypt(json, host);
                            String created = CipherUtil.INSTANCE.encrypt(String.valueOf(ms), host);
                            String expired = CipherUtil.INSTANCE.encrypt(String.valueOf(expires), host);
                            // A failed encryption is stored as an empty string, and empty data is
                            // read back as a miss, so such an entry is never served.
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

                    // The reply is rebuilt with json as its body. The network status text and
                    // headers are not carried over.
                    Response.Builder builder = new Response.Builder();
                    builder.code(200);
                    MediaType mediaType = MediaType.parse("application/json");
                    Charset charset = StandardCharsets.UTF_8;
                    if (mediaType != null) {
                        charset = mediaType.charset(null);
                        if (charset == null) {
                            charset = StandardCharsets.UTF_8;
                            mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                        }
                    }
                    // An empty json skips the store but still yields a 200 with an empty body.
                    Buffer buffer = new Buffer().writeString(json, charset);
                    builder.body(ResponseBody.create(mediaType, buffer.size(), buffer));
                    builder.message("Response");
                    builder.addHeader("Content-Type", "application/json");
                    builder.request(request);
                    builder.protocol(protocol);
                    return builder.build();
                }

                // Non-cacheable successes go back unchanged.
                return response;

            } else {
                // Non-success codes, or a null body, post an ErrorResponse with the status code
                // and no cause or message, and the original response is still returned below.
                EventBus.INSTANCE.post(
                    new ErrorResponse(
                        response.code(),
                        null,
                        null,
                        NetworkChecker.isNetworkConnected(),
                        httpUrl.toString()
                    ),
                    0L
                );
            }

            return response;

        } catch (Exception e) {
            // Any other exception is wrapped with code -1 and its cause and message, then posted
            // and rethrown.
            ErrorResponse error = e instanceof ErrorResponse
                ? (ErrorResponse) e
                : new ErrorResponse(
                -1,
                e.getCause(),
                e.getMessage(),
                NetworkChecker.isNetworkConnected(),
                httpUrl.toString()
            );
            EventBus.INSTANCE.post(error, 0L);
            throw error;
        }
    }
}
