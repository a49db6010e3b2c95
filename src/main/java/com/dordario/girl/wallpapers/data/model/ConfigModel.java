/*
 * Parses the config text with Gson into a model whose commonInfo may still be null.
 */
package com.dordario.girl.wallpapers.data.model;

import com.google.gson.Gson;

/**
 * The app's config as the server sends it: {"commonInfo": {...}}.
 */
public final class ConfigModel {
    public static final Companion Companion = new Companion();
    public CommonInfo commonInfo;

    public final CommonInfo getCommonInfo() {
        return this.commonInfo;
    }

    public static final class Companion {
        /** Text that does not parse gives a model without common info. */
        public final ConfigModel newInstance(String json) {
            ConfigModel model = null;
            try {
                model = new Gson().fromJson(json, ConfigModel.class);
            } catch (Exception ignored) {
            }
            // A null parse result is handled like a failure, so newInstance never returns null,
            // though getCommonInfo still can.
            return model != null ? model : new ConfigModel();
        }
    }
}
