/*
 * Decides where the config comes from after the first fetch. A non-empty response without the text
 * "firebase" is passed through unchanged. Otherwise the config is fetched again from the origin
 * url, rewritten to a regional storage path and region chosen by the country code that
 * ConfigFetchFunction passed in.
 */
package app.wallpaper.main;

import app.config.ApiConstants.ApiEndpoints;
import app.data.api.WallpaperApi;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Uses the fetched config when it is usable; otherwise fetches it from the origin url, switched to the
 * EU or Asia storage region by country code.
 */
public final class ConfigUrlResolver<T, R> implements Function<String, Single<? extends String>> {
    public final ConfigFetchFunction parent;
    public final String countryCode;

    public ConfigUrlResolver(ConfigFetchFunction parent, String countryCode) {
        this.parent = parent;
        this.countryCode = countryCode;
    }

    @Override
    public Single<? extends String> apply(String res) {
        Single<? extends String> single;
        // The "firebase" check is case-sensitive, and an empty response also forces the fallback
        // fetch.
        if (res.length() > 0 && !StringsKt.contains(res, "firebase", false)) {
            single = Single.just(res);
        } else {
            WallpaperApi wallpaperApi = this.parent.viewModel.api;
            String country = this.countryCode;
            String originUrl = ApiEndpoints.INSTANCE.originUrl;
            Locale locale = Locale.ENGLISH;
            String lowerCase = country.toLowerCase(locale);
            String url;
            // The country code is lowercased and searched as a substring of comma-delimited lists.
            // Example: "DE" becomes "de" and is found in this list, so "/configstorage/" becomes
            // "/configstorageeu/" and "us-west-2" becomes "eu-west-2".
            if (StringsKt.contains(",al,ad,at,by,be,ba,bg,hr,cy,cz,dk,ee,fo,fi,fr,de,gi,gr,hu,is,ie,im,it,rs,lv,li,lt,lu,mk,mt,md,mc,me,nl,no,pl,pt,ro,ru,sm,rs,sk,si,es,se,ch,ua,gb,va,rs,ml,so,ng,ci,uz,au,ye,mr,bf,ly,sn,",
                    lowerCase, false)) {
                url = StringsKt.replace(StringsKt.replace(originUrl, "/configstorage/", "/configstorageeu/", false), "us-west-2", "eu-west-2",
                        false);
            } else {
                // Codes in the Asia list get "/configstorageasia/" and "ap-southeast-1". A code in
                // neither list keeps the origin url unchanged.
                url = StringsKt.contains(",af,am,az,bh,bd,bt,bn,kh,cx,cc,io,ge,id,ir,iq,il,jo,kz,kw,kg,la,lb,mo,my,mv,mn,mm,np,kp,om,ps,ph,qa,sa,sg,lk,sy,tj,th,tr,tm,ae,vn,tw,jp,kr,hk,cn,",
                        lowerCase, false)
                        ? StringsKt.replace(StringsKt.replace(originUrl, "/configstorage/", "/configstorageasia/", false), "us-west-2",
                        "ap-southeast-1", false) : originUrl;
            }
            single = wallpaperApi.fetchRawString(url);
        }
        return single;
    }
}
