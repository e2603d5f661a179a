/*
 * The single entry point that passes the typed sign-up fields into validation.
 */
package com.abc.futebol.ui.activities.RegisterFirst;

public interface RegisterFirstPresenter {
    void validation(String mail, String pass, String lastName, String firstName, String phone);
}
