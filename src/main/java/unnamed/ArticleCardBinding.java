/*
 * Inflates one of two layouts, feature_banner or widget_break_container, and keeps the found child
 * views in one binding whose shared fields change meaning with the layout. Each static inflate
 * method inflates without attaching, adds the view to the parent itself when asked, finds children
 * by ID through ViewBindings.findChildViewById, and passes them to the matching constructor, which
 * sets variant to 0 or 1. The variable i holds the last ID looked up, so when a required view is
 * absent the NullPointerException names that ID. Several fields are typed Object because each
 * variant stores a different view type in them, and the getters return those fields under neutral
 * names.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

// Fields are shared by both layouts: variant 0 is feature_banner, variant 1 is widget_break_container.
public final class ArticleCardBinding implements ViewBinding {
    /**
     * 0 when filled by the feature-banner constructor and 1 when filled by the widget-break
     * constructor; it tells which runtime type each Object field holds.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * Holds the post excerpt TextView in variant 0.
     */
    public final TextView btnMore;
    /**
     * mainFeatureSection in variant 0, which is not null-checked and may be null; the root layout
     * itself in variant 1.
     */
    public final ConstraintLayout container;
    /**
     * Not final, so the feature-banner constructor can leave it unset; it stays null in variant 0.
     */
    public Object divider;
    /**
     * textContent, a ConstraintLayout, in variant 0; a Group in variant 1.
     */
    public final Object loDivider;
    /**
     * A Barrier in variant 0 and a Group in variant 1.
     */
    public final Object loProgressBarGroup;
    /**
     * The post ImageView in variant 0 and a Group in variant 1.
     */
    public final Object loWidgetBreak;
    /**
     * Stays null in variant 0.
     */
    public Object progressBarBg;
    /**
     * The TopicsBinding of thirdFeatureSection in variant 0 and a RecyclerView in variant 1.
     */
    public final Object recyclerView;
    /**
     * The Space in variant 0 and a plain View in variant 1.
     */
    public final Object topDivider;
    /**
     * Holds the presented-by TextView in variant 0.
     */
    public final TextView tvPosition;
    public final TextView tvTitle;

    
    public static ArticleCardBinding inflateFeatureBanner(LayoutInflater layoutInflater,
                                                          ViewGroup viewGroup, boolean isAttachToParent) {
        // Inflating with attachToRoot false returns the inflated layout rather than the parent, so
        // the lookups below search it; attaching is then done by hand.
        View view = layoutInflater.inflate(R.layout.feature_banner, viewGroup, false);
        if (isAttachToParent) {
            viewGroup.addView(view);
        }

        int i = R.id.barrier;
        // Lookups that are not null-checked are optional: barrier, excerpt, image, presented-by,
        // title, mainFeatureSection, space and textContent may each reach the binding as null.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
        i = R.id.featurePostExcerpt;
        TextView featurePostExcerpt = (TextView) ViewBindings.findChildViewById(view, i);
        i = R.id.featurePostImage;
        ImageView featurePostImage = (ImageView) ViewBindings.findChildViewById(view, i);
        i = R.id.featurePostPresentedBy;
        TextView featurePostPresentedBy = (TextView) ViewBindings.findChildViewById(view, i);
        i = R.id.featurePostTitle;
        TextView featurePostTitle = (TextView) ViewBindings.findChildViewById(view, i);
        i = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
        // Only guideline, secondFeatureSection and thirdFeatureSection are required; a failed
        // check falls through to the throw with i at that ID, e.g. a missing thirdFeatureSection
        // leaves i equal to R.id.thirdFeatureSection.
        if (guideline != null) {
            i = R.id.mainFeatureSection;
            ConstraintLayout mainFeatureSection = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            i = R.id.secondFeatureSection;
            View secondFeatureSection = ViewBindings.findChildViewById(view, i);
            if (secondFeatureSection != null) {
                // The section is wrapped in its own TopicsBinding; this binding is passed on but
                // the constructor does not store it.
                TopicsBinding binding2 = TopicsBinding.bind(secondFeatureSection);
                i = R.id.space;
                Space space = (Space) ViewBindings.findChildViewById(view, i);
                i = R.id.textContent;
                ConstraintLayout textContent = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                i = R.id.thirdFeatureSection;
                View thirdFeatureSection = ViewBindings.findChildViewById(view, i);
                if (thirdFeatureSection != null) {
                    TopicsBinding binding4 = TopicsBinding.bind(thirdFeatureSection);
                    return new ArticleCardBinding(root, barrier, featurePostExcerpt, featurePostImage,
                            featurePostPresentedBy, featurePostTitle, guideline, mainFeatureSection,
                            root, binding2, space, textContent, binding4);
                }
            }
        }
        // Reached only after a required lookup failed; getResourceName turns the numeric ID in i
        // into its resource name for the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    
    public static ArticleCardBinding inflateWidgetBreak(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                    boolean isAttachToParent) {
        View view = layoutInflater.inflate(R.layout.widget_break_container, viewGroup, false);
        if (isAttachToParent) {
            viewGroup.addView(view);
        }
        int i = R.id.btnMore;
        // Every lookup in this layout is required; each nested check moves i forward, so the throw
        // names the first view not found in lookup order.
        TextView btnMore = (TextView) ViewBindings.findChildViewById(view, i);
        if (btnMore != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            i = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, i);
            if (divider != null) {
                i = R.id.loDivider;
                Group loDivider = (Group) ViewBindings.findChildViewById(view, i);
                if (loDivider != null) {
                    i = R.id.loProgressBarGroup;
                    Group loProgressBarGroup = (Group) ViewBindings.findChildViewById(view, i);
                    if (loProgressBarGroup != null) {
                        i = R.id.loWidgetBreak;
                        Group loWidgetBreak = (Group) ViewBindings.findChildViewById(view, i);
                        if (loWidgetBreak != null) {
                            i = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                            if (progressBar != null) {
                                i = R.id.progressBarBg;
                                View progressBarBg = ViewBindings.findChildViewById(view, i);
                                if (progressBarBg != null) {
                                    i = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                    if (recyclerView != null) {
                                        i = R.id.topDivider;
                                        View topDivider = ViewBindings.findChildViewById(view, i);
                                        if (topDivider != null) {
                                            i = R.id.tvPosition;
                                            TextView tvPosition = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (tvPosition != null) {
                                                i = R.id.tvTitle;
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (tvTitle != null) {
                                                    // root is passed both as rootView and as container;
                                                    // progressBar must be present but the constructor
                                                    // does not store it.
                                                    return new ArticleCardBinding(root, btnMore, root, divider,
                                                            loDivider, loProgressBarGroup, loWidgetBreak, progressBar,
                                                            progressBarBg, recyclerView, topDivider, tvPosition, tvTitle);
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
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Maps feature_banner views onto the shared fields; guideline, root and secondFeatureSection
     * are accepted but not stored, and divider and progressBarBg remain null.
     */
    public ArticleCardBinding(ConstraintLayout rootView, Barrier barrier, TextView featurePostExcerpt,
                               ImageView featurePostImage, TextView featurePostPresentedBy,
                               TextView featurePostTitle, Guideline guideline, ConstraintLayout mainFeatureSection,
                               ConstraintLayout root, TopicsBinding secondFeatureSection, Space space,
                               ConstraintLayout textContent, TopicsBinding thirdFeatureSection) {
        this.variant=0;
        this.rootView = rootView;
        this.loProgressBarGroup = barrier;
        this.btnMore = featurePostExcerpt;
        this.loWidgetBreak = featurePostImage;
        this.tvPosition = featurePostPresentedBy;
        this.tvTitle = featurePostTitle;
        this.container = mainFeatureSection;
        this.topDivider = space;
        this.loDivider = textContent;
        this.recyclerView = thirdFeatureSection;
    }

    /**
     * Stores each widget_break_container view in the field of the same name, except progressBar,
     * which is accepted but not kept.
     */
    public ArticleCardBinding(ConstraintLayout rootView, TextView btnMore, ConstraintLayout container,
                               View divider, Group loDivider, Group loProgressBarGroup, Group loWidgetBreak,
                               ProgressBar progressBar, View progressBarBg, RecyclerView recyclerView,
                               View topDivider, TextView tvPosition, TextView tvTitle) {
        this.variant=1;
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.container = container;
        this.divider = divider;
        this.loDivider = loDivider;
        this.loProgressBarGroup = loProgressBarGroup;
        this.loWidgetBreak = loWidgetBreak;
        this.progressBarBg = progressBarBg;
        this.recyclerView = recyclerView;
        this.topDivider = topDivider;
        this.tvPosition = tvPosition;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() { return rootView; }

    // The widget break row reads the views of widget_break_container under these names.
    public TextView getMoreButton() { return btnMore; }
    /**
     * In variant 0 these return feature-banner views instead: getDisplayText gives the post title
     * and getHeaderText the presented-by text.
     */
    public TextView getDisplayText() { return tvTitle; }
    public TextView getHeaderText() { return tvPosition; }
    /**
     * These return Object, so the caller casts by variant: a Barrier, ImageView and
     * ConstraintLayout in variant 0, Groups in variant 1.
     */
    public Object getPlaceholderGroup() { return loProgressBarGroup; }
    public Object getContentGroup() { return loWidgetBreak; }
    public Object getExtrasGroup() { return loDivider; }
    /**
     * null in variant 0.
     */
    public Object getDividerView() { return divider; }
    /**
     * A TopicsBinding in variant 0, a RecyclerView in variant 1.
     */
    public Object getItemsRecycler() { return recyclerView; }
    public ConstraintLayout getItemsContainer() { return container; }
}
