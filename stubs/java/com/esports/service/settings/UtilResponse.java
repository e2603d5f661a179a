/*
 * Stand-in for the maker's service client (com.esports.service.settings, outside code): what
 * NoInternetDialog reports to; checkFinish(true) asks to try again.
 */
package com.esports.service.settings;

public interface UtilResponse {
    boolean checkFinish(boolean refresh);
}
