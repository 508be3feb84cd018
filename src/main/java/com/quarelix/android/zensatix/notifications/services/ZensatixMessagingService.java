/*
 * Turns each incoming Firebase message into a system notification and also publishes its text and
 * link on the app's event stream. The title, body and image come from the notification payload
 * first, and non-empty data entries override them. The image is fetched synchronously with Glide
 * and shown as a big picture, with big text used when no image loads. Notification ids come from a
 * counter in shared preferences, so each message posts a separate notification. Refreshed push
 * tokens are saved to the same preferences.
 */
package com.quarelix.android.zensatix.notifications.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tallatia.editorial.SplashScreen;
import com.tallatia.editorial.EventBus;
import com.zensatix.editorial.R;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import unnamed.UserEvent;
import unnamed.NotificationMessage;
import unnamed.PreferenceUtils;

public class ZensatixMessagingService extends FirebaseMessagingService {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ZensatixMessagingService() {
        super();
    }

    /**
     * Builds a UserEvent carrying a NotificationMessage and pushes it with onNext. Subscribers
     * only receive it on the main thread.
     */
    public void emitNotification(String content, final String link) {
        //在主线程直接发布
        if (Looper.myLooper() == Looper.getMainLooper()) {
            UserEvent userEvent = new UserEvent();
            NotificationMessage notificationMessage = new NotificationMessage();
            notificationMessage.message = content;
            notificationMessage.link = link;
            userEvent.notificationMessage = notificationMessage;
            EventBus.userEventSubject.onNext(userEvent);
        } else {
            //否则放到主线程做
            (new Handler(Looper.getMainLooper())).post(() -> emitNotification(content, link));
        }

    }

    //Fcm接到消息回调
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        remoteMessage.getData();
        Bitmap default_icon;
        // On API 28 and later, ImageDecoder is tried first and BitmapFactory is used if it throws.
        // Older versions use BitmapFactory directly. This bitmap is only the default large icon.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.Source source = ImageDecoder.createSource(getResources(), R.drawable.ic_stat_notification);
            try{
                default_icon = ImageDecoder.decodeBitmap(source);

            }catch (IOException | Resources.NotFoundException e) {
                default_icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_stat_notification);
            }
        }else{
            default_icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_stat_notification);
        }
        final String appName = this.getString(R.string.hb_app_name);
        String messageTitle = appName;
        String messageContent = "";
        String messageImage = "";
        // The builder and the channel created below share this id, which is what ties the
        // notification to that channel on API 26 and later.
        final String channelId = "com.zensatix.editorial";
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setLargeIcon(default_icon);
        builder.setSmallIcon(R.drawable.ic_stat_notification);
        builder.setAutoCancel(true);
        builder.setChannelId(channelId);
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            messageTitle = notification.getTitle();
            messageContent = notification.getBody();
            messageImage = notification.getImageUrl() == null ? "" : notification.getImageUrl().toString();

        }
        // Data entries win when present and non-empty. For example, a notification title "A" with
        // a data title "B" shows "B".
        if (remoteMessage.getData().containsKey("title") && !TextUtils.isEmpty(remoteMessage.getData().get("title"))) {
            messageTitle = remoteMessage.getData().get("title");
        }

        if (remoteMessage.getData().containsKey("message") && !TextUtils.isEmpty(remoteMessage.getData().get("message"))) {
            messageContent = remoteMessage.getData().get("message");
        }

        builder.setContentText(messageContent);
        builder.setContentTitle(messageTitle);

        // The data key "link_image" is used only when the notification payload gave no image URL.
        if (messageImage.isEmpty() && remoteMessage.getData().containsKey("link_image") && !TextUtils.isEmpty(remoteMessage.getData().get("link_image"))) {
            messageImage = remoteMessage.getData().get("link_image");
        }

        FutureTarget<Bitmap> target = null;
        if (!TextUtils.isEmpty(messageImage)) {
            try {
                RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this.getBaseContext())
                        .asBitmap()
                        .load(messageImage);
                // Integer.MIN_VALUE is Glide's original-size marker. get() blocks this thread
                // until the load finishes or fails.
                target = request.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                Bitmap bitmap = target.get();
                builder.setLargeIcon(bitmap);
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bitmap);
                bigPictureStyle.setBigContentTitle(messageTitle);
                bigPictureStyle.setSummaryText(messageContent);
                builder.setStyle(bigPictureStyle);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(messageContent);
                builder.setStyle(bigTextStyle);
            } catch (ExecutionException e2) {
                e2.printStackTrace();
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(messageContent);
                builder.setStyle(bigTextStyle);
            }
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(messageContent);
            builder.setStyle(bigTextStyle);
        }

        Intent intent;
        // Only a "link" entry attaches a tap action that opens SplashScreen with the link as data
        // and extras. Without one, no content intent is set and an empty link is published.
        if (remoteMessage.getData().containsKey("link")) {
            intent = new Intent(this, SplashScreen.class);
            intent.setData(Uri.parse(remoteMessage.getData().get("link")));
            intent.putExtra("link", remoteMessage.getData().get("link"));
            intent.putExtra("arg_message_title", messageTitle);
            intent.putExtra("arg_message_content", messageContent);
            // Request code 0 with FLAG_UPDATE_CURRENT means an existing pending intent matching
            // this one (same component and link) gets its extras replaced by the newest message.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplication(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            this.emitNotification(messageContent, remoteMessage.getData().get("link"));
        } else {
            this.emitNotification(messageContent, "");
        }

        // The channel is created on every message before notify. Creating an existing id keeps the
        // channel the system already has.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel= new NotificationChannel(channelId,getString(R.string.hb_app_name),NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager mNotificationManager =(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            if(mNotificationManager!=null){
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        int id;
        // Read, increment and commit run as one step under this instance's lock. commit writes
        // synchronously, so the next message reads the new value. For example, stored 5 gives this
        // notification id 5 and stores 6; the first run uses 1.
        synchronized (this) {
            SharedPreferences preferences = PreferenceUtils.getPreferences(this);
            id = preferences.getInt("com.zensatix.preferences.notificationId", 1);
            preferences.edit().putInt("com.zensatix.preferences.notificationId", id + 1).commit();
        }
        Notification notification = builder.build();
        // A null tag with a fresh id adds a new notification rather than replacing an earlier one.
        notificationManagerCompat.notify(null, id, notification);
        // The Glide request is cleared only after notify, so the bitmap stays loaded while the
        // notification is built and posted.
        if (target != null) {
            com.bumptech.glide.Glide.with(this.getBaseContext()).clear(target);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Kept where the app reads it for its device registrations.
        PreferenceUtils.getPreferences(this).edit().putString("key_firebase_token", token).apply();
    }
}
