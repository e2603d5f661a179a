/*
 * Stand-in for the maker's service client (com.esports.service.settings, outside code): what
 * NoDataDialog reports to; checkData(true) asks for the data to be downloaded again.
 */
package com.esports.service.settings;

public interface DataDialogResponse {
    boolean checkData(boolean refresh);
}
