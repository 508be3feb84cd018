/*
 * Forwards a view click to an item-click callback, passing the widget link, article, list position
 * and break list name captured at construction. The null checks run on each click, so a null
 * captured reference fails when clicked, not when the listener is built.
 */
package unnamed;

import android.view.View;

import com.zensatix.sdk.api.model.hbeditorial.ArticleData;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleClickListener implements View.OnClickListener {
   public final WidgetBreakHelper.OnItemClickListener listener;
   public final String widgetHref;
   public final ArticleData article;
   public final int position;
   public final String breakListName;

   @Override
   public final void onClick(View it) {
      Intrinsics.checkNotNullParameter(listener, "$onClickListener");
      Intrinsics.checkNotNullParameter(widgetHref, "$widgetHref");
      Intrinsics.checkNotNullParameter(article, "$article");
      Intrinsics.checkNotNullParameter(breakListName, "$widgetBreakListName");
      listener.onPostClicked(widgetHref, article, position, breakListName);
   }

   public ArticleClickListener(WidgetBreakHelper.OnItemClickListener listener, String widgetHref, ArticleData article, int position, String breakListName) {
      this.listener = listener;
      this.widgetHref = widgetHref;
      this.article = article;
      this.position = position;
      this.breakListName = breakListName;
   }
}
