/*
 * Mutable record of one junk entry, filled through setters and passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same six fields in the same
 * order. The icon lives only in memory.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.entity.minecenter;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One junk entry (an APK file or an app's cache directory), size in MB. Starts checked. The icon
 * is not parcelled; the receiver loads it again.
 */
public class ZacRubbishInfo implements Parcelable {

    private String packageName;
    private String processName;
    private String appName;
    private String path;
    private double cacheSize;
    /**
     * True for objects built here. A parcelled copy takes the sender's value instead.
     */
    private boolean checked = true;
    /**
     * Left out of the parcel, so after a round trip it is null until the receiver sets it again.
     */
    private Drawable appIcon;

    public ZacRubbishInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, a double, then a byte. A new
     * field must go in the same position in both methods.
     */
    protected ZacRubbishInfo(Parcel in) {
        packageName = in.readString();
        processName = in.readString();
        appName = in.readString();
        path = in.readString();
        cacheSize = in.readDouble();
        // Any non-zero byte reads as true; the writer only ever sends 1 or 0.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(processName);
        dest.writeString(appName);
        dest.writeString(path);
        dest.writeDouble(cacheSize);
        // Parcel has no plain boolean slot here, so the flag travels as one byte.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<ZacRubbishInfo> CREATOR = new Creator<ZacRubbishInfo>() {
        @Override
        public ZacRubbishInfo createFromParcel(Parcel in) {
            return new ZacRubbishInfo(in);
        }

        @Override
        public ZacRubbishInfo[] newArray(int size) {
            return new ZacRubbishInfo[size];
        }
    };

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Only a setter. The value is stored and parcelled but never read inside this class.
     */
    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public double getCacheSize() {
        return cacheSize;
    }

    /**
     * No conversion or rounding happens here; the caller supplies the final number.
     */
    public void setCacheSize(double cacheSize) {
        this.cacheSize = cacheSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
