// Stand-in for the GDT ad SDK: keeps the channel number the app reports.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int sChannel;

    public static void setChannel(int channel) {
        sChannel = channel;
    }
}
