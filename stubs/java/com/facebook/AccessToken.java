/*
 * Stand-in for the Facebook SDK (com.facebook, outside code): the token of a signed-in user.
 */
package com.facebook;

public final class AccessToken {

    public AccessToken() {
    }
}
