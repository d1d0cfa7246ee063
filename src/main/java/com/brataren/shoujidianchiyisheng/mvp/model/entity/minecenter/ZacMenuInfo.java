package com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter;

/**
 * A local menu entry: icon resource and name.
 */
public class ZacMenuInfo {

    private int resId;
    private String name;

    public ZacMenuInfo(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
