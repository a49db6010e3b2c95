/*
 * Declares the settings store that the app reads and writes: raw string values by key, typed
 * getters and setters for named settings, and generic objects stored by key and Kotlin class. It
 * also has checks on the stored config and notification settings. SharedPrefsSettings implements
 * it over one SharedPreferences file.
 */
package app.data.prefs;

import com.dordario.girl.wallpapers.data.model.ConfigModel;

import kotlin.reflect.KClass;

public interface AppSettings {
    int getCurrentPlaylistIndex();

    int getDefaultVideoPageId();

    int getDefaultWallPageId();

    /**
     * In SharedPrefsSettings this returns the decoded stored string, or null when the key has no
     * value.
     */
    String getValue(String key);

    int getWcDelayTime();

    boolean isAutoPlayVideo();

    boolean isOnAutoChange();

    boolean isOnNotify();

    void putValue(String key, String value);

    void remove(String key);

    void setAutoPlayVideo(boolean enabled);

    void setDefaultVideoPageId(int id);

    void setDefaultWallPageId(int id);

    void setWcDelayTime(int delay);

    void setCurrentPlaylistIndex(int index);

    int getScenarioChangedWallpaper();

    void setScenarioChangedWallpaper(int value);

    int getScenarioChangedWallpaperIndex();

    void setScenarioChangedWallpaperIndex(int index);

    String getBestStorageDownload();

    void setBestStorageDownload(String path);

    String getAuthorization();

    String getGender();

    void setOnNotify(boolean enabled);

    void setOnAutoChange(boolean enabled);

    String getCountry();

    void setCountry(String country);

    void setHasShownRewardAd(boolean shown);

    ConfigModel getConfig();

    void setConfig(ConfigModel configModel);

    <T> T getObject(String key, KClass<T> type);

    <T> void putObject(String key, T t);

    void setNotifyCount(int count);

    void setNotifyIndex(int index);

    /**
     * In SharedPrefsSettings this is true exactly when notifications are switched on.
     */
    boolean isValid();

    /**
     * In SharedPrefsSettings this is true while no config has been stored.
     */
    boolean isEmpty();

    int getRewardedAdCount();

    String videoStorageOverride();
}
