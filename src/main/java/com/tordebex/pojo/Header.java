/*
 * Holds the menu's display settings as plain strings, one field per setting, each with a getter
 * and setter and no validation or conversion. Numbers and colours are kept as text and parsed by
 * consumers such as UtilSquareToolbarPull, which reads cellRatio, subrowRatio, subrowIconNr,
 * subRowIconOffset, menuOffset and the cell font settings. The object only stores what it is
 * given, so any format rule lives in the code that reads it.
 */
package com.tordebex.pojo;

import java.io.Serializable;

public class Header implements Serializable {

/**
 * All of these are null until a setter runs, so a consumer that calls equals on one or parses it
 * before it is set gets a NullPointerException.
 */
private  String menuType,menuVErsion,menuBgColor,rowBgColor,rowBgAlpha,
        menuSeparatorColor,subrowFont,subrowFontColor,subrowBgAlpha,subrowFontUpperCase,
        subRowBgColor,subrowSeperatorColor,menuFontUpperCase, subrowFontSize,menuPicture,menuPictureTs,menuExtendedPicUrl,menuExtendedPicUrlTs,
        subRowIconOffset,subrowScroll,subrowOffset,menuOffset,menuDialog,subrowRatio,subrowIconNr,menuSelectedColor,cellFont,cellFontColor,cellFontSize, cellRatio;
/**
 * Starts empty rather than null, as does toolBarNumberItem, so string comparisons on them work
 * before any setter runs.
 */
private String bottomToolbar="";
private String toolBarNumberItem="";

    public String getToolBarNumberItem() {
        return toolBarNumberItem;
    }

    public void setToolBarNumberItem(String toolBarNumberItem) {
        this.toolBarNumberItem = toolBarNumberItem;
    }

    public String getBottomToolbar() {
        return bottomToolbar;
    }

    public void setBottomToolbar(String bottomToolbar) {
        this.bottomToolbar = bottomToolbar;
    }

    public String getSubrowSeperatorColor() {
        return subrowSeperatorColor;
    }

    public void setSubrowSeperatorColor(String subrowSeperatorColor) {
        this.subrowSeperatorColor = subrowSeperatorColor;
    }

    public String getMenuFontUpperCase() {
        return menuFontUpperCase;
    }

    public void setMenuFontUpperCase(String menuFontUpperCase) {
        this.menuFontUpperCase = menuFontUpperCase;
    }

    public String getMenuPicture() {
        return menuPicture;
    }

    public void setMenuPicture(String menuPicture) {
        this.menuPicture = menuPicture;
    }

    public String getMenuPictureTs() {
        return menuPictureTs;
    }

    public void setMenuPictureTs(String menuPictureTs) {
        this.menuPictureTs = menuPictureTs;
    }

    public String getMenuExtendedPicUrl() {
        return menuExtendedPicUrl;
    }

    public void setMenuExtendedPicUrl(String menuExtendedPicUrl) {
        this.menuExtendedPicUrl = menuExtendedPicUrl;
    }

    public String getMenuExtendedPicUrlTs() {
        return menuExtendedPicUrlTs;
    }

    public void setMenuExtendedPicUrlTs(String menuExtendedPicUrlTs) {
        this.menuExtendedPicUrlTs = menuExtendedPicUrlTs;
    }

    public String getSubrowFontUpperCase() {
        return subrowFontUpperCase;
    }

    public void setSubrowFontUpperCase(String subrowFontUpperCase) {
        this.subrowFontUpperCase = subrowFontUpperCase;
    }

    public String getMenuSelectedColor() {
        return menuSelectedColor;
    }

    /**
     * Parsed with Float.parseFloat as the factor applied to screen width divided by subrowIconNr,
     * so it must be a decimal string such as "0.8".
     */
    public String getSubrowRatio() {
        return subrowRatio;
    }

    public void setSubrowRatio(String subrowRatio) {
        this.subrowRatio = subrowRatio;
    }

    public void setMenuSelectedColor(String menuSelectedColor) {
        this.menuSelectedColor = menuSelectedColor;
    }

    /**
     * Parsed as a float and multiplied by screen width over the widest row's cell count to give
     * the cell row height: "1.5" with 1080 px and 4 cells gives 270 × 1.5 = 405.
     */
    public String getCellRatio() {
        return cellRatio;
    }

    public void setCellRatio(String cellRatio) {
        this.cellRatio = cellRatio;
    }

    public String getCellFont() {
        return cellFont;
    }

    public void setCellFont(String cellFont) {
        this.cellFont = cellFont;
    }

    /**
     * A non-empty value goes through Color.parseColor, so it must be in a form that method
     * accepts, such as "#RRGGBB".
     */
    public String getCellFontColor() {
        return cellFontColor;
    }

    public void setCellFontColor(String cellFontColor) {
        this.cellFontColor = cellFontColor;
    }

    /**
     * A non-empty value is parsed as a float and set as the caption text size.
     */
    public String getCellFontSize() {
        return cellFontSize;
    }

    public void setCellFontSize(String cellFontSize) {
        this.cellFontSize = cellFontSize;
    }

    public String getMenuBgColor() {
        return menuBgColor;
    }

    public void setMenuBgColor(String menuBgColor) {
        this.menuBgColor = menuBgColor;
    }

    public String getMenuDialog() {
        return menuDialog;
    }

    public void setMenuDialog(String menuDialog) {
        this.menuDialog = menuDialog;
    }

    /**
     * A percentage of the cell row height, parsed as a float: "20" with a 405 px row gives 81 px.
     */
    public String getMenuOffset() {
        return menuOffset;
    }

    public void setMenuOffset(String menuOffset) {
        this.menuOffset = menuOffset;
    }

    public String getMenuSeparatorColor() {
        return menuSeparatorColor;
    }

    public void setMenuSeparatorColor(String menuSeparatorColor) {
        this.menuSeparatorColor = menuSeparatorColor;
    }

    public String getMenuVErsion() {
        return menuVErsion;
    }

    public void setMenuVErsion(String menuVErsion) {
        this.menuVErsion = menuVErsion;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getRowBgAlpha() {
        return rowBgAlpha;
    }

    public void setRowBgAlpha(String rowBgAlpha) {
        this.rowBgAlpha = rowBgAlpha;
    }

    public String getRowBgColor() {
        return rowBgColor;
    }

    public void setRowBgColor(String rowBgColor) {
        this.rowBgColor = rowBgColor;
    }

    public String getSubrowBgAlpha() {
        return subrowBgAlpha;
    }

    public void setSubrowBgAlpha(String subrowBgAlpha) {
        this.subrowBgAlpha = subrowBgAlpha;
    }

    public String getSubRowBgColor() {
        return subRowBgColor;
    }

    public void setSubRowBgColor(String subRowBgColor) {
        this.subRowBgColor = subRowBgColor;
    }

    public String getSubrowFont() {
        return subrowFont;
    }

    public void setSubrowFont(String subrowFont) {
        this.subrowFont = subrowFont;
    }

    public String getSubrowFontColor() {
        return subrowFontColor;
    }

    public void setSubrowFontColor(String subrowFontColor) {
        this.subrowFontColor = subrowFontColor;
    }

    public String getSubrowFontSize() {
        return subrowFontSize;
    }

    public void setSubrowFontSize(String subrowFontSize) {
        this.subrowFontSize = subrowFontSize;
    }

    /**
     * Parsed as an int and used both as the divisor for the subrow height and as the minimum
     * scroll length in getHScrollLenght; "0" makes the integer division in the subrow height
     * throw.
     */
    public String getSubrowIconNr() {
        return subrowIconNr;
    }

    public void setSubrowIconNr(String subrowIconNr) {
        this.subrowIconNr = subrowIconNr;
    }

    /**
     * A percentage of the subrow height, converted to the icon offset in pixels.
     */
    public String getSubRowIconOffset() {
        return subRowIconOffset;
    }

    public void setSubRowIconOffset(String subRowIconOffset) {
        this.subRowIconOffset = subRowIconOffset;
    }

    public String getSubrowScroll() {
        return subrowScroll;
    }

    public void setSubrowScroll(String subrowScroll) {
        this.subrowScroll = subrowScroll;
    }

    public String getSubrowOffset() {
        return subrowOffset;
    }

    public void setSubrowOffset(String subrowOffset) {
        this.subrowOffset = subrowOffset;
    }
}
