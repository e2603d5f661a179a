/*
 * Wraps one Managers record as a cell in the managers grid; the adapter reads the name, pictures
 * and position from the wrapped object.
 */
package com.abc.futebol.ui.adapters.managers;

import com.abc.futebol.models.pojo.Managers;

import java.io.Serializable;

/**
 * Center item row
 */

public class ChildItem extends Item implements Serializable {
    private int position;
    private Managers managers;
    private String playerImage;

    public ChildItem(Managers managers) {
        this.managers = managers;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Managers getPlayerObject() {
        return managers;
    }

    public void setPlayerObject(Managers managers) {
        this.managers = managers;
    }

    /**
     * Reporting TYPE_ITEM makes the adapter inflate the manager cell layout and span one column
     * instead of the full row.
     */
    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
