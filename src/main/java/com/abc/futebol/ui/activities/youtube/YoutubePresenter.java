package com.abc.futebol.ui.activities.youtube;

/**
 * Presenter of the YouTube screen; the activity calls none of its members.
 */
public interface YoutubePresenter {
}
