package com.abc.futebol.ui.adapters.liveScoreDetails;

/**
 * The app's row item type, under the name this package uses.
 */
public abstract class Item extends com.abc.futebol.ui.adapters.newsAdapter.Item {
}
