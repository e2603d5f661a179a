/*
 * Feed item that makes its row use the picture banner view type.
 */
package com.abc.futebol.ui.adapters.newsAdapter;

public class PictureBanner extends Item {
    @Override
    public int getTypeItem() {
        return PICTURE_BANNER;
    }

}
