package com.brataren.shoujidianchiyisheng.app.utils;

/**
 * Version names compared part by part as integers, a missing part counting as 0, so "1.10" is
 * above "1.9.3". A part that is not a number throws NumberFormatException.
 */
public class ZacVersionUtil {

    /** Below 0 when version is older than other, 0 when equal, above 0 when newer. */
    public static int zacCompare(String version, String other) {
        String[] parts = version.split("\\.");
        String[] otherParts = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int compare = Integer.compare(i < parts.length ? Integer.parseInt(parts[i]) : 0,
                    i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
            if (compare != 0) return compare;
        }
        return 0;
    }
}
