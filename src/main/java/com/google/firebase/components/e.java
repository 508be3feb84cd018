/*
 * Two shared instances, a and b, act both as deferred-provider handlers and as registrar
 * processors. handle passes each provider straight to OptionalProvider.b. processRegistrar returns
 * the registrar's own component list unchanged.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.List;

public final class e implements Deferred.DeferredHandler, ComponentRegistrarProcessor {

    public static final e a = new e();
    public static final e b = new e();

    @Override
    public void handle(Provider provider) {
        OptionalProvider.b(provider);
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }
}
