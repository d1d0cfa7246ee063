package com.brataren.shoujidianchiyisheng.mvp.model.mobileinfo;

/**
 * Network state as the hardware helper reports it as JSON; type names the connection.
 */
public class ZacNetInfo {

    private String type;

    public String getType() {
        return type;
    }
}
