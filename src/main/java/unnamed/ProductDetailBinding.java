package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding of tradingpost_product_detail, built by TradingPostProductDetailFragment from its own
 * lookups. imageGallery is the gallery's binding (variant 3: root, list, previous and next button).
 */
public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final TextView addToCalButton;
  @NonNull
  public final RelativeLayout addToCalLayout;
  @NonNull
  public final TextView brand;
  @NonNull
  public final LinearLayout colorLayout;
  @NonNull
  public final TextView crossedOutPrice;
  @NonNull
  public final WebView descriptionWebView;
  @NonNull
  public final TextView displayPriceChosenCurrency;
  @NonNull
  public final TextView displayPriceUsCurrency;
  @NonNull
  public final LinearLayout featuredInContainer;
  @NonNull
  public final ImageView featuredInImage;
  @NonNull
  public final TextView featuredInTitle;
  @NonNull
  public final TextView featuredTag;
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final ImageView iconExternalLink;
  @Nullable
  public final FlexboxLayout imageContainerLayout;
  @NonNull
  public final GenericResponseBinding imageGallery;
  @NonNull
  public final LinearLayout mainContentLayout;
  @Nullable
  public final ConstraintLayout mediaContentLayout;
  @NonNull
  public final LinearLayout priceLayout;
  @NonNull
  public final TextView productColor;
  @NonNull
  public final TextView productReleaseCountry;
  @NonNull
  public final TextView productReleaseDate;
  @NonNull
  public final TextView productReleaseDateTitle;
  @NonNull
  public final TextView highlightTitleView;
  @NonNull
  public final RecyclerView relatedProductRecyclerView;
  @NonNull
  public final LinearLayout relatedProductSection;
  @NonNull
  public final RelativeLayout releaseDateLayout;
  @NonNull
  public final TextView reportIncorrectInfo;
  @NonNull
  public final TextView title;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final LinearLayout usCurrencyLayout;
  @NonNull
  public final ConstraintLayout vendorButtonLayout;
  @NonNull
  public final TextView vendorText;

  public ProductDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView addToCalButton,
      @NonNull RelativeLayout addToCalLayout, @NonNull TextView brand,
      @NonNull LinearLayout colorLayout, @NonNull TextView crossedOutPrice,
      @NonNull WebView descriptionWebView, @NonNull TextView displayPriceChosenCurrency,
      @NonNull TextView displayPriceUsCurrency, @NonNull LinearLayout featuredInContainer,
      @NonNull ImageView featuredInImage, @NonNull TextView featuredInTitle,
      @NonNull TextView featuredTag, @NonNull Guideline guideline, @NonNull ImageView icon,
      @NonNull ImageView iconExternalLink, @Nullable FlexboxLayout imageContainerLayout,
      @NonNull GenericResponseBinding imageGallery, @NonNull LinearLayout mainContentLayout,
      @Nullable ConstraintLayout mediaContentLayout, @NonNull LinearLayout priceLayout,
      @NonNull TextView productColor, @NonNull TextView productReleaseCountry,
      @NonNull TextView productReleaseDate, @NonNull TextView productReleaseDateTitle,
      @NonNull TextView highlightTitleView, @NonNull RecyclerView relatedProductRecyclerView,
      @NonNull LinearLayout relatedProductSection, @NonNull RelativeLayout releaseDateLayout,
      @NonNull TextView reportIncorrectInfo, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull LinearLayout usCurrencyLayout, @NonNull ConstraintLayout vendorButtonLayout,
      @NonNull TextView vendorText) {
    this.rootView = rootView;
    this.addToCalButton = addToCalButton;
    this.addToCalLayout = addToCalLayout;
    this.brand = brand;
    this.colorLayout = colorLayout;
    this.crossedOutPrice = crossedOutPrice;
    this.descriptionWebView = descriptionWebView;
    this.displayPriceChosenCurrency = displayPriceChosenCurrency;
    this.displayPriceUsCurrency = displayPriceUsCurrency;
    this.featuredInContainer = featuredInContainer;
    this.featuredInImage = featuredInImage;
    this.featuredInTitle = featuredInTitle;
    this.featuredTag = featuredTag;
    this.guideline = guideline;
    this.icon = icon;
    this.iconExternalLink = iconExternalLink;
    this.imageContainerLayout = imageContainerLayout;
    this.imageGallery = imageGallery;
    this.mainContentLayout = mainContentLayout;
    this.mediaContentLayout = mediaContentLayout;
    this.priceLayout = priceLayout;
    this.productColor = productColor;
    this.productReleaseCountry = productReleaseCountry;
    this.productReleaseDate = productReleaseDate;
    this.productReleaseDateTitle = productReleaseDateTitle;
    this.highlightTitleView = highlightTitleView;
    this.relatedProductRecyclerView = relatedProductRecyclerView;
    this.relatedProductSection = relatedProductSection;
    this.releaseDateLayout = releaseDateLayout;
    this.reportIncorrectInfo = reportIncorrectInfo;
    this.title = title;
    this.toolbar = toolbar;
    this.usCurrencyLayout = usCurrencyLayout;
    this.vendorButtonLayout = vendorButtonLayout;
    this.vendorText = vendorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
