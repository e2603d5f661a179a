package com.abc.futebol.ui.fragments.contactUs;

import android.widget.EditText;

/**
 * Calls the interactor uses to drive the progress bar and clear the form.
 */
public interface ContactUsPresenter {
    void onButtonClick(EditText et1, EditText et2, EditText et3);

    void startProgBar();

    void finishProggBar();

    void startResetET();
}
