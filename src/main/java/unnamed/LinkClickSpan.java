/*
 * Clickable span that, when clicked, reads the URL of the wrapped URLSpan and opens it through
 * StringUtils.openUrl with the stored context.
 */
package unnamed;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public final class LinkClickSpan extends ClickableSpan {
    public final Context context;
    public final URLSpan urlSpan;

    public LinkClickSpan(Context context, URLSpan urlSpan) {
        this.context = context;
        this.urlSpan = urlSpan;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        // The clicked view is not used.
        String url = this.urlSpan.getURL();
        StringUtils.openUrl(this.context, url);
    }
}
