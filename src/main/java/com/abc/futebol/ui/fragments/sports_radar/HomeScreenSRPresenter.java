/*
 * Declares presenter actions: loading content and handling five click actions from the screen.
 */
package com.abc.futebol.ui.fragments.sports_radar;

public interface HomeScreenSRPresenter {
    void loadContent();

    void homeClicked();

    void commentaryClicked();

    void headToHeadClicked();

    void statisticsClicked();

    void newsClicked();
}
