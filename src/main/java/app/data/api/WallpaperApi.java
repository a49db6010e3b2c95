package app.data.api;

import com.dordario.girl.wallpapers.data.api.ResponseModel;
import com.dordario.girl.wallpapers.data.model.CategoryModel;
import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.data.model.MoreAppModel;
import com.dordario.girl.wallpapers.data.model.OriginStorage;
import com.dordario.girl.wallpapers.data.model.ServerInfoModel;
import com.dordario.girl.wallpapers.data.model.WallpaperModel;

import s.a.l_2;
import s.a.p_2;

import u.l0;

import x.l0.s_2;
import x.l0.t_2;

public interface WallpaperApi {

    @x.l0.d
    p_2<String> fetchRawString(@t_2 String url);

    @x.l0.d
    p_2<ResponseModel<WallpaperModel>> fetchWallpaper(@t_2 String url);

    @x.l0.d
    p_2<ResponseModel<CategoryModel>> fetchCategory(@t_2 String url);

    @CacheBypass
    @x.l0.d
    p_2<ResponseModel<HashTags>> fetchHashTags(@t_2 String url);

    /**
     * CacheInterceptor reads res_expired from the query as a lifetime in milliseconds. For
     * example, 3600000 keeps the entry one hour, and 0 or less skips the cache.
     */
    @CacheBypass
    @x.l0.d
    p_2<ResponseModel<WallpaperModel>> fetchWallpaperIfNotExpired(
        @t_2 String url,
        @x.l0.p_2("res_expired") long resExpired
    );

    @x.l0.d
    p_2<ServerInfoModel> fetchServerInfo(@t_2 String url);

    @x.l0.d
    x.d<String> fetchRawCall(@t_2 String url);

    @x.l0.d
    p_2<ResponseModel<MoreAppModel>> fetchMoreApps(@t_2 String url);

    @x.l0.d
    @s_2
    p_2<l0> fetchRawResponse(@t_2 String url);

    @x.l0.d
    l_2<OriginStorage> fetchOriginStorage(@t_2 String url);
}
