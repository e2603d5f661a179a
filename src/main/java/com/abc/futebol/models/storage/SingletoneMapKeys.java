/*
 * String constants for keys of the MyApplication store, each equal to its own name, so
 * SingletoneMapKeys.banner and the literal "banner" name the same entry. Some entries, such as
 * "gameShowed" and "betMatchIds", are used by literal only. MyApplication sets webSocialBool and
 * clickedCommercial to false when it is built.
 */
package com.abc.futebol.models.storage;

/**
 * Keys of the entries of MyApplication that are named by constant (each key is its own name).
 */
public class SingletoneMapKeys {

    public static final String wParser = "wParser";
    public static final String banner = "banner";
    public static final String webSocialBool = "webSocialBool";
    public static final String appContext = "appContext";
    public static final String drawerObject = "drawerObject";
    public static final String ToolbarAdapter = "ToolbarAdapter";
    public static final String clickedCommercial = "clickedCommercial";
    public static final String homeSCounter = "homeSCounter";
    public static final String mainActive = "mainActive";
    public static final String guestActive = "guestActive";
    public static final String leaveAppBool = "leaveAppBool";
    public static final String firstCreateFlag = "firstCreateFlag";
    public static final String homeScreenAdapHolder = "homeScreenAdapHolder";
    public static final String SRScreen = "SRScreen";
    public static final String redownloadBoolean = "redownloadBoolean";
}
