/*
 * Refreshes a snackbar's views from one SnackbarItem when posted. Items whose limit is under 12
 * only trigger b(3) on the snackbar. Any other item may first trigger k(), when the helper allows
 * it, and then has its cards, texts, button and icons rebound from its metadata through
 * BannerHelper's static helpers. After that the tick drawable is set and the item's icon is bound.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;
import com.zensatix.editorial.R;

import java.util.Objects;

// Posted task that updates the snackbar views for an item.
public final class SnackbarTickRunnable implements Runnable {
    /**
     * All views and the snackbar are captured at construction, so run works on these exact
     * instances, not on anything looked up later.
     */
    public final BannerHelper host;
    public final SnackbarItem state;
    public final Snackbar snackbar;
    public final CardView successCard;
    public final CardView card;
    public final TextView titleView;
    public final TextView messageView;
    public final Button actionButton;
    public final ImageView iconView;
    public final ImageView tickView;

    public SnackbarTickRunnable(BannerHelper host, SnackbarItem state, Snackbar snackbar, CardView successCard, CardView card, TextView titleView, TextView messageView, Button actionButton, ImageView iconView, ImageView tickView) {
        this.host = host;
        this.state = state;
        this.snackbar = snackbar;
        this.successCard = successCard;
        this.card = card;
        this.titleView = titleView;
        this.messageView = messageView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.tickView = tickView;
    }

    @Override
    public void run() {
        BannerHelper helper = host;
        SnackbarItem snackbarItem = state;
        Snackbar snackbar = this.snackbar;
        CardView cardSnackbar = successCard;
        CardView cardSnackbarCustom = card;
        TextView txtSnackbarTitle = titleView;
        TextView txtSnackbarMessage = messageView;
        Button btnSnackbarCta = actionButton;
        ImageView imgSnackbarIcon = iconView;
        ImageView imgSnackbarIconBg = tickView;
        // A null host fails here with NullPointerException before the snackbar or any view is
        // touched.
        Objects.requireNonNull(helper);
        // For example, a limit of 11 stops at b(3) with no rebinding, while 12 or more goes on to
        // bind the views.
        if (snackbarItem.limit < 12) {
            snackbar.b(3);
            return;
        }

        // k() runs only when the helper's showOnUpdate is set, and always before the views are
        // rebound.
        if (helper.showOnUpdate) {
            snackbar.k();
        }
        // The tick view is passed in the icon-background position and the success card in the
        // first card position.
        BannerHelper.bindViews(cardSnackbar, cardSnackbarCustom, txtSnackbarTitle, txtSnackbarMessage, btnSnackbarCta, imgSnackbarIcon, imgSnackbarIconBg, snackbarItem.metadata);
        // Set after bindViews, so this drawable is what the view ends up showing, whatever
        // bindViews put there.
        imgSnackbarIconBg.setImageResource(R.drawable.ot_notif_tick);
        BannerHelper.bindIcon(snackbarItem, imgSnackbarIcon);
    }
}
