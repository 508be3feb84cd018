package com.zensatix.sdk.clients;

import com.zensatix.sdk.api.model.hbeditorial.Foundation;

import unnamed.Provider4;

/**
 * Each call to get() builds a new ZensatixClient. All seven providers are queried on every call,
 * in constructor order.
 */
public final class ZensatixClient_Factory implements Provider4<ZensatixClient> {
    private final Provider4<String> appNameProvider;
    private final Provider4<String> appVersionProvider;
    private final Provider4<Foundation> foundationProvider;
    private final Provider4<HttpClientFactory> httpClientFactoryProvider;
    private final Provider4<String> baseEndpointProvider;
    private final Provider4<String> baseLoginUrlProvider;
    private final Provider4<String> baseLoginEndpointProvider;

    public ZensatixClient_Factory(Provider4<String> appNameProvider, Provider4<String> appVersionProvider, Provider4<Foundation> foundationProvider, Provider4<HttpClientFactory> httpClientFactoryProvider, Provider4<String> baseEndpointProvider, Provider4<String> baseLoginUrlProvider, Provider4<String> baseLoginEndpointProvider) {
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
        // Five of the seven arguments are Strings, so swapping two of them still compiles but
        // passes the wrong values. For example, baseLoginUrl given as baseEndpoint sends requests
        // to the login host.
        return newInstance(appNameProvider.get(), appVersionProvider.get(), foundationProvider.get(), httpClientFactoryProvider.get(), baseEndpointProvider.get(), baseLoginUrlProvider.get(), baseLoginEndpointProvider.get());
    }

    public static ZensatixClient_Factory create(Provider4<String> appNameProvider, Provider4<String> appVersionProvider, Provider4<Foundation> foundationProvider, Provider4<HttpClientFactory> httpClientFactoryProvider, Provider4<String> baseEndpointProvider, Provider4<String> baseLoginUrlProvider, Provider4<String> baseLoginEndpointProvider) {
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
