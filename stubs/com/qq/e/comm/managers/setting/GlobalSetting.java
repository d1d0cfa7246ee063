// Stand-in for the GDT ad SDK: takes the channel number the app reports (the placeholder ads report nothing).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {
    }
}
