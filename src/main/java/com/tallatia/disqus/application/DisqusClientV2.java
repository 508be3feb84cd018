package com.tallatia.disqus.application;

import com.tallatia.disqus.api.ThreadDetails;
import com.tallatia.disqus.api.resources.ThreadsV2;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the comments service: asks for a thread's details (its comment count). The api key set
 * last is sent as the api_key query parameter of every request.
 */
public class DisqusClientV2 {

    /**
     * Where requests go: AppComponent sets it to R.string.base_en when it builds the app's client; a run
     * or test may point it at another server, and the next getInstance builds a client for that one.
     */
    public static String baseUrl = "https://comments.example/api/3.0/";

    private static DisqusClientV2 instance;

    private final String url = baseUrl;
    private String apiKey = "";
    private final ThreadsV2 threads;

    private DisqusClientV2() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    HttpUrl url = chain.request().url().newBuilder().addQueryParameter("api_key", apiKey).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
        threads = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ThreadsV2.class);
    }

    public static synchronized DisqusClientV2 getInstance() {
        if (instance == null || !instance.url.equals(baseUrl)) {
            String key = instance == null ? "" : instance.apiKey;
            instance = new DisqusClientV2();
            instance.apiKey = key;
        }
        return instance;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void getThreadDetail(String id, String forum, Callback<ThreadDetails> callback) {
        threads.getThreadDetail(id, forum).enqueue(callback);
    }
}
