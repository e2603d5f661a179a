/*
 * Base row type whose getTypeItem picks the header or child layout.
 */
package com.abc.futebol.ui.adapters.history;

public abstract class Item {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FIRST_CHILD = 1;

    public abstract int getTypeItem();
}
