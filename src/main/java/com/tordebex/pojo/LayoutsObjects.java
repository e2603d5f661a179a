package com.tordebex.pojo;

import android.widget.LinearLayout;

/**
 * One built menu cell: its layout, its place (row and cell) and its index. canClick is true when
 * the cell has sub-cells.
 */
public class LayoutsObjects {

    private boolean canClick;
    private LinearLayout layoutObject;
    private int cellPosition;
    private String indexTag;
    private int parentPosition;

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public LinearLayout getLayoutObject() {
        return layoutObject;
    }

    public void setLayoutObject(LinearLayout layoutObject) {
        this.layoutObject = layoutObject;
    }

    public int getCellPosition() {
        return cellPosition;
    }

    public void setCellPosition(int cellPosition) {
        this.cellPosition = cellPosition;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
