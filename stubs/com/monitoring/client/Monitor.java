// Stand-in for the metrics client library com.monitoring.client: not the real library. It records in memory
// what the app hands it (clients, tagged values, flushes) instead of uploading them.
package com.monitoring.client;

import java.util.ArrayList;
import java.util.List;

public final class Monitor {
    /** Values recorded since the last flush. */
    public static final List<MetricsClient.Record> pending = new ArrayList<>();
    /** Values handed on by flush, in order. */
    public static final List<MetricsClient.Record> flushed = new ArrayList<>();
    public static String application;
    public static long lastFlushSeconds;

    private Monitor() {
    }

    public static synchronized void init(String application, String version, String host) {
        Monitor.application = application;
    }

    public static synchronized MetricsClient createClient(String dimensions) {
        return new MetricsClient(dimensions);
    }

    static synchronized void record(MetricsClient.Record record) {
        pending.add(record);
    }

    public static synchronized void flush(long timeSeconds) {
        lastFlushSeconds = timeSeconds;
        flushed.addAll(pending);
        pending.clear();
    }
}
