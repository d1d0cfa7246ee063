/*
 * Started background service that keeps an ongoing notification whose five tappable areas each
 * open a different activity. Each start command shows the notification when the stored "cdcztzl"
 * flag is true, and START_STICKY asks the system to recreate the service after it is killed. The
 * service registers with the EventBus in onCreate and unregisters in onDestroy, so string events
 * posted in between can show or clear the notification.
 */
package com.brataren.shoujidianchiyisheng;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacBatteryModeActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacCleanRubbishActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacMainActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacReduceTemperatureActivity;
import com.brataren.shoujidianchiyisheng.mvp.ui.activity.ZacSystemBetterActivity;
import com.ycbjie.notificationlib.NotificationUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ZacAppService extends Service {

    /**
     * Order matters: the index is both the position zacGetRemoteViews passes and the PendingIntent
     * request code, so index 0 opens ZacMainActivity from llChongdian and index 4 opens
     * ZacReduceTemperatureActivity from llJiangwen.
     */
    private Class[] mIntentClass = {ZacMainActivity.class, ZacCleanRubbishActivity.class,
            ZacSystemBetterActivity.class, ZacBatteryModeActivity.class, ZacReduceTemperatureActivity.class};

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any event is posted, or eventBus never receives it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing key defaults to true, so the notification appears on first run until the
        // switch is turned off.
        if (SPUtils.getInstance().getBoolean("cdcztzl", true)) {
            zacOpenNotification();
        }
        return START_STICKY;
    }

    private void zacOpenNotification() {
        NotificationUtils notificationUtils = new NotificationUtils(this);
        // setOngoing keeps the notification from being swiped away, and the fixed id 3 means a
        // repeat call replaces the same notification rather than adding a second one.
        notificationUtils.setOngoing(true)
                .setTicker("来通知消息啦")
                .setContent(zacGetRemoteViews())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVibrate(new long[]{0, 500, 1000, 1500})
                .sendNotification(3, "这个是标题3", "这个是内容3", R.mipmap.ic_launcher);
    }

    private RemoteViews zacGetRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.zac_notification_layout);
        // Each area gets a distinct index, so each PendingIntent is distinct too; reusing one
        // index would make two areas share an intent.
        remoteViews.setOnClickPendingIntent(R.id.llChongdian, zacGetActivityPendingIntent(0));
        remoteViews.setOnClickPendingIntent(R.id.llQingli, zacGetActivityPendingIntent(1));
        remoteViews.setOnClickPendingIntent(R.id.llYouhua, zacGetActivityPendingIntent(2));
        remoteViews.setOnClickPendingIntent(R.id.llShengdian, zacGetActivityPendingIntent(3));
        remoteViews.setOnClickPendingIntent(R.id.llJiangwen, zacGetActivityPendingIntent(4));
        return remoteViews;
    }

    private PendingIntent zacGetActivityPendingIntent(int position) {
        Intent intent = new Intent(this, mIntentClass[position]);
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is launched from a notification
        // rather than from an activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code = position keeps the five PendingIntents apart, since intents differing
        // only in target class would otherwise be matched; FLAG_UPDATE_CURRENT reuses an existing
        // one, updating it.
        return PendingIntent.getActivity(this, position, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void zacCancelAllNotification() {
        NotificationUtils notificationUtils = new NotificationUtils(this);
        notificationUtils.clearNotification();
    }

    @Subscriber
    public void eventBus(String event) {
        // "opencztzl" shows the notification, "closecztzl" (the Settings switch off) clears it.
        if (event.equals("opencztzl")) {
            zacOpenNotification();
        } else if (event.equals("closecztzl")) {
            zacCancelAllNotification();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering releases the bus's reference to this destroyed service, so later events
        // are no longer delivered to it.
        EventBus.getDefault().unregister(this);
    }
}
