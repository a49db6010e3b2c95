/*
 * Keeps app settings in one private SharedPreferences file. Each string goes through putValue,
 * which encodes it with CacheCodec, and comes back through getValue, which decodes it. Typed
 * settings such as ints and booleans are first turned into JSON by putObject with Gson and parsed
 * back by getObject. Each typed getter replaces a missing or unparsable value with a fixed
 * default. The constructor registers the finished instance with AppConfig.Companion.attach, and
 * setConfig stores a config only when its server is flagged active.
 */
package app.data.prefs;

import kotlin.jvm.JvmClassMappingKt;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AdConfig;
import app.util.CacheCodec;
import c.g.b.e.e.a.Extensions;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import com.dordario.girl.wallpapers.data.model.CommonInfo;
import com.dordario.girl.wallpapers.data.model.ConfigModel;

import app.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Settings kept in one SharedPreferences file. Every value, typed ones included, is stored as a
 * string that CacheCodec encodes with encodingKey.
 */
public final class SharedPrefsSettings implements AppSettings {
    public final String fileName;
    public final SharedPreferences preferences;
    // encodingKey used to encode every stored value, derived from the file name
    public final String encodingKey;

    public SharedPrefsSettings(Context context, String fileName) {
        if (fileName != null) {
            this.fileName = fileName;
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            this.preferences = context.getSharedPreferences(fileName, 0);
            String name = this.fileName;
            // encodingKey depends only on the file name. Changing how it is derived leaves values already
            // stored unreadable by getValue.
            this.encodingKey = Extensions.hmacSha256(name, name);
            // attach runs after fileName, preferences and encodingKey are all assigned, so it
            // receives a fully built instance.
            AppConfig.Companion.attach(this, context);
            return;
        }
        // A null file name makes checkNotNullParameter throw a NullPointerException that names
        // fileName; the throw statement after it is not reached.
        Intrinsics.checkNotNullParameter(null, "fileName");
        throw null;
    }

    @Override // app.data.prefs.AppSettings
    public void putValue(String key, String value) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(null, "key");
            throw null;
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        // A null value is passed to putString unencoded, and SharedPreferences treats that as
        // removing the key, so getValue then returns null.
        if (value != null) {
            value = CacheCodec.encode(value, encodingKey);
        }
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getValue already sees the new value.
        editor.apply();
    }

    @Override // app.data.prefs.AppSettings
    public String getCountry() {
        String value = getValue("setting_country");
        // When no country is stored, or setCountry(null) removed it, AdConfig.defaultCountry is
        // returned.
        if (value == null) {
            value = AdConfig.defaultCountry;
        }
        return value;
    }

    @Override // app.data.prefs.AppSettings
    public <T> void putObject(String key, T t) {
        // A null object is rejected; use remove to clear a stored object.
        if (t == null) {
            Intrinsics.checkNotNullParameter(null, "t");
            throw null;
        }
        // For example, setCurrentPlaylistIndex(4) turns into the JSON text "4", which putValue
        // then encodes before storing it.
        putValue(key, new Gson().toJson(t));
    }

    @Override // app.data.prefs.AppSettings
    public <T> T getObject(String key, KClass<T> type) {
        if (type == null) {
            Intrinsics.checkNotNullParameter(null, "clazz");
            throw null;
        }
        String value = getValue(key);
        if (value != null) {
            // Any parse or cast error is swallowed and reported as null, so a corrupted value
            // falls back to the caller's default in the same way as a missing one.
            try {
                Gson gson = new Gson();
                // Callers pass Integer.TYPE or Boolean.TYPE, so this yields int.class or
                // boolean.class. Class.cast on a primitive class rejects every object, and
                // Primitives.wrap switches to Integer.class or Boolean.class so the cast succeeds.
                Class<T> javaClass = JvmClassMappingKt.getJavaClass(type);
                T result = gson.fromJson(value, javaClass);
                return Primitives.wrap(javaClass).cast(result);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override // app.data.prefs.AppSettings
    public int getScenarioChangedWallpaper() {
        Integer num = (Integer) getObject("scenario_changed_wallpaper", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        // Missing or unreadable values read as scenario 0.
        return num != null ? num.intValue() : 0;
    }

    @Override // app.data.prefs.AppSettings
    public int getCurrentPlaylistIndex() {
        Integer num = (Integer) getObject("currentPlaylistIndex", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        return num != null ? num.intValue() : 0;
    }

    @Override // app.data.prefs.AppSettings
    public void remove(String key) {
        // Removing a key makes its typed getter return its default again.
        this.preferences.edit().remove(key).apply();
    }

    @Override // app.data.prefs.AppSettings
    public int getDefaultVideoPageId() {
        Integer num = (Integer) getObject("default_video_page_id", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        // The default page is 1, and stored values of zero or less are raised to it: a stored 0 or
        // -3 both return 1.
        int intValue = num != null ? num.intValue() : 1;
        if (intValue <= 0) {
            intValue = 1;
        }
        return intValue;
    }

    @Override // app.data.prefs.AppSettings
    public boolean isAutoPlayVideo() {
        Boolean bool = (Boolean) getObject("auto_play_video", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        // Autoplay stays on until false is explicitly stored.
        return bool != null ? bool.booleanValue() : true;
    }

    @Override // app.data.prefs.AppSettings
    public String getValue(String key) {
        // An absent key returns null without any decoding.
        String stored = this.preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        // stored is already known to be non-null here, so this check always passes.
        Intrinsics.checkNotNullExpressionValue(stored, "sharedPreferences.getStr\u2026key, null) ?: return null");
        // Decoded with the same encodingKey that putValue used to encode it.
        return CacheCodec.decode(stored, encodingKey);
    }

    @Override // app.data.prefs.AppSettings
    public void setCurrentPlaylistIndex(int index) {
        putObject("currentPlaylistIndex", Integer.valueOf(index));
    }

    @Override // app.data.prefs.AppSettings
    public void setOnNotify(boolean enabled) {
        putObject("on_notify", Boolean.valueOf(enabled));
    }

    @Override // app.data.prefs.AppSettings
    public boolean isOnNotify() {
        Boolean bool = (Boolean) getObject("on_notify", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        // Notifications count as on until false is stored, which also makes isValid true by
        // default.
        return bool != null ? bool.booleanValue() : true;
    }

    @Override // app.data.prefs.AppSettings
    public String getGender() {
        String value = getValue("key_choose_sex");
        // Without a stored choice the value "female" is returned.
        return value != null ? value : "female";
    }

    @Override // app.data.prefs.AppSettings
    public ConfigModel getConfig() {
        // Returns null when nothing is stored, when setConfig never accepted a config, or when the
        // stored JSON no longer parses into ConfigModel.
        return (ConfigModel) getObject("CONFIG_DATA_APP", Reflection.getOrCreateKotlinClass(ConfigModel.class));
    }

    @Override // app.data.prefs.AppSettings
    public void setOnAutoChange(boolean enabled) {
        putObject("key_on_auto_change", Boolean.valueOf(enabled));
    }

    @Override // app.data.prefs.AppSettings
    public int getScenarioChangedWallpaperIndex() {
        Integer num = (Integer) getObject("scenario_changed_wallpaper_index", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        return num != null ? num.intValue() : 0;
    }

    @Override // app.data.prefs.AppSettings
    public void setDefaultVideoPageId(int id) {
        putObject("default_video_page_id", Integer.valueOf(id));
    }

    @Override // app.data.prefs.AppSettings
    public void setCountry(String country) {
        putValue("setting_country", country);
    }

    @Override // app.data.prefs.AppSettings
    public String getBestStorageDownload() {
        return getValue("BEST_STORAGE_DOWNLOAD");
    }

    @Override // app.data.prefs.AppSettings
    public int getDefaultWallPageId() {
        Integer num = (Integer) getObject("default_wall_page_id", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        // Uses the same rule as the video page id: 1 when missing, and any value of zero or less
        // becomes 1.
        int intValue = num != null ? num.intValue() : 1;
        if (intValue <= 0) {
            intValue = 1;
        }
        return intValue;
    }

    @Override // app.data.prefs.AppSettings
    public void setScenarioChangedWallpaperIndex(int index) {
        putObject("scenario_changed_wallpaper_index", Integer.valueOf(index));
    }

    @Override // app.data.prefs.AppSettings
    public void setScenarioChangedWallpaper(int value) {
        putObject("scenario_changed_wallpaper", Integer.valueOf(value));
    }

    @Override // app.data.prefs.AppSettings
    public void setDefaultWallPageId(int id) {
        putObject("default_wall_page_id", Integer.valueOf(id));
    }

    @Override // app.data.prefs.AppSettings
    public int getWcDelayTime() {
        Integer num = (Integer) getObject("wcDelayTime", Reflection.getOrCreateKotlinClass(Integer.TYPE));
        // The delay defaults to 1 when nothing is stored.
        return num != null ? num.intValue() : 1;
    }

    @Override // app.data.prefs.AppSettings
    public void setWcDelayTime(int delay) {
        putObject("wcDelayTime", Integer.valueOf(delay));
    }

    @Override // app.data.prefs.AppSettings
    public void setHasShownRewardAd(boolean shown) {
        putObject("hasWarnedRewardedAd", Boolean.valueOf(shown));
    }

    @Override // app.data.prefs.AppSettings
    public boolean isOnAutoChange() {
        Boolean bool = (Boolean) getObject("key_on_auto_change", Reflection.getOrCreateKotlinClass(Boolean.TYPE));
        // Unlike notifications and autoplay, auto change is off by default.
        return bool != null ? bool.booleanValue() : false;
    }

    @Override // app.data.prefs.AppSettings
    public void setBestStorageDownload(String path) {
        putValue("BEST_STORAGE_DOWNLOAD", path);
    }

    @Override // app.data.prefs.AppSettings
    public String getAuthorization() {
        // No setter in this class writes this key, so it returns whatever another writer stored
        // through putValue, decoded, or null.
        return getValue("authorization");
    }

    @Override // app.data.prefs.AppSettings
    public void setConfig(ConfigModel configModel) {
        CommonInfo commonInfo;
        // only a config with an active server is kept
        if (!(configModel == null || (commonInfo = configModel.getCommonInfo()) == null || !commonInfo.getActiveServer())) {
            putObject("CONFIG_DATA_APP", configModel);
        }
    }

    @Override // app.data.prefs.AppSettings
    public void setAutoPlayVideo(boolean enabled) {
        putObject("auto_play_video", Boolean.valueOf(enabled));
    }

    @Override // app.data.prefs.AppSettings
    public void setNotifyCount(int count) {
        putObject("notify_count", Integer.valueOf(count));
    }

    @Override // app.data.prefs.AppSettings
    public void setNotifyIndex(int index) {
        putObject("notify_index", Integer.valueOf(index));
    }

    /** Notifications may be planned: the user has them on. */
    @Override // app.data.prefs.AppSettings
    public boolean isValid() {
        return isOnNotify();
    }

    /** No config was kept yet, so its scenarios are unknown. */
    @Override // app.data.prefs.AppSettings
    public boolean isEmpty() {
        return getConfig() == null;
    }

    /** Actions allowed between two rewarded ads, from the kept config (3 without one). */
    @Override // app.data.prefs.AppSettings
    public int getRewardedAdCount() {
        ConfigModel config = getConfig();
        CommonInfo info = config != null ? config.getCommonInfo() : null;
        // A config count of 5 returns 5, while 0, a negative count or no config all return 3.
        return info != null && info.rewardedAdCount > 0 ? info.rewardedAdCount : 3;
    }

    /** The video host the storage check picked, or null before it picked one. */
    @Override // app.data.prefs.AppSettings
    public String videoStorageOverride() {
        // This reads key_video_best_storage, which is separate from BEST_STORAGE_DOWNLOAD used by
        // getBestStorageDownload.
        return getValue("key_video_best_storage");
    }
}
