package com.tallatia.disqus.api;

import com.google.gson.annotations.SerializedName;

/** The body of threads/details.json: the thread, with its comment count. */
public class ThreadDetails {

    @SerializedName("response")
    public ThreadResponse threadResponse;

    public static class ThreadResponse {
        /** Number of comments in the thread. */
        @SerializedName("posts")
        public int posts;
    }
}
