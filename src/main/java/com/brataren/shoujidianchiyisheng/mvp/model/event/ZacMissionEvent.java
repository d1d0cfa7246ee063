package com.brataren.shoujidianchiyisheng.mvp.model.event;

/**
 * Asks the main screen to switch tab: 0 home, 1 money, 2 look.
 */
public class ZacMissionEvent {

    private int position;

    public ZacMissionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
