/*
 * Collects notification settings in public fields and setters, then build turns them into an
 * android.app.Notification. build hands this builder to NotificationBuilderData, lets an attached
 * NotificationStyle apply itself, produces the platform notification through BuildHelper, and
 * lastly lets the style add compatibility extras. Some setters write straight into the held
 * Notification's flags while others only set fields, and title and text are capped in length.
 * setStyle keeps style and builder pointing at each other. AudioAttributesImpl holds static
 * pass-throughs to AudioAttributes.Builder.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;

import com.comscore.R;

import java.util.ArrayList;
import java.util.Objects;

public class NotificationBuilder {
    @Deprecated
    public ArrayList<String> people_d;

    public int color;
    public NotificationStyle style;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int number;
    public PendingIntent contentIntent;
    public boolean showWhen;
    public int priority;
    public boolean localOnly;
    public String groupKey;
    public int visibility;
    public Bundle extras;
    public Bitmap largeIcon;
    public ArrayList<nm3> people;
    public ArrayList<NotificationAction2> actions;
    public ArrayList<NotificationAction2> invisibleActions;

    public Context context;
    public Notification notification;
    public String channelId;
    public boolean allowSystemGeneratedContextualActions;

    public NotificationBuilder(Context context, String channelId) {
        this.actions = new ArrayList<NotificationAction2>();
        this.people = new ArrayList<nm3>();
        this.invisibleActions = new ArrayList<NotificationAction2>();

        this.showWhen = true;
        this.localOnly = false;
        this.color = 0;
        this.visibility = 0;

        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId;

        // when is captured at construction, so an unchanged builder stamps the notification with
        // its creation time rather than the build time.
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;

        this.number = 0;
        this.people_d = new ArrayList<String>();
        this.allowSystemGeneratedContextualActions = true;

    }

    /**
     * Returns null as is and cuts anything longer than 5120 characters to its first 5120, e.g. a
     * 6000-character title keeps characters 0 to 5119.
     */
    public static CharSequence limitCharSequenceLength(CharSequence people_d) {
        if (people_d == null) return people_d;
        return people_d.length() > 5120? people_d.subSequence(0, 5120) : people_d;
    }

    public Notification build() {
        NotificationBuilderData builder = new NotificationBuilderData(this);
        // The style is read through the data object's reference back to this builder, so it is the
        // one set before build was called.
        NotificationStyle style = builder.builder.style;
        if (style != null) {
            style.apply(builder);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        Notification notification;
        // From API 24 on the platform builder is built directly; below that the collected extras
        // are first pushed onto it through LegacyHelper.
        if (sdkInt >= 26) {
            notification = NotificationBuilderData.BuildHelper.build(builder.platformBuilder);
        } else if (sdkInt >= 24) {
            notification = NotificationBuilderData.BuildHelper.build(builder.platformBuilder);
        } else {
            NotificationBuilderData.LegacyHelper.setExtras(builder.platformBuilder, builder.extras);
            notification = NotificationBuilderData.BuildHelper.build(builder.platformBuilder);
        }

        Objects.requireNonNull(builder.builder);
        if (style != null) {
            Objects.requireNonNull(builder.builder.style);
        }

        // The style adds compat extras only when the built notification has an extras bundle.
        if (style != null) {
            Bundle extras = notification.extras;
            if (extras != null) {
                style.addCompatExtras(extras);
            }
        }

        return notification;
    }

    //아래 쪽이 이제 notification 빌더쪽의 set 함수들
    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            // 16 is FLAG_AUTO_CANCEL and 0xffffffef is its bitwise complement, so clearing removes
            // just that bit and leaves the other flags intact.
            this.notification.flags |= 16; // FLAG_AUTO_CANCEL
        } else {
            this.notification.flags &= 0xffffffef;
        }
        return this;
    }

    //contentTitle
    public NotificationBuilder setContentTitle(CharSequence contentTitle) {
        this.contentTitle = limitCharSequenceLength(contentTitle);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence contentText) {
        this.contentText = limitCharSequenceLength(contentText);
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap largeIcon) {
        // Only below API 27 is an oversized icon scaled down; null icons and newer platforms store
        // the bitmap untouched.
        if (largeIcon != null && Build.VERSION.SDK_INT < 27) {
            Resources resources = this.context.getResources();
            int largeIconMaxWidthDefaultId = R.dimen.compat_notification_large_icon_max_width;
            int largeIconMaxHeightDefaultId = R.dimen.compat_notification_large_icon_max_height;
            int imageMaxWidth = resources.getDimensionPixelSize(largeIconMaxWidthDefaultId);
            int imageMaxHeight = resources.getDimensionPixelSize(largeIconMaxHeightDefaultId);
            if ((largeIcon.getWidth() > imageMaxWidth) || (largeIcon.getHeight() > imageMaxHeight)) {
                // The smaller ratio makes both sides fit while keeping aspect ratio: with limits
                // of 64 by 64, a 256 by 128 icon gives 0.25 and 0.5, so 0.25 and a 64 by 32
                // result. Math.max(1, ...) keeps a zero side from dividing by zero.
                double ratio =
                        Math.min(
                                (double) imageMaxWidth / Math.max(1, largeIcon.getWidth()),
                                (double) imageMaxHeight / Math.max(1, largeIcon.getHeight()));

                // Math.ceil rounds the scaled sides up, so a positive ratio never shrinks a side
                // to 0 pixels.
                largeIcon =
                        Bitmap.createScaledBitmap(
                                largeIcon,
                                (int) Math.ceil(largeIcon.getWidth() * ratio),
                                (int) Math.ceil(largeIcon.getHeight() * ratio),
                                true);
            }
        }
        this.largeIcon = largeIcon;
        return this;
    }

    public NotificationBuilder setStyle(NotificationStyle style) {
        // Links style and builder both ways; the recursive call finds this.style already equal and
        // returns at once. Passing null while a style is set throws NullPointerException at
        // style.builder.
        if (this.style != style) {
            this.style = style;
            if (style.builder != this) {
                style.builder = this;
                this.setStyle(style);
            }
        }
        return this;
    }

    /**
     * Static wrappers that each forward one call to AudioAttributes.Builder and return its result.
     */
    public static class AudioAttributesImpl {
        public static AudioAttributes.Builder createBuilder() {
            return new AudioAttributes.Builder();
        }

        public static AudioAttributes.Builder setUsage(AudioAttributes.Builder builder, int usage) {
            return builder.setUsage(usage);
        }

        public static AudioAttributes.Builder setContentType(AudioAttributes.Builder builder,
                                                             int contentType) {
            return builder.setContentType(contentType);
        }

        public static AudioAttributes.Builder setLegacyStreamType(AudioAttributes.Builder builder,
                                                                  int streamType) {
            return builder.setLegacyStreamType(streamType);
        }

        public static AudioAttributes build(AudioAttributes.Builder builder) {
            return builder.build();
        }
    }
}
