package com.abc.futebol.models.pojo;

import java.io.Serializable;

/**
 * One size of a news picture; picChangeTime busts the image cache.
 */
public class NewsPicture implements Serializable {

    private String picURL;
    private String picChangeTime;
    private int picWidth;

    public String getPicURL() {
        return picURL;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public int getPicWidth() {
        return picWidth;
    }
}
