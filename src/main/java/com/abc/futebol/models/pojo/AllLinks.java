/*
 * Holds the club's links and feature switches with getters only. Every field is a String,
 * including the switches and the real-bet start date, so callers compare or parse the text
 * themselves.
 */
package com.abc.futebol.models.pojo;

import java.io.Serializable;

/**
 * The club's links and switches from the data document.
 */
public class AllLinks implements Serializable {

    private String magazineUrl;
    private String facebookURL;
    private String twitterURL;
    private String instagramURL;
    private String youtubeUrl;
    private String storeURL;
    private String droidBetGameEnabled;
    private String sponsor24Dialog;
    private String gcmApiKey;
    private String clubIcons;
    private String droidRealBet;
    private String droidBetPopup;
    /**
     * Kept as unparsed text, so any date comparison needs the caller to parse it first.
     */
    private String activeRealBetFromDate;

    public String getMagazineUrl() {
        return magazineUrl;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public String getDroidBetGameEnabled() {
        return droidBetGameEnabled;
    }

    public String getSponsor24Dialog() {
        return sponsor24Dialog;
    }

    public String getGcmApiKey() {
        return gcmApiKey;
    }

    public String getClubIcons() {
        return clubIcons;
    }

    public String getDroidRealBet() {
        return droidRealBet;
    }

    public String getDroidBetPopup() {
        return droidBetPopup;
    }

    public String getActiveRealBetFromDate() {
        return activeRealBetFromDate;
    }
}
