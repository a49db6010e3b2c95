/*
 * Reports whether the device has an active network, reading the connectivity service from
 * DeviceMetrics.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.device.DeviceMetrics;

public final class NetworkChecker {

  public static final boolean isNetworkConnected() {
    ConnectivityManager cm = DeviceMetrics.instance.getConnectivityManager();

    // From API 23 the active network's capabilities are checked, and only Wi-Fi, cellular or
    // Ethernet transport counts as connected; a missing network or missing capabilities means not
    // connected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Network network = cm.getActiveNetwork();
      if (network == null) return false;
      NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
      if (capabilities == null) return false;

      return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
          || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
          || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);

    } else {
      // Older releases fall back to NetworkInfo, where a connection that is still being set up
      // also counts.
      NetworkInfo networkInfo = cm.getActiveNetworkInfo();
      boolean connected =
          networkInfo != null && networkInfo.isConnectedOrConnecting();
      return connected;
    }
  }
}
