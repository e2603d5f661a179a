package com.abc.futebol.ui.adapters.standingsLeaguesAdapter;

import com.abc.futebol.ui.adapters.liveScoresAdapter.HeaderItemLS;

/**
 * Header row of the standings list.
 */
public class HeaderItemR extends HeaderItemLS {
    public HeaderItemR(String headerText) {
        super(headerText);
    }
}
