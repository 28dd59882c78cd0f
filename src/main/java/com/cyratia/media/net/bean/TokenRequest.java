/*
 * Request body holding only the login token, for calls that need nothing else.
 */
package com.cyratia.media.net.bean;

public class TokenRequest {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
