/*
 * Holds one menu row's cells in order; the class only reads this list and never sets it.
 */
package com.tordebex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the menu.
 */
public class MenuRow implements Serializable {

    private ArrayList<MenuCell> menuCells;

    public ArrayList<MenuCell> getMenuCells() {
        return menuCells;
    }
}
