/*
 * Defines email/password login: the interactor validates input and connectivity, runs the login,
 * and reports each outcome through the listener.
 */
package com.abc.futebol.ui.activities.login;

import com.abc.futebol.ui.activities.LoginActivity;

public interface LoginInteractor {

    /**
     * Each error callback carries the text to display; onSuccess carries nothing.
     */
    interface OnLoginFinishedListener {
        void onEmailError(String message);
        void onNetworkError(String message);
        void onMandatoryFieldsError(String message);
        void onSuccess();
        void onError(String message);
    }

    /**
     * The presenter and the listener are passed separately, though LoginPresenterImpl passes
     * itself as both.
     */
    void userLogin(LoginPresenterImpl loginPresenter, String username, String password, OnLoginFinishedListener listener, LoginActivity loginActivity);
}
