/*
 * Defines the first sign-up step: validateEntry checks the entered details and reports through
 * onRegistrationFirstListener. That listener separates validation, network and server-response
 * errors from the two success callbacks, onSuccessFirst and onSuccessTwo.
 */
package com.abc.futebol.ui.activities.RegisterFirst;

import com.abc.futebol.models.pojo.Registration;
import com.abc.futebol.ui.activities.RegisterFirstActivity;

public interface RegisterFirstInteractor {

    interface onRegistrationFirstListener {
        void onMandatoryFieldsError(String message);

        void onEmailError(String message);

        void onPasswordError(String message);

        void onError(String message);

        void onResponseError(String message);

        void onSuccessFirst(Registration reg);

        void onSuccessTwo(Registration reg);

        void onNetworkError(String message);

    }

    void validateEntry(String mail, String pass, String lastName, String firstName, String phone, onRegistrationFirstListener registrationFirstListener, RegisterFirstActivity registerActivity);
}
