/*
 * Supplies HttpClientFactoryImpl objects for a javax.inject graph. Each get() asks all three
 * providers for a value and passes them to the constructor, so every call returns a new instance.
 * create() wraps providers without calling them, and newInstance() takes plain values directly.
 */
package com.zensatix.sdk.clients;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

public final class HttpClientFactoryImpl_Factory implements Provider<HttpClientFactoryImpl> {
    private final Provider<List<Interceptor>> interceptorsProvider;
    private final Provider<Authenticator> authenticatorProvider;
    /**
     * The Integer it gives is unboxed into newInstance's int parameter, so a null from this
     * provider throws NullPointerException in get().
     */
    private final Provider<Integer> screenLayoutProvider;

    public HttpClientFactoryImpl_Factory(Provider<List<Interceptor>> interceptorsProvider, Provider<Authenticator> authenticatorProvider, Provider<Integer> screenLayoutProvider) {
        this.interceptorsProvider = interceptorsProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.screenLayoutProvider = screenLayoutProvider;
    }

    @Override
    public HttpClientFactoryImpl get() {
        // Java evaluates arguments left to right, so interceptors are fetched first and the screen
        // layout last.
        return newInstance(interceptorsProvider.get(), authenticatorProvider.get(), screenLayoutProvider.get());
    }

    public static HttpClientFactoryImpl_Factory create(Provider<List<Interceptor>> interceptorsProvider, Provider<Authenticator> authenticatorProvider, Provider<Integer> screenLayoutProvider) {
        return new HttpClientFactoryImpl_Factory(interceptorsProvider, authenticatorProvider, screenLayoutProvider);
    }

    public static HttpClientFactoryImpl newInstance(List<Interceptor> interceptors, Authenticator authenticator, int screenLayout) {
        return new HttpClientFactoryImpl(interceptors, authenticator, screenLayout);
    }
}
