// Stand-in for Microsoft Clarity's entry point, com.microsoft.clarity.Clarity (com.microsoft.clarity:clarity
// is not served). Records no session and sends nothing: it keeps the configuration it was initialised
// with and the paused state, and records the screen names it is given while recording (initialised and
// not paused), readable back through getScreenNames().
package com.microsoft.clarity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Clarity {
    private static ClarityConfig config;
    private static boolean paused;
    private static final List<String> screenNames = new ArrayList<>();

    private Clarity() {
    }

    public static synchronized boolean initialize(Context context, ClarityConfig clarityConfig) {
        config = clarityConfig;
        paused = false;
        return true;
    }

    public static synchronized boolean pause() {
        if (config == null) return false;
        paused = true;
        return true;
    }

    public static synchronized boolean resume() {
        if (config == null) return false;
        paused = false;
        return true;
    }

    public static synchronized boolean isPaused() {
        return paused;
    }

    public static synchronized boolean setCurrentScreenName(String screenName) {
        if (config == null || paused) return false;
        screenNames.add(screenName);
        return true;
    }

    public static synchronized ClarityConfig getConfig() {
        return config;
    }

    public static synchronized List<String> getScreenNames() {
        return new ArrayList<>(screenNames);
    }
}
