/*
 * Declares the guest presenter's single entry point, which starts Facebook login using a
 * CallbackManager.
 */
package com.abc.futebol.ui.activities.guest;

import com.facebook.CallbackManager;

public interface GuestPresenter {
    void facebookLogin(CallbackManager callbackManager);
}
