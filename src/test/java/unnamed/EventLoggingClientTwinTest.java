package unnamed;

import static org.junit.Assert.assertEquals;

import com.quarelix.android.common.eventLogging.requests.models.Event;
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import stubserver.StubServer;

/** A batch sent through this EventLoggingClient's HeaderInterceptor (which rebuilds each request) arrives whole. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggingClientTwinTest {
    @Test
    public void batchPassesTheHeaderInterceptor() throws Exception {
        StubServer server = StubServer.start(0, "news-main.example");
        try {
            com.quarelix.android.common.eventLogging.EventLoggingClient.Companion.setServerUrl(server.baseUrl());
            EventLoggingClient client = new EventLoggingClient("3.7.0");
            client.deviceId = "device-1";
            client.accountId = "token-1";
            EventSetRequest request = new EventSetRequest();
            Event search = new Event();
            search.setEventType(Event.EventType.SEARCH);
            search.setKeyword("boots");
            request.addEvent(search);

            Response<?> response = client.loggingApi.sendEvents("editorial", request).execute();

            assertEquals(200, response.code());
            assertEquals("boots", server.events("editorial").get(0).get("keyword").getAsString());
        } finally {
            server.stop();
        }
    }
}
