// Stand-in for MobileInfo (mobilehardware): the network state as JSON, read from ConnectivityManager,
// WifiManager and the network interfaces.
package com.mobile.mobilehardware.signal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mobile.mobilehardware.MobileHardWareHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.Inet6Address;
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
        JSONObject json = new JSONObject();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
            json.put("type", active == null || !active.isConnected() ? "NONE" : type(active));
            json.put("ipAddress", address(false));
            json.put("ipAddressIpv6", address(true));
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifi = wm == null ? null : wm.getConnectionInfo();
            if (wifi != null) {
                json.put("bssid", orUnknown(wifi.getBSSID()));
                json.put("ssid", orUnknown(wifi.getSSID()));
                json.put("macAddress", orUnknown(wifi.getMacAddress()));
                json.put("networkId", wifi.getNetworkId());
                json.put("linkSpeed", wifi.getLinkSpeed() + "Mbps");
                json.put("rssi", wifi.getRssi());
                json.put("level", WifiManager.calculateSignalLevel(wifi.getRssi(), 5));
                json.put("supplicantState", String.valueOf(wifi.getSupplicantState()));
            }
            String proxyHost = System.getProperty("http.proxyHost");
            json.put("proxy", proxyHost != null);
            json.put("proxyAddress", proxyHost == null ? UNKNOWN : proxyHost);
            json.put("proxyPort", System.getProperty("http.proxyPort", UNKNOWN));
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
            default: return orUnknown(info.getTypeName());
        }
    }

    private static String orUnknown(String value) {
        return value == null ? UNKNOWN : value;
    }

    /** First non-loopback address of an up interface, IPv4 or IPv6. */
    private static String address(boolean ipv6) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress a : Collections.list(nif.getInetAddresses())) {
                    if (ipv6 ? a instanceof Inet6Address : a instanceof Inet4Address) {
                        String host = a.getHostAddress();
                        int scope = host.indexOf('%');
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return UNKNOWN;
        }
        return UNKNOWN;
    }
}
