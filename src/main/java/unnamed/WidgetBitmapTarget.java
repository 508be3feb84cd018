/*
 * Image-load target that shows its bitmap in one ImageView of a RemoteViews and pushes the update
 * to an app widget. A loaded resource and a cleared placeholder both go through updateWidget.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

public class WidgetBitmapTarget extends fh0 {
    public final Context context;
    public final RemoteViews remoteViews;
    public final ComponentName componentName;
    public final int viewId;

    public WidgetBitmapTarget(Context context, int width, int height, int viewId, RemoteViews remoteViews, ComponentName componentName) {
        super(width, height);
        this.context = context;
        this.remoteViews = remoteViews;
        this.componentName = componentName;
        this.viewId = viewId;
    }

    public final void updateWidget(Bitmap bitmap) {
        remoteViews.setImageViewBitmap(viewId, bitmap);

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);

        // With a component name, every widget of that provider is updated; otherwise
        // updateAppWidget gets a null id array.
        if (componentName != null) {
            widgetManager.updateAppWidget(componentName, remoteViews);
        } else {
            widgetManager.updateAppWidget((int[]) null, remoteViews);
        }
    }

    /**
     * The resource must be a Bitmap, or the cast throws ClassCastException.
     */
    @Override
    public void d(Object resource, ll5 transition) {
        updateWidget(((Bitmap) resource));
    }

    @Override
    public void f(Drawable placeholder) {
        // The placeholder drawable is ignored; a null bitmap is set, which clears the image.
        updateWidget(null);
    }
}
