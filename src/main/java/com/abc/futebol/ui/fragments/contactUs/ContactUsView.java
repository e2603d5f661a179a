/*
 * Display operations the presenter drives on the contact screen: progress, field reset and
 * messages.
 */
package com.abc.futebol.ui.fragments.contactUs;

public interface ContactUsView {

    void showProggBar();

    void hiddeProggBar();

    void resetET();

    void showErrorMsg(String msg);

    void showSuccessMsg(String msg);

}
