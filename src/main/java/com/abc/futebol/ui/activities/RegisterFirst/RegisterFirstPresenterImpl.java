/*
 * Connects the first sign-up activity to RegisterFirstInteractorImpl. validation forwards the five
 * fields, with this object as listener, and the callbacks send results back to the activity. All
 * six error callbacks show their message through showErrMsg. onSuccessFirst calls register and
 * onSuccessTwo calls openRegTwo, each with the Registration.
 */
package com.abc.futebol.ui.activities.RegisterFirst;

import com.abc.futebol.models.pojo.Registration;
import com.abc.futebol.ui.activities.RegisterFirstActivity;

public class RegisterFirstPresenterImpl implements RegisterFirstPresenter, RegisterFirstInteractor.onRegistrationFirstListener {

    private final RegisterFirstActivity registerActivity;
    private final RegisterFirstInteractor interactor;

    // Constructor
    public RegisterFirstPresenterImpl(RegisterFirstActivity registerFirstActivity) {
        this.registerActivity = registerFirstActivity;
        // Each presenter creates its own interactor, so the listener and fields that the
        // interactor stores stay tied to this activity.
        this.interactor = new RegisterFirstInteractorImpl();
    }

    @Override
    public void validation(String mail, String pass, String lastName, String firstName, String mobilePhone) {

        // The presenter's mobilePhone becomes the interactor's phone. The activity is passed along
        // for the connectivity check, the settings lookups and the task arguments.
        interactor.validateEntry(mail, pass, lastName, firstName, mobilePhone, this, registerActivity);
    }

    @Override
    public void onError(String message) {
        registerActivity.showErrMsg(message);
    }

    @Override
    public void onPasswordError(String message) {
        registerActivity.showErrMsg(message);
    }

    @Override
    public void onEmailError(String message) {
        registerActivity.showErrMsg(message);
    }

    @Override
    public void onMandatoryFieldsError(String message) {
        registerActivity.showErrMsg(message);
    }

    @Override
    public void onNetworkError(String message) {
        registerActivity.showErrMsg(message);
    }

    @Override
    public void onSuccessFirst(Registration reg) {
        registerActivity.register(reg);
    }

    @Override
    public void onSuccessTwo(Registration reg) {
        registerActivity.openRegTwo(reg);
    }


    @Override
    public void onResponseError(String message) {
        registerActivity.showErrMsg(message);
    }
}
