/*
 * Builds ZensatixClient objects for a javax.inject graph from the app name and version, a
 * Foundation, an HttpClientFactory and three endpoint strings. The factory keeps only providers
 * and never a client, so whether the clients share any dependency objects depends entirely on what
 * those providers return.
 */
package com.zensatix.sdk.clients;

import com.zensatix.sdk.api.model.hbeditorial.Foundation;

import javax.inject.Provider;

/**
 * Each call to get() builds a new ZensatixClient. All seven providers are queried on every call,
 * in constructor order.
 */
public final class ZensatixClient_Factory implements Provider<ZensatixClient> {
    /**
     * Five of these providers are Provider<String>, so the compiler cannot catch swapped
     * positions. Only the parameter order keeps the app name, version and the three endpoints in
     * their slots.
     */
    private final Provider<String> appNameProvider;
    private final Provider<String> appVersionProvider;
    private final Provider<Foundation> foundationProvider;
    private final Provider<HttpClientFactory> httpClientFactoryProvider;
    private final Provider<String> baseEndpointProvider;
    private final Provider<String> baseLoginUrlProvider;
    private final Provider<String> baseLoginEndpointProvider;

    /**
     * The constructor stores the providers without calling or null-checking them, so a missing
     * provider fails only when get() runs.
     */
    public ZensatixClient_Factory(Provider<String> appNameProvider, Provider<String> appVersionProvider, Provider<Foundation> foundationProvider, Provider<HttpClientFactory> httpClientFactoryProvider, Provider<String> baseEndpointProvider, Provider<String> baseLoginUrlProvider, Provider<String> baseLoginEndpointProvider) {
        this.appNameProvider = appNameProvider;
        this.appVersionProvider = appVersionProvider;
        this.foundationProvider = foundationProvider;
        this.httpClientFactoryProvider = httpClientFactoryProvider;
        this.baseEndpointProvider = baseEndpointProvider;
        this.baseLoginUrlProvider = baseLoginUrlProvider;
        this.baseLoginEndpointProvider = baseLoginEndpointProvider;
    }

    @Override
    public ZensatixClient get() {
        return newInstance(appNameProvider.get(), appVersionProvider.get(), foundationProvider.get(), httpClientFactoryProvider.get(), baseEndpointProvider.get(), baseLoginUrlProvider.get(), baseLoginEndpointProvider.get());
    }

    /**
     * create() and the constructor do the same thing. Nothing is resolved until get() is called on
     * the result.
     */
    public static ZensatixClient_Factory create(Provider<String> appNameProvider, Provider<String> appVersionProvider, Provider<Foundation> foundationProvider, Provider<HttpClientFactory> httpClientFactoryProvider, Provider<String> baseEndpointProvider, Provider<String> baseLoginUrlProvider, Provider<String> baseLoginEndpointProvider) {
        return new ZensatixClient_Factory(appNameProvider, appVersionProvider, foundationProvider, httpClientFactoryProvider, baseEndpointProvider, baseLoginUrlProvider, baseLoginEndpointProvider);
    }

    /**
     * Builds an instance straight from values. The argument order must match ZensatixClient's
     * constructor.
     */
    public static ZensatixClient newInstance(String appName, String appVersion, Foundation foundation, HttpClientFactory httpClientFactory, String baseEndpoint, String baseLoginUrl, String baseLoginEndpoint) {
        return new ZensatixClient(appName, appVersion, foundation, httpClientFactory, baseEndpoint, baseLoginUrl, baseLoginEndpoint);
    }
}
