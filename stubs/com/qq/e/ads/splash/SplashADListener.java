// Stand-in for the GDT ad SDK: splash ad callbacks, in order present, dismissed (or no ad).
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADDismissed();

    void onNoAD(AdError error);
}
