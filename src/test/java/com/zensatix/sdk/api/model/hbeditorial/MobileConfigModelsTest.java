package com.zensatix.sdk.api.model.hbeditorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mobile config's models read the server's JSON keys through their Gson annotations. */
@RunWith(RobolectricTestRunner.class)
public class MobileConfigModelsTest {

    @Test
    public void navBarAndEndpointsReadTheirJsonKeys() {
        Gson gson = new Gson();
        NavBar navBar = gson.fromJson("{\"global\":[{\"name\":\"Drops\",\"href\":\"http://h/drops\","
                + "\"icon\":\"drop.png\",\"display\":\"Drops\",\"type\":\"drops\"}],\"restricted\":[]}", NavBar.class);
        MenuItem item = navBar.getGlobal().get(0);
        assertEquals("http://h/drops", item.getHref());
        assertEquals("drops", item.getTabType());
        assertTrue(item.hasName());
        assertTrue(navBar.getRestricted().isEmpty());

        ServiceEndpointList endpoints = gson.fromJson("{\"your_feed\":\"http://h/feed\",\"bookmarks_delete\":"
                + "\"http://h/bookmarks/{blogId}/{postId}\",\"search\":\"http://h/search\"}", ServiceEndpointList.class);
        assertEquals("http://h/feed", endpoints.yourfeedUrl);
        assertEquals("http://h/bookmarks/{blogId}/{postId}", endpoints.bookmarksDelete);
        assertEquals("http://h/search", endpoints.searchUrl);
    }
}
