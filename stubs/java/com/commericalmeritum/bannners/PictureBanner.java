/*
 * Stand-in for the maker's banner module (com.commericalmeritum.bannners, outside code): the view
 * in which a picture banner is shown. Banners are not shown here: the view is empty and, unless the
 * layout gives it a fixed size, takes no room.
 */
package com.commericalmeritum.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PictureBanner extends View {

    public PictureBanner(Context context) {
        super(context);
    }

    public PictureBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
