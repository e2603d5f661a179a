/*
 * Stand-in for the Facebook SDK (com.facebook, outside code): an error of the SDK.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
