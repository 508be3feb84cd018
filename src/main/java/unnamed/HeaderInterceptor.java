/*
 * OkHttp interceptor that copies each outgoing request with extra headers read from the
 * EventLoggingClient fields at call time, then forwards the copy down the chain. User-Agent is
 * always added from clientTag, while DeviceToken, Authorization and Platform are added only when
 * their values are non-empty.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final EventLoggingClient client;

    public HeaderInterceptor(EventLoggingClient client) {
        this.client = client;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request httpRequest = chain.request();
        Objects.requireNonNull(httpRequest);
        HttpUrl httpUrl = httpRequest.url();
        Headers.Builder builder = httpRequest.headers().newBuilder();
        String value = this.client.clientTag;
        Intrinsics.checkNotNullParameter(value, "value");
        // Headers.Builder.add appends, so a request that already carries any of these headers ends
        // up with both values. A null clientTag fails the non-null check and aborts the call.
        builder.add("User-Agent", value);
        if (!TextUtils.isEmpty(this.client.deviceId)) {
            String value2 = this.client.deviceId;
            Intrinsics.checkNotNullParameter(value2, "value");
            builder.add("DeviceToken", value2);
        }
        if (!TextUtils.isEmpty(this.client.accountId)) {
            String value3 = this.client.accountId;
            Intrinsics.checkNotNullParameter(value3, "value");
            builder.add("Authorization", value3);
        }
        if (!TextUtils.isEmpty(this.client.platform)) {
            String value4 = this.client.platform;
            Intrinsics.checkNotNullParameter(value4, "value");
            builder.add("Platform", value4);
        }
        // The URL is checked only after the headers are assembled, and a null URL throws
        // IllegalStateException instead of proceeding.
        if (httpUrl == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers headers = builder.build();
        // The rebuilt request keeps the URL, method, body and tags; only the headers are new.
        return chain.proceed(httpRequest.newBuilder().headers(headers).build());
    }
}
