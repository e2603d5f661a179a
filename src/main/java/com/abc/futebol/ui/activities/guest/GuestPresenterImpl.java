/*
 * Connects the guest activity to a new GuestInteractorImpl. It forwards facebookLogin to the
 * interactor along with itself, then maps each login outcome callback to one view method.
 */
package com.abc.futebol.ui.activities.guest;

import com.abc.futebol.ui.activities.GuestActivity;
import com.facebook.CallbackManager;

public class GuestPresenterImpl implements  GuestPresenter, GuestInteractor.onLoginFinishedListener {
    private final GuestActivity view;
    private final GuestInteractor interactor;

    public GuestPresenterImpl(GuestActivity view) {
        this.view = view;
        this.interactor = new GuestInteractorImpl();
    }

    @Override
    public void facebookLogin(CallbackManager callbackManager) {
        // Passes itself so the interactor's callbacks report back to this presenter.
        interactor.loginWithFacebook(callbackManager, view, this);
    }

    @Override
    public void onParserError() {
        view.showParseErr();
    }

    @Override
    public void onNoData() {
        view.showNoFBData();
    }

    /**
     * The error text is dropped, and the view shows its own fixed message instead.
     */
    @Override
    public void onError(String error) {
        view.showErrMsg();
    }

    @Override
    public void onSuccess() {
        view.navigateHome();
    }
}
