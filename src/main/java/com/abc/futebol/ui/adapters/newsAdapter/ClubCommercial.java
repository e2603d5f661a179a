/*
 * Marker row with no data; it only reports CLUB_COMMERCIAL as its type.
 */
package com.abc.futebol.ui.adapters.newsAdapter;

/**
 * Club commercial item - #2
 */

public class ClubCommercial extends Item {

    @Override
    public int getTypeItem() {
        return CLUB_COMMERCIAL;
    }
}
