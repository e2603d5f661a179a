/*
 * Holds one menu cell, with string fields plus a list of sub-menu entries. There are only getters
 * and no constructor, so nothing in the class fills the fields; they are set from outside. Being
 * Serializable lets a whole menu travel as one object.
 */
package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One cell of the menu: its key (index), term key, icon, colours, web link and sub-menu.
 */
public class MenuCell implements Serializable {

    private String index;
    private String term;
    private String iconUrl;
    private String iconTs;
    private String cellBgColor;
    private String cellBgAlpha;
    private String webUrl;
    private String webOpenInApp;
    /**
     * Is null unless it is filled from outside, because the class never creates this list itself.
     */
    private ArrayList<SubMenuCell> subMenuCells;

    public String getIndex() {
        return index;
    }

    public String getTerm() {
        return term;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconTs() {
        return iconTs;
    }

    public String getCellBgColor() {
        return cellBgColor;
    }

    public String getCellBgAlpha() {
        return cellBgAlpha;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWebOpenInApp() {
        return webOpenInApp;
    }

    public ArrayList<SubMenuCell> getSubMenuCells() {
        return subMenuCells;
    }
}
