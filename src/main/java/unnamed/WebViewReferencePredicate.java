/*
 * One-argument predicate that reports whether a weak reference's current referent equals the
 * WebView given at construction. It is used to find that view among held references.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WebViewReferencePredicate extends LambdaBase implements UnaryFunction {

    public final WebView webView;

    @Override
    public final Object invoke(Object p1) {
        Reference it = (WeakReference) p1;
        Checks.checkNotNullParameter(it, "it");
        return Checks.areEqual(it.get(), this.webView);
    }

    public WebViewReferencePredicate(WebView webView) {
        super(1);
        this.webView = webView;
    }
}
