/*
 * Inflates the article list layout, verifies that each required view is present, and wraps the
 * result in one object. inflate builds the view tree, attaches it to the parent when asked, then
 * looks up nineteen ids in a fixed sequence; the first id not found ends the search with an
 * exception naming it. When every lookup succeeds, the constructor keeps the root and a subset of
 * the views in public final fields, and getRoot returns that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensatix.editorial.R;

public final class ArticleListFragmentBinding implements ViewBinding {
   public final View divider;
   /**
    * Holds the value Callback3.bind returned for the view found under incBaseRecyclerView, not
    * that view itself.
    */
   public final Callback3 incBaseRecyclerView;
   public final RelativeLayout loadingCircleLayout;
   public final ProgressBar loadingIndicator;
   public final RelativeLayout noResultLayout;
   public final RelativeLayout overlayView;
   public final LinearLayout retryButtonContainer;
   public final SwipeRefreshLayout swipeRefreshLayout;
   /**
    * Outer view of the inflated layout; inflate casts it to RelativeLayout, so the layout's
    * outermost element must be one or a ClassCastException follows.
    */
   public final RelativeLayout rootView;

   /**
    * Assigns fields and checks nothing, so any caller other than inflate must supply non-null
    * views itself. Arguments arrive in the order inflate looks them up.
    */
   public ArticleListFragmentBinding(RelativeLayout rootView, Button addTopicsButton, Button loginButton, Button registerButton, Button retryButton, View divider, Callback3 incBaseRecyclerView, ConstraintLayout messageBanner, RelativeLayout loadingCircleLayout, ProgressBar loadingIndicator, RelativeLayout noResultLayout, ImageView noResultIcon, TextView noResultText, RelativeLayout overlayView, LinearLayout retryButtonContainer, SwipeRefreshLayout swipeRefreshLayout, TextView messageBannerText, TextView yourFeedMessage, TextView yourFeedTitle, LinearLayout yourFeedLoginLayout) {
      this.rootView = rootView;
      this.divider = divider;
      this.incBaseRecyclerView = incBaseRecyclerView;
      this.loadingCircleLayout = loadingCircleLayout;
      this.loadingIndicator = loadingIndicator;
      this.noResultLayout = noResultLayout;
      this.overlayView = overlayView;
      this.retryButtonContainer = retryButtonContainer;
      this.swipeRefreshLayout = swipeRefreshLayout;
   }

   /**
    * Fulfils ViewBinding by returning the stored root, with the return type narrowed from View to
    * RelativeLayout.
    */
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   /**
    * parent may be null only when attachToParent is false, because attaching calls parent.addView.
    * On success returns a new binding; otherwise throws NullPointerException naming the first
    * required id absent from the tree.
    */
   public static ArticleListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The false flag lets the inflater take layout parameters from parent without adding the
      // view, so the attach below is the only one.
      View root = inflater.inflate(R.layout.article_list_fragment, parent, false);
      // Attachment comes before the lookups, so if a required view is missing the exception is
      // thrown after root has already been added to parent.
      if (attachToParent) {
         parent.addView(root);
      }

      // Id of the view being looked up, reported if it is missing.
      int missingId = R.id.btn_yourfeed_addtopics;
      // Each step sets missingId to the id it is about to search, then looks it up; if the result
      // is null the nesting falls through with missingId still naming that id. Moving the
      // assignment after the lookup would make the error name the previous view. Each cast throws
      // ClassCastException if a view with that id has another type.
      Button addTopicsButton = (Button)ViewBindings.findChildViewById(root, R.id.btn_yourfeed_addtopics);
      if (addTopicsButton != null) {
         missingId = R.id.btn_yourfeed_login;
         Button loginButton = (Button)ViewBindings.findChildViewById(root, R.id.btn_yourfeed_login);
         if (loginButton != null) {
            missingId = R.id.btn_yourfeed_register;
            Button registerButton = (Button)ViewBindings.findChildViewById(root, R.id.btn_yourfeed_register);
            if (registerButton != null) {
               missingId = R.id.btn_yourfeed_retry;
               Button retryButton = (Button)ViewBindings.findChildViewById(root, R.id.btn_yourfeed_retry);
               if (retryButton != null) {
                  missingId = R.id.divider;
                  View divider = ViewBindings.findChildViewById(root, R.id.divider);
                  if (divider != null) {
                     missingId = R.id.incBaseRecyclerView;
                     View recyclerRoot = ViewBindings.findChildViewById(root, R.id.incBaseRecyclerView);
                     if (recyclerRoot != null) {
                        // bind is called only after the included root is known to exist; its
                        // result is what the binding stores.
                        Callback3 recyclerBinding = Callback3.bind(recyclerRoot);
                        missingId = R.id.loMessageBanner;
                        ConstraintLayout messageBanner = (ConstraintLayout)ViewBindings.findChildViewById(root, R.id.loMessageBanner);
                        if (messageBanner != null) {
                           missingId = R.id.loadingCircleLayout;
                           RelativeLayout loadingCircleLayout = (RelativeLayout)ViewBindings.findChildViewById(root, R.id.loadingCircleLayout);
                           if (loadingCircleLayout != null) {
                              missingId = R.id.lylib_ui_loading_circle;
                              ProgressBar loadingIndicator = (ProgressBar)ViewBindings.findChildViewById(root, R.id.lylib_ui_loading_circle);
                              if (loadingIndicator != null) {
                                 missingId = R.id.no_result;
                                 RelativeLayout noResultLayout = (RelativeLayout)ViewBindings.findChildViewById(root, R.id.no_result);
                                 if (noResultLayout != null) {
                                    missingId = R.id.no_result_icon;
                                    ImageView noResultIcon = (ImageView)ViewBindings.findChildViewById(root, R.id.no_result_icon);
                                    if (noResultIcon != null) {
                                       missingId = R.id.no_result_text;
                                       TextView noResultText = (TextView)ViewBindings.findChildViewById(root, R.id.no_result_text);
                                       if (noResultText != null) {
                                          missingId = R.id.overlayView;
                                          RelativeLayout overlayView = (RelativeLayout)ViewBindings.findChildViewById(root, R.id.overlayView);
                                          if (overlayView != null) {
                                             missingId = R.id.retry_button_container;
                                             LinearLayout retryButtonContainer = (LinearLayout)ViewBindings.findChildViewById(root, R.id.retry_button_container);
                                             if (retryButtonContainer != null) {
                                                missingId = R.id.swipeRefreshLayout;
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(root, R.id.swipeRefreshLayout);
                                                if (swipeRefreshLayout != null) {
                                                   missingId = R.id.tvMessageBanner;
                                                   TextView messageBannerText = (TextView)ViewBindings.findChildViewById(root, R.id.tvMessageBanner);
                                                   if (messageBannerText != null) {
                                                      missingId = R.id.tv_yourfeed_message;
                                                      TextView yourFeedMessage = (TextView)ViewBindings.findChildViewById(root, R.id.tv_yourfeed_message);
                                                      if (yourFeedMessage != null) {
                                                         missingId = R.id.tv_yourfeed_title;
                                                         TextView yourFeedTitle = (TextView)ViewBindings.findChildViewById(root, R.id.tv_yourfeed_title);
                                                         if (yourFeedTitle != null) {
                                                            missingId = R.id.yourfeedLoginLayout;
                                                            LinearLayout yourFeedLoginLayout = (LinearLayout)ViewBindings.findChildViewById(root, R.id.yourfeedLoginLayout);
                                                            if (yourFeedLoginLayout != null) {
                                                               // Reached only when all nineteen lookups returned
                                                               // non-null views.
                                                               return new ArticleListFragmentBinding((RelativeLayout)root, addTopicsButton, loginButton, registerButton, retryButton, divider, recyclerBinding, messageBanner, loadingCircleLayout, loadingIndicator, noResultLayout, noResultIcon, noResultText, overlayView, retryButtonContainer, swipeRefreshLayout, messageBannerText, yourFeedMessage, yourFeedTitle, yourFeedLoginLayout);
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

      // Reached when some lookup returned null. For example, if retry_button_container is absent,
      // every earlier view was found, missingId still holds R.id.retry_button_container, and
      // getResourceName turns it into the resource name used in the message.
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
