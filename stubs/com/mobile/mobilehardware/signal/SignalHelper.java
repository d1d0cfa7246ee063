// Stand-in for MobileInfo (mobilehardware): the network state as JSON (connection type from
// ConnectivityManager, IPv4 address from the network interfaces).
package com.mobile.mobilehardware.signal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mobile.mobilehardware.MobileHardWareHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class SignalHelper {
    private static final String UNKNOWN = "$unknown";

    private SignalHelper() {
    }

    public static JSONObject mobGetNetRssi() {
        Context context = MobileHardWareHelper.getContext();
        // Only the connection type and one IPv4 address are reported; MobileInfo's helper also
        // gives Wi-Fi details such as the rssi.
        JSONObject json = new JSONObject();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
            json.put("type", active == null || !active.isConnected() ? "NONE" : type(active));
            json.put("ipAddress", address());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static String type(NetworkInfo info) {
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI: return "WIFI";
            case ConnectivityManager.TYPE_MOBILE: return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET: return "ETHERNET";
            default: return info.getTypeName() == null ? UNKNOWN : info.getTypeName();
        }
    }

    /** First IPv4 address of an up, non-loopback interface. */
    private static String address() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                    if (a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return UNKNOWN;
        }
        return UNKNOWN;
    }
}
