/*
 * Stand-in for Google Maps (com.google.android.gms.maps.model, outside code): a marker on a map.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private boolean infoWindowShown = false;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
