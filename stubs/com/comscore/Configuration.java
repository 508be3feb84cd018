// Stand-in for comScore's com.comscore.Configuration (com.comscore:android-analytics is not served): the
// publisher configurations added through Analytics.getConfiguration().
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public final class Configuration {
    private final List<PublisherConfiguration> clients = new ArrayList<>();

    Configuration() {
    }

    public synchronized void addClient(PublisherConfiguration client) {
        clients.add(client);
    }

    public synchronized List<PublisherConfiguration> getPublisherConfigurations() {
        return new ArrayList<>(clients);
    }
}
