/*
 * Callback that receives each popup window the square menu opens.
 */
package com.tordebex.adapterstoolbar;

import android.widget.PopupWindow;

public interface PWhandler {

    public void handlePW(PopupWindow pw);
}
