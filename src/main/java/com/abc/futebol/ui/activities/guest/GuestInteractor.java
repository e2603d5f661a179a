/*
 * Defines the guest screen's Facebook login step, which reports its outcome to a listener through
 * four callbacks: parse failure, no data, error text, or success.
 */
package com.abc.futebol.ui.activities.guest;

import com.abc.futebol.ui.activities.GuestActivity;
import com.facebook.CallbackManager;

public interface GuestInteractor {
    /**
     * The presenter implements these callbacks and turns each outcome into a view action.
     */
    interface onLoginFinishedListener {
        void onParserError();
        void onNoData();
        void onError(String error);
        void onSuccess();
    }

    void loginWithFacebook(CallbackManager callbackManager, GuestActivity activity, GuestPresenterImpl presenter);
}
