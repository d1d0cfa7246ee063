package com.brataren.shoujidianchiyisheng.app.utils;

import android.util.Base64;

/**
 * Standard Base64 (RFC 4648) with padding and without line breaks.
 */
public class ZacJukeBase64 {

    public static String zacEncode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] zacDecode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
