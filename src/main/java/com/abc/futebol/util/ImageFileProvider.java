/*
 * Serves FileProvider content URIs, reporting every file's MIME type as image/jpeg.
 */
package com.abc.futebol.util;

import android.net.Uri;
import android.support.v4.content.FileProvider;

public class ImageFileProvider extends FileProvider {

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
