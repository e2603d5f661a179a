package com.abc.futebol.ui.adapters.standingsLeaguesAdapter;

/**
 * Banner row of the standings list.
 */
public class StreamBanner extends com.abc.futebol.ui.adapters.liveScoresAdapter.StreamBanner {
}
