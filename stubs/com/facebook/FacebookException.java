// Stand-in for the Facebook SDK (a social and ad service), whose modules do not resolve here.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
