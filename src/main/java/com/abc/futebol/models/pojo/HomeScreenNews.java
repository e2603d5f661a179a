/*
 * Values of one feed row with getters only: a row type string, news type, title, date, video link,
 * ad id and a list of picture sizes.
 */
package com.abc.futebol.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the home, news or video feed; recyclerType tells the kind of row.
 */
public class HomeScreenNews implements Serializable {

    private String recyclerType;
    private String newsType;
    private String newsTitle;
    private String newsDate;
    private String newsYoutubeURL;
    private String adMobId;
    /**
     * Each entry is one size of the picture, carrying its own width and change time.
     */
    private ArrayList<NewsPicture> newsPictures;

    public String getRecyclerType() {
        return recyclerType;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public String getNewsYoutubeURL() {
        return newsYoutubeURL;
    }

    public String getAdMobId() {
        return adMobId;
    }

    public ArrayList<NewsPicture> getNewsPictures() {
        return newsPictures;
    }
}
