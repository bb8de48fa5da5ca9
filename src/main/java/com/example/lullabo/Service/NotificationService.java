/*
 * Keeps an ongoing playback notification alive as a started service, steered only by the action of
 * each intent it receives: "action.startforeground" promotes the service to the foreground, "play"
 * reposts the notification under the same id, and "action.stopforeground" removes it and ends the
 * service. Each notification is built at the moment of the call from the shared
 * Commanvariable.music_status flag, so its text shows whatever state the sender set before sending
 * the intent.
 */
package com.example.lullabo.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.example.lullabo.Model.Commanvariable;
import com.example.lullabo.R;

/**
 * Keeps playback in the foreground with an ongoing notification that shows whether the music
 * plays. DetailActivity flips Commanvariable.music_status before it sends "play", so "play" only
 * redraws the notification.
 */
public class NotificationService extends Service {
    /**
     * startForeground and notify share this id, so "play" replaces the foreground notification
     * instead of adding a second one.
     */
    static final int NOTIFICATION_ID = 1;
    /**
     * Must match the channel created in onCreate, because on Android O and later a notification
     * sent to a channel that does not exist is not shown.
     */
    static final String CHANNEL_ID = "playback";

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any action other than these three falls through and does nothing.
        switch (intent.getAction()) {
            case "action.startforeground":
                startForeground(NOTIFICATION_ID, build());
                break;
            case "play":
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, build());
                break;
            case "action.stopforeground":
                // Passing true also removes the notification, so none is left once the service
                // stops.
                stopForeground(true);
                stopSelf();
                break;
        }
        // If the process is killed, the system does not recreate the service until a new intent
        // arrives.
        return START_NOT_STICKY;
    }

    private Notification build() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_play)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(Commanvariable.music_status ? R.string.playing : R.string.paused))
                .setOngoing(true)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only ever started, never bound.
        return null;
    }
}
