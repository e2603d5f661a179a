/*
 * Declares the contact-form send step and the callbacks that report its outcome: a server error,
 * success, bad email format, missing fields, or no network.
 */
package com.abc.futebol.ui.fragments.contactUs;

import android.content.Context;

public interface ContactUsInteractor {

    interface OnContactUsFinishedListener {
        void onError(String msg);
        void onSuccess(String msg);
        void onEmailError(String msg);
        void onMandatoryFieldsError(String msg);
        void onNetworkError(String msg);
    }

    void sendData(Context context, ContactUsPresenterImpl callback, String mail, String name, String msg, OnContactUsFinishedListener listener);

}
