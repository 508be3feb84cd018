package com.zensatix.sdk.clients;

import java.util.List;

import unnamed.HttpCallHandler;
import unnamed.Interceptor;
import unnamed.Provider4;

/**
 * Each call to get() builds a new HttpClientFactoryImpl. All three providers are queried on every
 * call, in argument order.
 */
public final class HttpClientFactoryImpl_Factory implements Provider4<HttpClientFactoryImpl> {
    private final Provider4<List<Interceptor>> interceptorsProvider;
    private final Provider4<HttpCallHandler> authenticatorProvider;
    private final Provider4<Integer> screenLayoutProvider;

    public HttpClientFactoryImpl_Factory(Provider4<List<Interceptor>> interceptorsProvider, Provider4<HttpCallHandler> authenticatorProvider, Provider4<Integer> screenLayoutProvider) {
        this.interceptorsProvider = interceptorsProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.screenLayoutProvider = screenLayoutProvider;
    }

    @Override
    public HttpClientFactoryImpl get() {
        // The Integer from screenLayoutProvider is unboxed to int, so a null value throws
        // NullPointerException.
        return newInstance(interceptorsProvider.get(), authenticatorProvider.get(), screenLayoutProvider.get());
    }

    public static HttpClientFactoryImpl_Factory create(Provider4<List<Interceptor>> interceptorsProvider, Provider4<HttpCallHandler> authenticatorProvider, Provider4<Integer> screenLayoutProvider) {
        return new HttpClientFactoryImpl_Factory(interceptorsProvider, authenticatorProvider, screenLayoutProvider);
    }

    /**
     * Builds an instance straight from values without going through providers.
     */
    public static HttpClientFactoryImpl newInstance(List<Interceptor> interceptors, HttpCallHandler authenticator, int screenLayout) {
        return new HttpClientFactoryImpl(interceptors, authenticator, screenLayout);
    }
}
