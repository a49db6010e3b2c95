// Stand-in for the metrics client library com.monitoring.client: not the real library. A client tags values
// with its dimensions and hands them to Monitor, which records them.
package com.monitoring.client;

public final class MetricsClient {
    public final String dimensions;
    public final String tag;

    MetricsClient(String dimensions) {
        this(dimensions, null);
    }

    private MetricsClient(String dimensions, String tag) {
        this.dimensions = dimensions;
        this.tag = tag;
    }

    public MetricsClient tag(String tag) {
        return new MetricsClient(dimensions, tag);
    }

    public void record(String name, int value) {
        Monitor.record(new Record(dimensions, tag, name, value));
    }

    public static final class Record {
        public final String dimensions;
        public final String tag;
        public final String name;
        public final int value;

        Record(String dimensions, String tag, String name, int value) {
            this.dimensions = dimensions;
            this.tag = tag;
            this.name = name;
            this.value = value;
        }
    }
}
