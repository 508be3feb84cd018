package com.tallatia.editorial;

import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView, remembering whether page debugging was last turned on (for ReadingTest). */
@Implements(WebView.class)
public class DebuggingWebView extends ShadowWebView {
    static boolean enabled = false;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        DebuggingWebView.enabled = enabled;
    }
}
