/*
 * Publishes the device's connectivity as a LiveData boolean while it has active observers.
 * onActive registers a connectivity broadcast receiver, through a weakly held application context,
 * and a network callback for cellular, Wi-Fi and Ethernet; onInactive unregisters both. Both
 * sources report with postValue, since they may run off the main thread, so the latest report from
 * either one wins.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.lifecycle.LiveData;

import app.device.DeviceMetrics;

import com.dordario.girl.wallpapers.App;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class NetworkLiveData extends LiveData<Boolean> {

  public final ConnectivityCallback networkCallback = new ConnectivityCallback();

  public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

  /**
   * Held weakly: if the context has been collected, the receiver is neither registered nor
   * unregistered, while the network callback still is.
   */
  public WeakReference<Context> contextRef = new WeakReference(App.getInstance());


  @Override
  public void onActive() {
    WeakReference<Context> ref = this.contextRef;
    if (ref != null) {
      Context context = ref.get();
      if (context != null) {
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
      }
    }

    // The request limits callbacks to the three transports that NetworkChecker also treats as
    // connected.
    NetworkRequest.Builder builder = new NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
    DeviceMetrics.instance.getConnectivityManager()
        .registerNetworkCallback(builder.build(), networkCallback);
  }

  @Override
  public void onInactive() {
    // LiveData calls onInactive only after onActive, so the callback is registered when this
    // unregisters it.
    DeviceMetrics.instance.getConnectivityManager().unregisterNetworkCallback(networkCallback);

    WeakReference<Context> ref = this.contextRef;
    if (ref != null) {
      Context context = ref.get();
      if (context != null) {
        context.unregisterReceiver(connectivityReceiver);
      }
    }

    // The context is kept, so the receiver registers again when the data becomes active again.

  }

  private final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
      if (network == null) {
        Intrinsics.checkNotNullParameter(null, "network");
        throw null;
      }

      // Each network matched by the request reports on its own: availability posts true and loss
      // posts false.
      NetworkLiveData.this.postValue(Boolean.TRUE);
    }

    @Override
    public void onLost(Network network) {
      if (network == null) {
        Intrinsics.checkNotNullParameter(null, "network");
        throw null;
      }

      NetworkLiveData.this.postValue(Boolean.FALSE);
    }
  }

  private final class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (context == null) {
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
      }

      if (intent == null) {
        Intrinsics.checkNotNullParameter(null, "intent");
        throw null;
      }

      // The broadcast's extras are not read; the current active network is queried instead, and a
      // network that is still connecting counts as connected.
      NetworkInfo networkInfo = DeviceMetrics.instance.getConnectivityManager().getActiveNetworkInfo();
      boolean isConnected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
      NetworkLiveData.this.postValue(isConnected);
    }
  }
}
