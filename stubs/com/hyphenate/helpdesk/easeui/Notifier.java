// Stand-in for the kefu-easeui library (not rebuilt): new-message alerts, a tone in the foreground and a status-bar notice in the background.
package com.hyphenate.helpdesk.easeui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.Message;

public class Notifier {

    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "hd_chat";

    private final Context appContext;
    private final NotificationManager notificationManager;
    private int notifyNum;
    private long lastNotifyTime;

    Notifier(Context appContext) {
        this.appContext = appContext;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public synchronized void reset() {
        notifyNum = 0;
        notificationManager.cancel(NOTIFY_ID);
    }

    public synchronized void onNewMsg(Message message) {
        if (!UIProvider.getInstance().hasForegroundActivies()) {
            notifyNum++;
            if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "客服消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                    .setSmallIcon(appContext.getApplicationInfo().icon != 0
                            ? appContext.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()))
                    .setContentText(message.getFrom() + "发来" + notifyNum + "条新消息")
                    .setAutoCancel(true);
            Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
            if (intent != null) {
                builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0)));
            }
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        viberateAndPlayTone(message);
    }

    /**
     * Plays the notification tone, at most once a second.
     */
    public synchronized void viberateAndPlayTone(Message message) {
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = now;
        Ringtone ringtone = RingtoneManager.getRingtone(appContext,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
