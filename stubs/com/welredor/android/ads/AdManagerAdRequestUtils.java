// Stand-in for the audience SDK's ad-request helper, com.welredor.android.ads.AdManagerAdRequestUtils
// (the first commit's AdManagerAdRequestUtils.kt is a copy that needs the SDK's missing internals).
// Adds the audience keys that the stand-in Welredor can answer to an Ad Manager request: the request
// time (UTC, ISO 8601), the user id, the workspace id and the session id. It has no audience segments.
package com.welredor.android.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.welredor.android.Welredor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class AdManagerAdRequestUtils {
    private AdManagerAdRequestUtils() {
    }

    public static AdManagerAdRequest.Builder addWelredorTargeting(AdManagerAdRequest.Builder builder,
                                                                  Welredor welredor) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return builder
                .addCustomTargeting("ptime", format.format(new Date()))
                .addCustomTargeting("puid", welredor.currentUserId())
                .addCustomTargeting("prmtvwid", welredor.workspaceId())
                .addCustomTargeting("prmtvsid", welredor.sessionId());
    }
}
