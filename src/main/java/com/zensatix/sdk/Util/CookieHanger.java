/*
 * A java.net cookie handler that copies cookies from HTTP responses into Android's WebView cookie
 * store for one domain. put merges incoming Set-Cookie values with the stored ones, keeping only
 * PHPSYLIUSID and hbx_catalog_country. get adds nothing to outgoing requests. getValue and
 * getSessionCookie read the stored cookies back. setCookieValue clears the whole store on a worker
 * thread and then writes one cookie on the main thread. Instances should come from base(domain),
 * because every read and write uses that domain.
 */
package com.zensatix.sdk.Util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import unnamed.CookieUtils;

public class CookieHanger extends CookieManager {
    private static final String TAG = CookieHanger.class.getSimpleName();
    private static final String SESSION_KEY = "PHPSYLIUSID";
    private static final String SET_COOKIE_HEADER = "Set-Cookie";
    private String domain;
    private android.webkit.CookieManager cookieManager;

    /**
     * ACCEPT_ALL on the java.net side plus setAcceptCookie on the WebView store means neither
     * layer rejects incoming cookies.
     */
    public CookieHanger() {
        cookieManager = android.webkit.CookieManager.getInstance();
        super.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        if (cookieManager != null) {
            cookieManager.setAcceptCookie(true);
        }
    }

    public static CookieHanger base(String domain) {
        CookieHanger self = new CookieHanger();
        self.setDomain(domain);
        return self;
    }

    private void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Keys are decoded names and values are the whole decoded pair, so entries can be written back
     * as is; stored "PHPSYLIUSID=abc" becomes PHPSYLIUSID -> "PHPSYLIUSID=abc". A missing cookie
     * string is treated as empty, giving an empty map.
     */
    private HashMap<String, String> getCookieParts() {
        HashMap<String, String> parts = new HashMap<>();
        String old = cookieManager.getCookie(domain);
        if (null == old) {
            old = "";
        }
        String[] temp = old.split(";");
        for (String pair: temp) {
            String[] parse = pair.split("=", 2);
            if (parse.length >= 2 && isAcceptableCookieValue(parse[0])) {
                parts.put(CookieUtils.decode(parse[0]), CookieUtils.decode(pair));
            }
        }
        return parts;
    }

    /**
     * Drops every segment containing "PHPSYLIUSID=null": "a=1; PHPSYLIUSID=null" splits into "a=1"
     * and " PHPSYLIUSID=null", the second is removed, and the result is "a=1".
     */
    public String getSessionCookie() {
        String cookies = cookieManager.getCookie(domain);
        String unAuthCookie = String.format("%s=null", SESSION_KEY);
        ArrayList<String> listCookies = new ArrayList<>();
        if (CookieUtils.isPresent(cookies)) {
            listCookies.addAll(Arrays.asList(TextUtils.split(cookies, ";")));
        }

        ListIterator<String> iterator = listCookies.listIterator();
        while (iterator.hasNext()) {
            String cookie = iterator.next();

            if (cookie.contains(unAuthCookie)) {
                iterator.remove();
            }
        }
        return TextUtils.join(";", listCookies);
    }

    /**
     * The name is matched after trimming and ignoring case, and the first match wins; "" is
     * returned when there is no store, no cookies or no match.
     */
    public String getValue(String key) {
        if (cookieManager == null) {
            return "";
        }
        String cookies = cookieManager.getCookie(domain);
        if (TextUtils.isEmpty(cookies)) {
            return "";
        }
        String[] temp = cookies.split(";");
        for (String cookie : temp) {
            String[] res = cookie.trim().split("=", 2);
            if (res.length >= 2) {
                String currentKey = res[0];
                String currentValue = res[1];
                if (currentKey.trim().equalsIgnoreCase(key)) {
                    return currentValue.trim();
                }
            }
        }
        return "";
    }

    /**
     * Stored allowed cookies are overwritten by header pairs with the same name, so response
     * values win. Stored "PHPSYLIUSID=old" plus header "PHPSYLIUSID=new; Path=/" gives
     * "PHPSYLIUSID=new", and " Path" is skipped because its name is not allowed.
     */
    private String getMergedCookieWithResponseHeaders(List<String> headers) {
        HashMap<String, String> parts = getCookieParts();
        for (String header: headers) {
            if (header == null) {
                continue;
            }
            String[] subheaders = header.split(";");
            for (String subheader: subheaders) {
                String[] parse = subheader.split("=", 2);
                if (parse.length >= 2) {
                    String key = CookieUtils.decode(parse[0]);
                    if (isAcceptableCookieValue(key)) {
                        parts.put(key, CookieUtils.decode(subheader));
                    }
                }
            }
        }

        return TextUtils.join("; ", parts.values());
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) {
        // Only the exact key "Set-Cookie" is looked up. Splitting on "; " matches the merge's join
        // separator, so each pair is set separately, and flush persists them.
        if (responseHeaders != null && responseHeaders.containsKey(SET_COOKIE_HEADER)) {
            String mergedCookie =
                    getMergedCookieWithResponseHeaders(responseHeaders.get(SET_COOKIE_HEADER));
            for (String pair : mergedCookie.split("; ")) {
                cookieManager.setCookie(domain, pair);
            }
            cookieManager.flush();
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
        // An empty map means this handler adds no Cookie headers to requests.
        return new HashMap<>();
    }

    public void removeAllCookies() {
        cookieManager.removeAllCookies(null);
    }

    private boolean isAcceptableCookieValue(String key) {
        return SESSION_KEY.equals(key) || "hbx_catalog_country".equals(key);
    }

    /**
     * A null or empty value yields "key=". The work moves to a new thread so clearing the store
     * does not block the caller.
     */
    public void setCookieValue(String key, String value) {
        String newCookie = String.format("%s=%s", key, TextUtils.isEmpty(value) ? "" : value);
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> removeCookiesAndApply(handler, newCookie)).start();
    }

    private void flushAndSetCookie(String newCookie) {
        cookieManager.flush();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(domain, newCookie);
        String.format("any cookie remained? %s",
                cookieManager.hasCookies() ? "yes" : "no");
    }

    private void removeCookiesAndApply(Handler handler, String newCookie) {
        // The worker thread needs its own Looper so the removeAllCookies callback can be
        // delivered. loop() blocks until the callback quits it.
        Looper.prepare();
        Looper looper = Looper.myLooper();
        if (cookieManager != null) {
            // The callback arrives on this worker's Looper. It posts the write to the main thread
            // and then quits the loop so the thread can end.
            cookieManager.removeAllCookies(success -> {
                postApplyCookie(handler, newCookie, success);
                looper.quit();
            });
        }
        Looper.loop();
    }

    /**
     * The success flag is not consulted, so the new cookie is written whether or not the removal
     * succeeded.
     */
    private void postApplyCookie(Handler handler, String newCookie, Boolean success) {
        handler.post(() -> flushAndSetCookie(newCookie));
    }
}
