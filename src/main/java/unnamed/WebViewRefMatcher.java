/*
 * Predicate over weak references. It yields false for a cleared reference unless the captured
 * WebView is also null, since areEqual treats two nulls as equal. A value that is not a
 * WeakReference throws ClassCastException.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Matches a weak reference whose referent is the given web view.
 */
public final class WebViewRefMatcher extends Lambda implements Function1 {
  public final WebView $webView;

  public WebViewRefMatcher(WebView webView) {
    super(1);
    this.$webView = webView;
  }

  @Override
  public final Object invoke(Object value) {
    Reference reference = (WeakReference) value;
    Intrinsics.checkNotNullParameter(reference, "it");
    return Boolean.valueOf(Intrinsics.areEqual(reference.get(), this.$webView));
  }
}
