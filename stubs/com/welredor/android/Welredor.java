// Stand-in for the audience SDK's entry point, com.welredor.android.Welredor (the SDK is served by no
// registry; the copies of its internals under unnamed/ are not used). No audience engine runs and nothing
// is sent: it keeps a workspace, an anonymous or identified user id and a session id, and records the
// events it is given, readable back through getTrackedEvents().
package com.welredor.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Welredor {
    private final String workspaceId;
    private final String anonymousId = UUID.randomUUID().toString();
    private final String sessionId = UUID.randomUUID().toString();
    private final List<Event> trackedEvents = new ArrayList<>();
    private String userId;

    public Welredor(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public String workspaceId() {
        return workspaceId;
    }

    public String sessionId() {
        return sessionId;
    }

    /** The id given to identify, or this instance's anonymous id when there is none. */
    public synchronized String currentUserId() {
        return userId != null ? userId : anonymousId;
    }

    public synchronized void identify(String userId) {
        this.userId = userId;
    }

    public synchronized void track(String eventName, Map<String, ?> properties) {
        trackedEvents.add(new Event(eventName, properties));
    }

    public synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, ?> properties) {
            this.name = name;
            this.properties = properties == null
                    ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(properties));
        }
    }
}
