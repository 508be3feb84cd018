package com.quarelix.android.common.eventLogging;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.quarelix.android.common.eventLogging.requests.models.Event;
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;

/** A batch sent through the app's EventLoggingClient reaches the server under its system name. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggingClientTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(0, "news-main.example");
        EventLoggingClient.Companion.setServerUrl(server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void batchIsStoredPerSystem() throws Exception {
        EventLoggingClient client = new EventLoggingClient("1.0");
        client.setSystemName("editorial");
        client.setDeviceToken("device-1");
        EventSetRequest request = new EventSetRequest();
        request.addHbxProductViewEvent("en", "http://news-main.example/drops/products/a");
        Event search = new Event();
        search.setEventType(Event.EventType.SEARCH);
        search.setKeyword("parka");
        request.addEvent(search);

        CountDownLatch done = new CountDownLatch(1);
        int[] status = new int[1];
        client.sendEvents(request, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                status[0] = response.code();
                done.countDown();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                done.countDown();
            }
        });
        // Retrofit delivers on the main thread, as on a device; the looper turns until it does.
        long deadline = System.currentTimeMillis() + 10_000;
        while (done.getCount() > 0 && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        assertEquals(200, status[0]);
        List<JsonObject> events = server.events("editorial");
        assertEquals(2, events.size());
        assertEquals("EVENT_VIEW_HBX_PRODUCT", events.get(0).get("eventType").getAsString());
        assertEquals("http://news-main.example/drops/products/a", events.get(0).get("url").getAsString());
        assertEquals("parka", events.get(1).get("keyword").getAsString());
        assertEquals(0, server.events("other").size());
    }
}
