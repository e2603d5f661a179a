/*
 * Stand-in for the maker's service client (com.esports.service.main, outside code): the callback that
 * receives the backend's reply to the device token upload.
 */
package com.esports.service.main;

public interface AsyncResponsePush {
    String beginPushResponse(String output);
}
