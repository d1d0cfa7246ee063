// Stand-in for MobileInfo (mobilehardware): the battery state as JSON, read from the sticky
// ACTION_BATTERY_CHANGED broadcast (and the power profile for the design capacity).
package com.mobile.mobilehardware.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.mobile.mobilehardware.MobileHardWareHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatteryHelper {
    private static final String UNKNOWN = "$unknown";

    private BatteryHelper() {
    }

    public static JSONObject mobGetBattery() {
        Context context = MobileHardWareHelper.getContext();
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) intent = new Intent();
        // MobileInfo's battery JSON also carries health, plug state and presence; this stub leaves
        // those keys out.
        JSONObject json = new JSONObject();
        try {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            json.put("br", (scale > 0 ? level * 100 / scale : 0) + "%");
            json.put("status", status(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)));
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            json.put("technology", technology == null ? UNKNOWN : technology);
            json.put("temperature", intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10 + "℃");
            json.put("voltage", intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + "mV");
            json.put("power", capacity(context));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static String status(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: return "charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING: return "discharging";
            case BatteryManager.BATTERY_STATUS_FULL: return "full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: return "not charging";
            default: return UNKNOWN;
        }
    }

    /** Design capacity in mAh from the platform power profile. */
    private static String capacity(Context context) {
        try {
            Class<?> profile = Class.forName("com.android.internal.os.PowerProfile");
            Object instance = profile.getConstructor(Context.class).newInstance(context);
            double mAh = (Double) profile.getMethod("getBatteryCapacity").invoke(instance);
            return mAh > 0 ? (int) mAh + "mAh" : UNKNOWN;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return UNKNOWN;
        }
    }
}
