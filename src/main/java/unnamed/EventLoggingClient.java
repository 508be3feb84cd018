package unnamed;

import com.quarelix.android.common.eventLogging.requests.interfaces.EventLoggingApi;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds an EventLoggingApi through Retrofit, over an HTTP client with 8-second connect and read
 * timeouts.
 */
public final class EventLoggingClient {
    public String accountId;
    public LoggingInterceptor loggingInterceptor;
    public EventLoggingApi loggingApi;
    public String sessionId = "";
    public String platform = "android";
    public String clientTag;

    public EventLoggingClient(String version) {
        clientTag = StringConcat.concat("EventLoggingClient/", version);

        GsonProvider gsonProvider = new GsonProvider();
        gsonProvider.datePattern = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
        Gson gson = gsonProvider.buildGson();
        loggingInterceptor = new LoggingInterceptor();
        // At level NONE nothing is logged until the level is changed.
        loggingInterceptor.level = LoggingInterceptor.Level.NONE;
        // HTTP client
        HttpClient.Builder builder = new HttpClient.Builder();
        Intrinsics.checkNotNullParameter(TimeUnit.SECONDS, "unit");
        builder.connectTimeout = Durations.checkDuration("timeout", 8L, TimeUnit.SECONDS);
        builder.readTimeout = Durations.checkDuration("timeout", 8L, TimeUnit.SECONDS);

        // The header interceptor gets this instance while construction is still running; at that
        // point accountId is still null and sessionId is "".
        builder.addInterceptor(new HeaderInterceptor(this));
        LoggingInterceptor loggingInterceptor2 = loggingInterceptor;
        if (loggingInterceptor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("httpLoggingInterceptor");
            throw null;
        }
        // The logging interceptor is added after the header interceptor.
        builder.addInterceptor(loggingInterceptor2);
        HttpClient okHttpClient = new HttpClient(builder);
        // Retrofit
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://log.events.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        Object createApi = retrofit.create(EventLoggingApi.class);
        Intrinsics.checkNotNullExpressionValue(createApi, "retrofit.create(EventLoggingApi::class.java)");
        // Retrofit.create returns a generated implementation of the interface, so this cast always
        // succeeds.
        loggingApi = (EventLoggingApi) createApi;
    }
}
