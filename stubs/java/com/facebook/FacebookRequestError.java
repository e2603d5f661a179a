/*
 * Stand-in for the Facebook SDK (com.facebook, outside code): the error of a Graph request.
 */
package com.facebook;

public final class FacebookRequestError {

    FacebookRequestError() {
    }
}
