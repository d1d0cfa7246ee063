// Stand-in for ycbjie NotificationLib: builds a notification from the chained settings and posts it
// through the system NotificationManager (own channel on Android O+); clearNotification() cancels all.
package com.ycbjie.notificationlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

/**
 * Gathers chained settings and posts one notification per sendNotification call on a fixed
 * "default" channel, created from Android O on; reusing an ID replaces the earlier notification,
 * and clearNotification cancels every notification the app posted.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "default";
    private final Context mContext;
    private final NotificationManager mManager;
    private boolean mOngoing;
    private String mTicker;
    private RemoteViews mContent;
    private int mPriority = NotificationCompat.PRIORITY_DEFAULT;
    private long[] mVibrate;

    public NotificationUtils(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        mOngoing = ongoing;
        return this;
    }

    public NotificationUtils setTicker(String ticker) {
        mTicker = ticker;
        return this;
    }

    public NotificationUtils setContent(RemoteViews content) {
        mContent = content;
        return this;
    }

    public NotificationUtils setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public NotificationUtils setVibrate(long[] pattern) {
        mVibrate = pattern;
        return this;
    }

    public void sendNotification(int notifyId, String title, String content, int icon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(icon).setContentTitle(title).setContentText(content)
                .setOngoing(mOngoing).setTicker(mTicker).setPriority(mPriority).setVibrate(mVibrate);
        if (mContent != null) builder.setContent(mContent);
        mManager.notify(notifyId, builder.build());
    }

    public void clearNotification() {
        mManager.cancelAll();
    }
}
