/*
 * Stand-in for the maker's service client (com.esports.service.main, outside code): the callback that
 * receives the backend's reply of a server call.
 */
package com.esports.service.main;

public interface AsyncResponse {
    String processFinish(String output);
}
