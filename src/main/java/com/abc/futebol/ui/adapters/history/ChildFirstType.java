/*
 * Child row for the history list holding two text-and-image pairs. HistoryRecyclerAdapter passes
 * the image ints to setImageResource as drawable resource ids.
 */
package com.abc.futebol.ui.adapters.history;

public class ChildFirstType extends Item {

    private String childText1;
    private int historyImage1;
    private String childText2;
    private int historyImage2;


    public ChildFirstType(String childText1, int historyImage1, String childText2, int historyImage2) {
        this.childText1 = childText1;
        this.historyImage1 = historyImage1;
        this.childText2 = childText2;
        this.historyImage2 = historyImage2;
    }

    /**
     * Text-only form: both images stay 0 and the second text stays null.
     */
    public ChildFirstType(String childText1) {
        this.childText1 = childText1;
    }

    public String getChildText1() {
        return childText1;
    }

    public int getHistoryImageResource1() {
        return historyImage1;
    }

    public String getChildText2() {
        return childText2;
    }

    public int getHistoryImageResource2() {
        return historyImage2;
    }

    /**
     * Reports TYPE_FIRST_CHILD so the history adapter inflates the child layout.
     */
    @Override
    public int getTypeItem() {
        return Item.TYPE_FIRST_CHILD;
    }
}
