/*
 * Holds the header text for a TYPE_HEADER row; VideoAdapter sets this text on the header view but
 * keeps that view hidden.
 */
package com.abc.futebol.ui.adapters.video_adapter;

/**
 * Model class for the header item
 */
public class HeaderItem extends Item {

    private String HeaderText;

    public HeaderItem(String headerText) {
        this.HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        this.HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
