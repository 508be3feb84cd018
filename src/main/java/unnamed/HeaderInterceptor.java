package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Rebuilds each request with client identity headers taken from the EventLoggingClient, then
 * passes it down the chain.
 */
public final class HeaderInterceptor implements RequestInterceptor {
    public final EventLoggingClient headers;

    public HeaderInterceptor(EventLoggingClient client) {
        this.headers = client;
    }

    @Override
    public final HttpResponse intercept(RequestInterceptor.Chain chain) throws IOException {
        HttpRequest httpRequest = chain.request();
        Objects.requireNonNull(httpRequest);
        new LinkedHashMap<>();
        RequestUrl httpUrl = httpRequest.url;
        String method = httpRequest.method;
        RequestPayload requestBody = httpRequest.body;
        Map linkedHashMap;
        // Extras are copied into a mutable map, so the rebuilt request never shares the original's
        // map.
        if (httpRequest.extras.isEmpty()) {
            linkedHashMap = new LinkedHashMap();
        } else {
            linkedHashMap = MapUtils.toMutableMap(httpRequest.extras);
        }
        // The builder starts from the request's existing headers. The values below are added on
        // top of them.
        Headers2.Builder builder2 = httpRequest.headers.newBuilder();
        String value = this.headers.clientTag;
        RuntimeChecks.checkParameterNotNull(value, "value");
        // User-Agent is always sent. A null clientTag fails the check and aborts the request.
        builder2.add("User-Agent", value);
        // Optional headers are skipped when their value is null or empty; TextUtils.isEmpty is
        // true for both.
        if (!TextUtils.isEmpty(this.headers.sessionId)) {
            String value2 = this.headers.sessionId;
            RuntimeChecks.checkParameterNotNull(value2, "value");
            builder2.add("DeviceToken", value2);
        }
        if (!TextUtils.isEmpty(this.headers.accountId)) {
            String value3 = this.headers.accountId;
            RuntimeChecks.checkParameterNotNull(value3, "value");
            builder2.add("Authorization", value3);
        }
        if (!TextUtils.isEmpty(this.headers.platform)) {
            String value4 = this.headers.platform;
            RuntimeChecks.checkParameterNotNull(value4, "value");
            builder2.add("Platform", value4);
        }
        // A request without a URL throws here and is never forwarded.
        if (httpUrl == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers2 headers = builder2.build();
        byte[] emptyBytes = EmptyBytes.EMPTY;
        Map map2;
        // With no extras, the request gets the shared EMPTY map. Otherwise it gets an unmodifiable
        // copy, so later changes to linkedHashMap can't leak into it.
        if (linkedHashMap.isEmpty()) {
            map2 = MetricTags.EMPTY;
        } else {
            map2 = Collections.unmodifiableMap(new LinkedHashMap(linkedHashMap));
            RuntimeChecks.checkExpressionNotNull(map2, "{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }");
        }
        return chain.proceed(new HttpRequest(httpUrl, method, headers, requestBody, map2));
    }
}
