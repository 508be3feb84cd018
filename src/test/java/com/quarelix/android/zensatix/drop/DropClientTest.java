package com.quarelix.android.zensatix.drop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarelix.android.zensatix.drop.responses.models.DropData;
import com.quarelix.android.zensatix.drop.responses.models.DropProduct;
import com.quarelix.android.zensatix.drop.responses.models.DropProductResponse;
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;

/** The drop screens' calls, through DropClient, against the stub server's products. */
@RunWith(RobolectricTestRunner.class)
public class DropClientTest {
    private StubServer server;
    private DropClient client;

    @Before
    public void start() {
        server = StubServer.start(0, "news-main.example");
        DropClient.Companion.setDefaultBaseUrl(server.baseUrl());
        client = new DropClient();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void upcomingDropsPageAndFilter() throws Exception {
        Awaited<DropsResponse> first = new Awaited<>();
        client.getFilteredDropsResponse(new ArrayList<>(), new ArrayList<>(), 1, first);
        DropsResponse page1 = first.body();
        assertEquals(Arrays.asList("Arcfield Trail Runner \"Moss\""), titles(page1));

        Awaited<DropsResponse> second = new Awaited<>();
        client.getDropsResponseByLink(page1.getDropsObject().getLinkPages().next.url, 1, second);
        DropsResponse page2 = second.body();
        assertEquals(Arrays.asList("Northpeak Hybrid Boot \"Black\""), titles(page2));

        Awaited<DropsResponse> filtered = new Awaited<>();
        client.getFilteredDropsResponse(new ArrayList<>(Arrays.asList("northpeak")), new ArrayList<>(Arrays.asList("sneakers", "fashion")), 10, filtered);
        assertEquals(Arrays.asList("Northpeak Hybrid Boot \"Black\""), titles(filtered.body()));
    }

    @Test
    public void productBySlugAndSearch() throws Exception {
        Awaited<DropProductResponse> product = new Awaited<>();
        client.getDropsProductDetailBySlug("northpeak-down-parka-clay", product);
        DropProduct p = product.body().getProduct();
        assertEquals(303, p.getProductId());
        assertEquals(48000, p.getPriceObject().getProductPrice());
        assertEquals(server.baseUrl() + "drops/products/northpeak-down-parka-clay", p.getLinks().getSelf().url);
        assertEquals("Northpeak Online", p.getDropWhereToBuy().getOnlineStoreList().get(0).getName());

        Awaited<DropsResponse> found = new Awaited<>();
        client.searchProductByGeneralLink(server.baseUrl() + "drops/search", "northpeak", "released", 10, found);
        assertEquals(Arrays.asList("Northpeak Down Parka \"Clay\""), titles(found.body()));
    }

    private static List<String> titles(DropsResponse response) {
        List<String> out = new ArrayList<>();
        for (DropData d : response.getDropsObject().getDropsEmbedPayload().getItems()) out.add(d.getTitle());
        return out;
    }

    /** A Callback whose body a test waits for; a failed call fails the test. */
    static final class Awaited<T> implements Callback<T> {
        private final CompletableFuture<Response<T>> result = new CompletableFuture<>();

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            result.complete(response);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            result.completeExceptionally(t);
        }

        T body() throws Exception {
            // Retrofit delivers on the main thread, as on a device; the looper turns until it does.
            long deadline = System.currentTimeMillis() + 10_000;
            while (!result.isDone() && System.currentTimeMillis() < deadline) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            Response<T> response = result.get(1, TimeUnit.SECONDS);
            assertTrue("HTTP " + response.code(), response.isSuccessful());
            return response.body();
        }
    }
}
