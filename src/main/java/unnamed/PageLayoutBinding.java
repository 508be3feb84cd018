/*
 * Holds direct references to fifteen views of one page layout, the RelativeLayout root included,
 * so callers reach them as fields instead of looking them up. The constructor only stores the
 * references, and getRoot returns the root so the whole hierarchy can be attached.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.quarelix.android.common.views.HackyViewPager;

/**
 * Holds the views of a page layout.
 */
public final class PageLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView actionView;

  public final ImageButton backButton;

  public final TextView brandView;

  public final LinearLayout container;

  public final RelativeLayout controlRoot;

  public final LinearLayout footerContainer;

  public final ImageView iconView;

  public final LinearLayout infoContainer;

  public final HackyViewPager pager;

  public final TextView priceView;

  public final ImageButton shareButton;

  public final TextView subtitleView;

  public final ImageView thumbnailView;

  public final TextView titleView;

  /**
   * Parameter order differs from field order, so arguments are matched by name in the assignments
   * below; callers have to follow this parameter list, not the field list.
   */
  public PageLayoutBinding(RelativeLayout rootView, TextView actionView,
      LinearLayout container, ImageButton backButton,
      TextView subtitleView, TextView priceView, TextView brandView,
      HackyViewPager pager, LinearLayout infoContainer,
      ImageView thumbnailView, ImageView iconView,
      ImageButton shareButton, RelativeLayout controlRoot,
      LinearLayout footerContainer, TextView titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.backButton = backButton;
    this.brandView = brandView;
    this.container = container;
    this.controlRoot = controlRoot;
    this.footerContainer = footerContainer;
    this.iconView = iconView;
    this.infoContainer = infoContainer;
    this.priceView = priceView;
    this.pager = pager;
    this.shareButton = shareButton;
    this.subtitleView = subtitleView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout passed first to the constructor.
    return rootView;
  }
}
