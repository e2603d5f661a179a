/*
 * Connects the login activity to a new LoginInteractorImpl. Credentials go to the interactor,
 * success leads to the home screen, and every error kind shows its message through the same view
 * method.
 */
package com.abc.futebol.ui.activities.login;

import com.abc.futebol.ui.activities.LoginActivity;

public class LoginPresenterImpl implements
        LoginPresenter,
        LoginInteractor.OnLoginFinishedListener{

    private final LoginActivity view;
    private final LoginInteractor interactor;

    public LoginPresenterImpl(LoginActivity view) {
        this.view = view;
        this.interactor = new LoginInteractorImpl();
    }

    @Override
    public void onLoginClick(String username, String password) {
        // Passes itself both as the presenter and as the outcome listener, so all results come
        // back to this object.
        interactor.userLogin(this, username, password, this, this.view);
    }

    @Override
    public void onError(String message) {
        view.showErrMsg(message);
    }

    @Override
    public void onSuccess() {
        view.navigateHome();
    }

    /**
     * The email, mandatory-field and network errors all show their text the same way as onError,
     * so the view cannot tell them apart.
     */
    @Override
    public void onEmailError(String error) {
        view.showErrMsg(error);
    }

    @Override
    public void onMandatoryFieldsError(String error) {
        view.showErrMsg(error);
    }

    @Override
    public void onNetworkError(String error) {
        view.showErrMsg(error);
    }
}
