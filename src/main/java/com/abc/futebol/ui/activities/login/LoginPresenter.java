/*
 * Declares the login screen's entry point, which receives the entered credentials.
 */
package com.abc.futebol.ui.activities.login;

public interface LoginPresenter {
    void onLoginClick(String username, String password);
}
