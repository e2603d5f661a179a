package com.abc.futebol.ui.fragments.livescores;

/**
 * View contract of the games screen of one league.
 */
public interface LSDetailsView {

    void showNoInternet();
    void hideProgressBar();
    void showProgressBar();
}
