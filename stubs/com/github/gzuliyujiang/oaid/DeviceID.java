// Stand-in for the OAID library: no vendor OAID service exists on this device, so the provider
// reports no support and answers any lookup with an error.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static IDeviceId with(Context context) {
        return new IDeviceId() {
            @Override
            public boolean supportOAID() {
                return false;
            }

            @Override
            public void doGet(IOAIDGetter getter) {
                getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
            }
        };
    }
}
