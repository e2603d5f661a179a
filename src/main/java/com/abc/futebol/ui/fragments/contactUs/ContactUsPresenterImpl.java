/*
 * Connects ContactUsFragment to a ContactUsInteractorImpl that it creates itself. On a click it
 * reads the field texts and passes itself twice: once as the presenter callback and once as the
 * outcome listener. Progress and reset requests go to the matching view method. All four error
 * callbacks go to showErrorMsg, so the view shows them the same way.
 */
package com.abc.futebol.ui.fragments.contactUs;

import android.widget.EditText;

public class ContactUsPresenterImpl implements ContactUsPresenter, ContactUsInteractor.OnContactUsFinishedListener {

    private final ContactUsFragment view;
    private final ContactUsInteractor interactor;

    public ContactUsPresenterImpl(ContactUsFragment view) {
        this.view = view;
        this.interactor = new ContactUsInteractorImpl();
    }

    @Override
    public void onButtonClick(EditText etMail, EditText etName, EditText etMessage) {
        // The argument order matters: the fields are read as mail, name and message.
        String mail = etMail.getText().toString();
        String name = etName.getText().toString();
        String msg = etMessage.getText().toString();
        // The fragment's context is used for the network check and the background send;
        // Fragment.getContext returns null once the fragment is detached.
        interactor.sendData(view.getContext(), this, mail, name, msg, this);
    }

    @Override
    public void startProgBar() {
        view.showProggBar();
    }

    @Override
    public void finishProggBar() {
        view.hiddeProggBar();
    }

    @Override
    public void startResetET() {
        view.resetET();
    }

    @Override
    public void onError(String errorMsg) {
        view.showErrorMsg(errorMsg);
    }

    @Override
    public void onSuccess(String successMsg) {
        view.showSuccessMsg(successMsg);
    }

    @Override
    public void onEmailError(String errorMsg) {
        view.showErrorMsg(errorMsg);
    }

    @Override
    public void onMandatoryFieldsError(String errorMsg) {
        view.showErrorMsg(errorMsg);
    }

    @Override
    public void onNetworkError(String errorMsg) {
        view.showErrorMsg(errorMsg);
    }

}
