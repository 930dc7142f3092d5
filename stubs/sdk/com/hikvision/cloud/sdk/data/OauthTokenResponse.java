/** Stand-in for the Hikvision cloud SDK (pieces missing from the commit): the OAuth token answer (Gson bean). */
package com.hikvision.cloud.sdk.data;

public class OauthTokenResponse {
    private String access_token;
    private String token_type;
    private String message;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getMessage() {
        return message;
    }
}
