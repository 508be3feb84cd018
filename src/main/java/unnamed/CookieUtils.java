package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Cookie string helpers for CookieHanger.
 */
public final class CookieUtils {

    private CookieUtils() {
    }

    /** Percent-decodes a cookie name or "name=value" pair. */
    public static String decode(String value) {
        return Uri.decode(value);
    }

    /** True for a non-empty cookie string. */
    public static boolean isPresent(String cookies) {
        return !TextUtils.isEmpty(cookies);
    }
}
