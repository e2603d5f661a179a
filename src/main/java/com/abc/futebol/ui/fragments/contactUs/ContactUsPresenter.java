/*
 * Actions the contact view triggers, plus the progress and reset steps the interactor calls back.
 */
package com.abc.futebol.ui.fragments.contactUs;

import android.widget.EditText;

public interface ContactUsPresenter {
    void onButtonClick(EditText etMail, EditText etName, EditText etMessage);

    void startProgBar();

    void finishProggBar();

    void startResetET();
}
