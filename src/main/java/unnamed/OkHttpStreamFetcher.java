/*
 * Fetches a Glide URL as an InputStream through an OkHttp call that runs asynchronously. loadData
 * copies the URL and its headers into a request, stores the callback and the Call, and enqueues
 * the call through Firebase Performance's wrapper with this object as the Callback. onResponse or
 * onFailure then reports to the stored callback: a successful body goes out wrapped in a
 * length-aware stream, and a non-successful status goes out as an HttpException. cleanup closes
 * the stream and body and clears the callback; cancel aborts the current call.
 */
package unnamed;

import com.bumptech.glide.load.HttpException;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    public final Call.Factory callFactory;
    public final GlideUrl glideUrl;
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile so that cancel, which may run on another thread, sees the Call assigned in
     * loadData.
     */
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory factory, GlideUrl url) {
        this.callFactory = factory;
        this.glideUrl = url;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            if (this.stream != null)
                this.stream.close();
        } catch (IOException e) {
            // The stream is being discarded, so a failed close is ignored.
        }

        if (this.responseBody != null) {
            this.responseBody.close();
        }

        this.callback = null;
    }

    @Override
    public void cancel() {
        // Reading the field once means the null check and cancel() act on the same Call.
        Call call2 = this.call;
        if (call2 != null) {
            call2.cancel();
        }
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> resultCallback) {
        Request.Builder builder = new Request.Builder();
        builder.url(this.glideUrl.toStringUrl());

        for (Map.Entry<String, String> entry : this.glideUrl.headers.getHeaders().entrySet()) {
            String key = entry.getKey();
            builder.addHeader(key, entry.getValue());
        }

        Request request = builder.build();
        // The callback is stored before the call is enqueued, because the response can arrive on
        // another thread as soon as enqueue runs.
        this.callback = resultCallback;
        this.call = this.callFactory.newCall(request);
        FirebasePerfOkHttpClient.enqueue(this.call, this);
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is stored before the status check, so cleanup closes it for failed responses as
        // well.
        this.responseBody = response.body;
        if (response.isSuccessful()) {
            ResponseBody body = this.responseBody;
            Objects.requireNonNull(body, "Argument must not be null");
            // OkHttp reports -1 here when the length is unknown, and this value is passed to the
            // wrapper unchanged.
            long contentLength = body.contentLength();
            InputStream inputStream = this.responseBody.byteStream();
            ContentLengthInputStream contentLengthStream = new ContentLengthInputStream(inputStream, contentLength);
            this.stream = contentLengthStream;
            this.callback.onDataReady(contentLengthStream);
        } else {
            // The status message and code go into the exception; the response body is not read.
            this.callback.onLoadFailed(new HttpException(response.message, response.code, null));
        }
    }
}
