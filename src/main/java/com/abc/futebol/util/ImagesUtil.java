/*
 * Pixel and image-size helpers: resource dimensions as whole pixels, bitmap scaling that keeps
 * aspect ratio, picking the list picture nearest the screen width, screen diagonal in inches, and
 * ratio arithmetic. bestImageIndex needs the app width already stored in MyApplication.
 */
package com.abc.futebol.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.abc.futebol.R;
import com.abc.futebol.models.pojo.NewsPicture;
import com.abc.futebol.models.pojo.PlayerPicture;
import com.abc.futebol.models.storage.MyApplication;
import com.abc.futebol.ui.activities.MainActivity;

import java.util.ArrayList;

public class ImagesUtil {

    /**
     * getDimension already converts to pixels and COMPLEX_UNIT_PX leaves the value unchanged, so
     * this is that size truncated to int.
     */
    public static int movePxAnim(Context context) {

        int px = 0;
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._25dp), context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * The smaller scale factor makes the longer side equal maxImageSize: 800x400 with 200 gives
     * ratio 0.25 and 200x100. Smaller images are enlarged likewise. Returns null if anything
     * throws.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {

        Bitmap scaledBitmap = null;

        try {
            float ratio = Math.min(
                    maxImageSize / realImage.getWidth(),
                    maxImageSize / realImage.getHeight());
            int width = Math.round(ratio * realImage.getWidth());
            int height = Math.round(ratio * realImage.getHeight());

            scaledBitmap = Bitmap.createScaledBitmap(realImage, width,
                    height, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    /**
     * Sum of the _30dp and five_dp sizes in pixels, each truncated before adding.
     */
    public static int movePx(Context context) {

        int px = 0;
        px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._30dp), context.getResources().getDisplayMetrics());

        int height = 0;
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.five_dp), context.getResources().getDisplayMetrics());

        px += height;

        return px;
    }

    /**
     * Returns the index whose width is nearest the target; closestWidth holds the best distance
     * and ties keep the earlier one. App width 1080 with news widths 640, 1200, 1024 gives
     * distances 440, 120, 56 and index 2. An empty list gives 0.
     */
    public static int bestImageIndex(ArrayList<?> imageArray) {
        int index = 0;
        /* Getting width of the device */
        int screenWidth = 0;
        int imageWidth = 0;
        int currentImageWidth = 0;
        int closestWidth = 0;
        for (int i = 0; i < imageArray.size(); i++) {
            if (imageArray.get(i) instanceof NewsPicture) {
                screenWidth = (int) MyApplication.getInstance().get("appWidth");
                imageWidth = ((NewsPicture) imageArray.get(index)).getPicWidth();
                currentImageWidth = ((NewsPicture) imageArray.get(i)).getPicWidth();
            } else if (imageArray.get(i) instanceof PlayerPicture) {
                screenWidth = (int) MyApplication.getInstance().get("appWidth");
                // The compound assignment truncates back to int: 1081 becomes 432.
                screenWidth *= 0.4;
                imageWidth = ((PlayerPicture) imageArray.get(index)).getPicWidth();
                currentImageWidth = ((PlayerPicture) imageArray.get(i)).getPicWidth();
            }

            int screenImageDiff = Math.abs(screenWidth - imageWidth);
            int screenCurrentImageDiff = Math.abs(screenWidth - currentImageWidth);
            if (screenImageDiff <= screenCurrentImageDiff) {
                closestWidth = screenImageDiff;
            } else if (screenCurrentImageDiff < closestWidth) {
                index = i;
                closestWidth = screenCurrentImageDiff;
            }
        }
        return index;
    }

    /**
     * Pixels over dots per inch give each side in inches; 1080x1920 at 480 dpi gives 2.25 and 4.0,
     * diagonal about 4.59.
     */
    public static double findDiagonalInInchesOfEveryDevice(MainActivity context) {
        double screenInches = 0.0;
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float wi = width / dm.xdpi;
        float hi = height / dm.ydpi;
        float x = wi * wi;
        float y = hi * hi;
        screenInches = Math.sqrt(x + y);
        return screenInches;
    }

    /**
     * Long side over short side, so landscape and portrait both give about 1.78 for 1920x1080; a
     * zero short side gives Infinity, both zero gives NaN.
     */
    public static float imageRatio(int width, int height) {

        float ratio = 0.0f;
        if (width > height) {
            ratio = (float) width / height;
        } else {
            ratio = (float) height / width;
        }

        return ratio;
    }

    /**
     * For example 1080 at ratio 1.78 gives about 607.
     */
    public static float calcHeight(int width, float ratio) {
        return width / ratio;
    }
}
