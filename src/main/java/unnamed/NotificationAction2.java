/*
 * Holds the fields of a notification action built from an icon resource id, a title and a
 * PendingIntent. The constructor fixes the defaults: an empty extras Bundle, no remote inputs,
 * semanticAction 0, not contextual. getIcon rebuilds the IconCompat from iconResId on demand when
 * icon is null.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationAction2 {
    public IconCompat icon;
    public CharSequence title;
    public PendingIntent actionIntent;
    public boolean showsUserInterface;
    public final boolean isContextual;
    public final int semanticAction;
    public final Bundle extras;
    public final ActionRemoteInput[] remoteInputs;
    public final ActionRemoteInput[] dataOnlyRemoteInputs;
    public boolean allowGeneratedReplies;
    public boolean authenticationRequired;

    @Deprecated
    public int iconResId;

    public NotificationAction2(int iconResId, CharSequence title, PendingIntent pendIntent) {
        IconCompat iconCompat;
        // A resource id of 0 means no icon.
        if (iconResId == 0) {
            iconCompat = null;
        } else {
            iconCompat = IconCompat.b(null, "", iconResId);
        }
        Bundle bundle = new Bundle();
        this.allowGeneratedReplies = true;
        this.icon = iconCompat;
        // iconResId is copied from the icon only when its e() result is 2; otherwise it keeps its
        // default of 0.
        if (iconCompat != null && iconCompat.e() == 2) {
            this.iconResId = iconCompat.d();
        }
        // The title is passed through NotificationBuilder.processTitle rather than stored as
        // given.
        this.title = NotificationBuilder.processTitle(title);
        this.actionIntent = pendIntent;
        this.extras = bundle;
        this.remoteInputs = null;
        this.dataOnlyRemoteInputs = null;
        this.showsUserInterface = true;
        this.semanticAction = 0;
        this.allowGeneratedReplies = true;
        this.isContextual = false;
        this.authenticationRequired = false;
    }

    /**
     * Builds the icon from iconResId only when it is missing and the id is nonzero, then keeps it
     * in icon so later calls return the same object.
     */
    public IconCompat getIcon() {
        if (this.icon == null && this.iconResId != 0) {
            this.icon = IconCompat.b(null, "", this.iconResId);
        }
        return this.icon;
    }
}
