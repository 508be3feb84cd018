/*
 * Lists the two supported social networks, each paired with a fixed string key returned by
 * getKey().
 */
package com.quarelix.android.common.models;

public enum SocialNetworkType {
    FACEBOOK("com.101medialab.android.hbx.token.facebook"),
    Google("com.101medialab.android.hbx.token.google");
    protected String key;
    SocialNetworkType(String key){
        this.key = key;
    }
    public String getKey(){
        return this.key;
    }
}
