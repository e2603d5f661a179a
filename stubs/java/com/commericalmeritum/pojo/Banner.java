/*
 * Stand-in for the maker's banner module (com.commericalmeritum.pojo, outside code): one banner of
 * the data document. Fields are named like the getters so that Gson fills them.
 */
package com.commericalmeritum.pojo;

import java.io.Serializable;

public class Banner implements Serializable {

    private String appPageIndex;
    private String bannerType;
    private String position;
    private String preRollBetwenCount;
    private String googleAdMobStatus;
    private String closeDelay;
    private String openInApp;
    private String targetUrl;

    /** Page the banner belongs to: "10" news, "20" videos, "700" match centre, "5001" live scores, ... */
    public String getAppPageIndex() {
        return appPageIndex;
    }

    /** "1" picture, "2" video, "3" pre-roll, "4" interstitial, "5" stream. */
    public String getBannerType() {
        return bannerType;
    }

    public String getPosition() {
        return position;
    }

    public String getPreRollBetwenCount() {
        return preRollBetwenCount;
    }

    /** "1": show an AdMob banner in its place. */
    public String getGoogleAdMobStatus() {
        return googleAdMobStatus;
    }

    public String getCloseDelay() {
        return closeDelay;
    }

    /** "1": open the target in the app. */
    public String getOpenInApp() {
        return openInApp;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
