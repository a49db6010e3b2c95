// Stand-in for com.google.firebase:firebase-config (not served): not the real library. Its values
// come from the app's stand-in server (firebase/remoteconfig under the "wallpapers.server.url"
// setting).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Executor FETCH = Executors.newSingleThreadExecutor();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches the values from the server and makes them current; true when they were read. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(FETCH, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Every call here goes to the network, whereas the library honours a minimum fetch
                // interval and may answer from its cache.
                String base = System.getProperty("wallpapers.server.url", "http://localhost:8080/");
                HttpURLConnection connection = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/")
                        + "firebase/remoteconfig").openConnection();
                try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
                    String body = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "{}";
                    Map<String, String> fetched = new Gson().fromJson(body, new TypeToken<Map<String, String>>() { }.getType());
                    values.clear();
                    values.putAll(fetched);
                    // Always true here once the body is read; the library gives true only when
                    // activation changed the active values.
                    return true;
                } finally {
                    connection.disconnect();
                }
            }
        });
    }

    /** The value, or "" for a key it does not have (as the real library does). */
    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }
}
