/*
 * A single callback that reports whether a site finished loading successfully.
 */
package com.abc.futebol.ui.activities.main;

public interface AsyncResponse {
    void loadedSite(boolean success);
}
