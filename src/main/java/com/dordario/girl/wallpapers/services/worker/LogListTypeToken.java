/*
 * A Gson type token that carries the generic type List of MetricsTracker.TrackEvent.
 */
package com.dordario.girl.wallpapers.services.worker;

import com.google.gson.reflect.TypeToken;
import app.analytics.MetricsTracker;

import java.util.List;

public final class LogListTypeToken extends TypeToken<List<? extends MetricsTracker.TrackEvent>> {
}
