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

    /** Where requests go; a run or test may point it at another server before the first getInstance. */
    public static String baseUrl = "https://comments.example/api/3.0/";

    private static DisqusClientV2 instance;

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
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ThreadsV2.class);
    }

    public static synchronized DisqusClientV2 getInstance() {
        if (instance == null) {
            instance = new DisqusClientV2();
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
