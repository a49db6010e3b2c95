/*
 * Declares the Retrofit endpoints, each called with a full url through @Url and returning RxJava
 * Single or Observable, or a plain Call. fetchHashTags and fetchWallpaperIfNotExpired carry
 * UseCache, so CacheInterceptor may answer them from or save them to the cache db.
 */
package app.data.api;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.data.model.ImageUrlResponse;
import com.dordario.girl.wallpapers.data.model.MoreAppModel;
import com.dordario.girl.wallpapers.data.model.OriginStorage;
import com.dordario.girl.wallpapers.data.model.ServerInfoModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface WallpaperApi {

    @GET
    Single<String> fetchRawString(@Url String url);

    @GET
    Single<ResponseModel<WallpaperModel>> fetchWallpaper(@Url String url);

    @GET
    Single<ResponseModel<CategoryModel>> fetchCategory(@Url String url);

    @UseCache
    @GET
    Single<ResponseModel<HashTags>> fetchHashTags(@Url String url);

    /**
     * resExpired is sent as res_expired, which CacheInterceptor takes as the entry lifetime in
     * milliseconds; 0 or less turns caching off for that call.
     */
    @UseCache
    @GET
    Single<ResponseModel<WallpaperModel>> fetchWallpaperIfNotExpired(
        @Url String url,
        @Query("res_expired") long resExpired
    );

    @GET
    Single<ServerInfoModel> fetchServerInfo(@Url String url);

    @GET
    Call<String> fetchRawCall(@Url String url);

    @GET
    Single<ResponseModel<MoreAppModel>> fetchMoreApps(@Url String url);

    @GET
    @Streaming
    Single<ResponseBody> fetchRawResponse(@Url String url);

    @GET
    Observable<OriginStorage> fetchOriginStorage(@Url String url);

    /** The image urls of a wallpaper (WallpaperUrlLoader). */
    @GET
    Single<ImageUrlResponse> getImageUrls(@Url String url);
}
