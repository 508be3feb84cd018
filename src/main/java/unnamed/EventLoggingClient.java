/*
 * Builds the HTTP stack for an event logging API at construction. It sets up a Gson converter with
 * a fixed date pattern, an OkHttp client with header and logging interceptors, and a Retrofit
 * instance whose generated API is kept in loggingApi. The header interceptor receives this client
 * itself, not copies of its fields.
 */
package unnamed;

import com.quarelix.android.common.eventLogging.requests.interfaces.EventLoggingApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class EventLoggingClient {
    public String accountId;
    public HttpLoggingInterceptor loggingInterceptor;
    public EventLoggingApi loggingApi;
    public String deviceId = "";
    public String platform = "android";
    public String clientTag;

    public EventLoggingClient(String version) {
        // For example, version "2.1" gives the tag "EventLoggingClient/2.1".
        clientTag = "EventLoggingClient/" + version;

        GsonBuilder gsonProvider = new GsonBuilder();
        gsonProvider.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        Gson gson = gsonProvider.create();
        loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE logs nothing; changing this interceptor's level later changes logging for the
        // client built here.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // HTTP client
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
        // Connecting and reading each give up after 8 seconds.
        builder.connectTimeout(8L, TimeUnit.SECONDS);
        builder.readTimeout(8L, TimeUnit.SECONDS);

        // The header interceptor gets this instance while construction is still running; at that
        // point accountId is still null and deviceId is "".
        builder.addInterceptor(new HeaderInterceptor(this));
        HttpLoggingInterceptor loggingInterceptor2 = loggingInterceptor;
        if (loggingInterceptor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("httpLoggingInterceptor");
            throw null;
        }
        // Added after the header interceptor, so it runs second in OkHttp's application
        // interceptor chain.
        builder.addInterceptor(loggingInterceptor2);
        OkHttpClient okHttpClient = builder.build();
        // Retrofit
        Retrofit retrofit = new Retrofit.Builder().baseUrl(com.quarelix.android.common.eventLogging.EventLoggingClient.Companion.getServerUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        EventLoggingApi createApi = retrofit.create(EventLoggingApi.class);
        Intrinsics.checkNotNullExpressionValue(createApi, "retrofit.create(EventLoggingApi::class.java)");
        loggingApi = createApi;
    }
}
