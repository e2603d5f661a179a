/*
 * Declares the single view callback, which receives a game as a string.
 */
package com.abc.futebol.ui.fragments.sports_radar;

public interface HomeScreenSRView {
    void showGame(String game);
}
