/*
 * Wraps broadcast receiver registration by choosing between two registerReceiver overloads from
 * one condition. The result is whatever that call returns: a matching sticky broadcast intent, or
 * null.
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.ContextHelper;

/**
 * 广播注册
 *
 */
public final class zao extends ContextHelper {
    /**
     * @param context   上下文
     * @param receiver  自定义的广播接收器
     * @param filter    过滤器
     */
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // When zan.zaa() is true, the three-argument overload passes a flags value (the inner
        // check repeats the outer one, so the flag is 2). Otherwise the plain two-argument form
        // runs.
        return zan.zaa() ? context.registerReceiver(receiver, filter, zan.zaa() ? 2 /* Context.RECEIVER_EXPORTED */ : 0) : context.registerReceiver(receiver, filter);
    }
}
