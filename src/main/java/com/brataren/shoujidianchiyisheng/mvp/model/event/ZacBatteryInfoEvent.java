package com.brataren.shoujidianchiyisheng.mvp.model.event;

/**
 * One battery reading: level in percent, voltage in mV, temperature in tenths of a degree.
 */
public class ZacBatteryInfoEvent {

    private int currentBattery;
    private int voltage;
    private int temperature;

    public int getCurrentBattery() {
        return currentBattery;
    }

    public void setCurrentBattery(int currentBattery) {
        this.currentBattery = currentBattery;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
