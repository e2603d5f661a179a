/*
 * Connects the recovery activity to RecoveryInteractorImpl. onRecoveryClick forwards the email,
 * with this object as both presenter and listener. Every error callback shows its message through
 * showErrMsg, and a successful Registration goes to navigateLogin.
 */
package com.abc.futebol.ui.activities.PasswordRecovery;

import com.abc.futebol.models.pojo.Registration;
import com.abc.futebol.ui.activities.PasswordRecoveryActivity;

public class RecoveryPresenterImpl implements RecoveryPresenter, RecoveryInteractor.OnRecoveryFinishedListener {

    private final PasswordRecoveryActivity view;
    private final RecoveryInteractor interactor;

    // Constructor
    public RecoveryPresenterImpl(PasswordRecoveryActivity passwordRecoveryActivity) {
        this.view = passwordRecoveryActivity;
        // Each presenter creates its own interactor, so the listener and email that the interactor
        // stores stay tied to this screen.
        this.interactor = new RecoveryInteractorImpl();
    }

    @Override
    public void onRecoveryClick(String mail) {
        interactor.recoverPassword(this, view, mail, this);
    }

    @Override
    public void onError(String message) {
        view.showErrMsg(message);
    }

    @Override
    public void onSuccess(Registration reg) {
        view.navigateLogin(reg);
    }

    @Override
    public void onMandatoryFieldsError(String message) {
        view.showErrMsg(message);
    }

    @Override
    public void onEmailError(String message) {
        view.showErrMsg(message);
    }

    @Override
    public void onNetworkError(String message) {
        view.showErrMsg(message);
    }

}
