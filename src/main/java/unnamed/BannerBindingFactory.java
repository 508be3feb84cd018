/*
 * Builds a BannerBinding from an inflated banner layout by finding each required child view by id.
 * BannerFragment hands the shared INSTANCE to FragmentViewBindingDelegate as its binding factory,
 * and invoke receives the root view. The lookups run in a fixed order, each nested inside the
 * success of the one before it. missingId is moved forward before every lookup, so if a view is
 * absent, control drops out of all the nesting and the last recorded id names the missing view.
 * When every view is found, they all go into one BannerBinding together with the root cast to
 * RelativeLayout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zensatix.editorial.R;

/**
 * A function reference of arity one for BannerBinding.bind. The super call records the arity, the
 * owner class, the name and a JVM signature string, while invoke below does the binding itself
 * without reading any of them.
 */
public final class BannerBindingFactory extends FunctionReference implements Function1 {
    /**
     * This class declares no instance fields of its own, so one shared object can serve every
     * fragment that needs this factory.
     */
    public static final BannerBindingFactory INSTANCE = new BannerBindingFactory();

    public BannerBindingFactory() {
        super(1, BannerBinding.class, "bind", "bind(Landroid/view/View;)Lcom/onetrust/otpublishers/headless/databinding/FragmentOtBannerBinding;", 0);
    }

    /**
     * The argument arrives as Object because of the Function1 contract. A non-View argument fails
     * the cast on the next line with ClassCastException before any lookup runs.
     */
    @Override
    public Object invoke(Object o) {
        View p0 = (View) o;
        Intrinsics.checkNotNullParameter(p0, "p0");

        // Id of the first required view that is missing.
        int missingId = R.id.alert_notice_text;
        TextView alertNoticeText = (TextView) p0.findViewById(R.id.alert_notice_text);
        // Every lookup below follows the same pattern: set missingId to the id about to be
        // searched, then descend only if findViewById returned non-null. For example, if
        // banner_logo is absent, missingId is still R.id.banner_logo when control leaves the
        // nesting, and the exception names that id.
        if (alertNoticeText != null) {
            missingId = R.id.banner_additional_desc_after_desc;
            TextView descAfterDesc = (TextView) p0.findViewById(R.id.banner_additional_desc_after_desc);
            if (descAfterDesc != null) {
                missingId = R.id.banner_additional_desc_after_dpd;
                TextView descAfterDpd = (TextView) p0.findViewById(R.id.banner_additional_desc_after_dpd);
                if (descAfterDpd != null) {
                    missingId = R.id.banner_additional_desc_after_title;
                    TextView descAfterTitle = (TextView) p0.findViewById(R.id.banner_additional_desc_after_title);
                    if (descAfterTitle != null) {
                        missingId = R.id.banner_IAB_desc;
                        TextView iabDesc = (TextView) p0.findViewById(R.id.banner_IAB_desc);
                        if (iabDesc != null) {
                            missingId = R.id.banner_IAB_title;
                            TextView iabTitle = (TextView) p0.findViewById(R.id.banner_IAB_title);
                            if (iabTitle != null) {
                                // The root itself is cast to RelativeLayout only after the first
                                // six lookups succeed. A root of another type throws
                                // ClassCastException here instead of the missing-view error, and
                                // the cast leaves missingId unchanged.
                                RelativeLayout rootLayout = (RelativeLayout) p0;
                                missingId = R.id.banner_logo;
                                ImageView bannerLogo = (ImageView) p0.findViewById(R.id.banner_logo);
                                if (bannerLogo != null) {
                                    missingId = R.id.banner_title;
                                    TextView bannerTitle = (TextView) p0.findViewById(R.id.banner_title);
                                    if (bannerTitle != null) {
                                        missingId = R.id.banner_top_layout;
                                        LinearLayout bannerTopLayout = (LinearLayout) p0.findViewById(R.id.banner_top_layout);
                                        if (bannerTopLayout != null) {
                                            missingId = R.id.btn_accept_cookies;
                                            Button acceptButton = (Button) p0.findViewById(R.id.btn_accept_cookies);
                                            if (acceptButton != null) {
                                                missingId = R.id.btn_reject_cookies;
                                                Button rejectButton = (Button) p0.findViewById(R.id.btn_reject_cookies);
                                                if (rejectButton != null) {
                                                    missingId = R.id.button_layout;
                                                    LinearLayout buttonLayout = (LinearLayout) p0.findViewById(R.id.button_layout);
                                                    if (buttonLayout != null) {
                                                        missingId = R.id.close_banner;
                                                        ImageView closeBanner = (ImageView) p0.findViewById(R.id.close_banner);
                                                        if (closeBanner != null) {
                                                            missingId = R.id.close_banner_button;
                                                            Button closeBannerButton = (Button) p0.findViewById(R.id.close_banner_button);
                                                            if (closeBannerButton != null) {
                                                                missingId = R.id.close_banner_text;
                                                                TextView closeBannerText = (TextView) p0.findViewById(R.id.close_banner_text);
                                                                if (closeBannerText != null) {
                                                                    missingId = R.id.cookie_policy_banner;
                                                                    TextView cookiePolicy = (TextView) p0.findViewById(R.id.cookie_policy_banner);
                                                                    if (cookiePolicy != null) {
                                                                        missingId = R.id.cookies_setting;
                                                                        TextView cookiesSetting = (TextView) p0.findViewById(R.id.cookies_setting);
                                                                        if (cookiesSetting != null) {
                                                                            missingId = R.id.cookies_setting_button;
                                                                            Button cookiesSettingButton = (Button) p0.findViewById(R.id.cookies_setting_button);
                                                                            if (cookiesSettingButton != null) {
                                                                                missingId = R.id.cookies_text_layout;
                                                                                ScrollView cookiesTextLayout = (ScrollView) p0.findViewById(R.id.cookies_text_layout);
                                                                                if (cookiesTextLayout != null) {
                                                                                    missingId = R.id.floating_button_layout;
                                                                                    // floating_button_layout must exist for binding to
                                                                                    // succeed, but its view is neither kept in a
                                                                                    // variable nor passed to BannerBinding.
                                                                                    if ((LinearLayout) p0.findViewById(R.id.floating_button_layout) != null) {
                                                                                        missingId = R.id.show_vendors_list;
                                                                                        TextView showVendorsList = (TextView) p0.findViewById(R.id.show_vendors_list);
                                                                                        if (showVendorsList != null) {
                                                                                            missingId = R.id.small_banner_close;
                                                                                            ImageView smallBannerClose = (ImageView) p0.findViewById(R.id.small_banner_close);
                                                                                            if (smallBannerClose != null) {
                                                                                                missingId = R.id.small_banner_title;
                                                                                                TextView smallBannerTitle = (TextView) p0.findViewById(R.id.small_banner_title);
                                                                                                if (smallBannerTitle != null) {
                                                                                                    missingId = R.id.small_banner_top_layout;
                                                                                                    RelativeLayout smallBannerTopLayout = (RelativeLayout) p0.findViewById(R.id.small_banner_top_layout);
                                                                                                    if (smallBannerTopLayout != null) {
                                                                                                        // The arguments are positional, and rootLayout fills
                                                                                                        // both the first and the eighth slot. Any change to
                                                                                                        // the order of BannerBinding's constructor
                                                                                                        // parameters needs a matching change here.
                                                                                                        return new BannerBinding(
                                                                                                                rootLayout, alertNoticeText,
                                                                                                                descAfterDesc, descAfterDpd,
                                                                                                                descAfterTitle, iabDesc,
                                                                                                                iabTitle, rootLayout,
                                                                                                                bannerLogo, bannerTitle,
                                                                                                                bannerTopLayout, acceptButton,
                                                                                                                rejectButton, buttonLayout,
                                                                                                                closeBanner, closeBannerButton,
                                                                                                                closeBannerText, cookiePolicy,
                                                                                                                cookiesSetting, cookiesSettingButton,
                                                                                                                cookiesTextLayout, showVendorsList,
                                                                                                                smallBannerClose, smallBannerTitle,
                                                                                                                smallBannerTopLayout
                                                                                                        );
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. missingId then holds the id of the first
        // absent view in the order above, because earlier views were found and later ones were
        // never searched. getResourceName turns that id into its full resource name for the
        // message.
        String resourceName = p0.getResources().getResourceName(missingId);
        // The method never returns null: callers get either a complete binding or this exception
        // naming the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
