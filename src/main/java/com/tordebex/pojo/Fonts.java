package com.tordebex.pojo;

import android.graphics.Typeface;

/**
 * The two menu typefaces: the regular face and the bold face.
 */
public class Fonts {

    private Typeface bariol;
    private Typeface bariolBold;

    public Fonts(Typeface bariol, Typeface bariolBold) {
        this.bariol = bariol;
        this.bariolBold = bariolBold;
    }

    public Typeface getBariol() {
        return bariol;
    }

    public Typeface getBariolBold() {
        return bariolBold;
    }
}
