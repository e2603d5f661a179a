/*
 * Checks that ImagesUtil.bestImageIndex picks the picture whose width is nearest the stored
 * "appWidth", not just one nearer than the first picture.
 */
package com.abc.futebol.util;

import com.abc.futebol.models.pojo.NewsPicture;
import com.abc.futebol.models.storage.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The picture that the lists load is the one whose width is closest to the screen's. */
@RunWith(RobolectricTestRunner.class)
public class ImagesUtilTest {

    @Test
    public void picksTheWidthClosestToTheScreenNotJustCloserThanTheFirst() {
        MyApplication.getInstance().set("appWidth", 720);
        ArrayList<NewsPicture> pictures = new Gson().fromJson(
                "[{\"picWidth\":1000},{\"picWidth\":700},{\"picWidth\":1200},{\"picWidth\":600}]",
                new TypeToken<ArrayList<NewsPicture>>() { }.getType());
        // With a width of 720 the distances are 280, 20, 480 and 120. Index 1 is the nearest,
        // while index 3 is also nearer than the first and would wrongly win if only closeness to
        // the first counted.
        assertEquals(1, ImagesUtil.bestImageIndex(pictures));
    }
}
