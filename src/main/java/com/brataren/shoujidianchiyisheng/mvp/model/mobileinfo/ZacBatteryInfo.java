package com.brataren.shoujidianchiyisheng.mvp.model.mobileinfo;

/**
 * Battery state as the hardware helper reports it as JSON; temperature reads like "36℃".
 */
public class ZacBatteryInfo {

    private String temperature;

    public String getTemperature() {
        return temperature;
    }
}
