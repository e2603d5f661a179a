/*
 * Defines how password recovery is requested and reported: recoverPassword takes the entered
 * email, and OnRecoveryFinishedListener has separate callbacks for each kind of failure and for
 * success.
 */
package com.abc.futebol.ui.activities.PasswordRecovery;

import com.abc.futebol.models.pojo.Registration;
import com.abc.futebol.ui.activities.PasswordRecoveryActivity;

public interface RecoveryInteractor {

    interface OnRecoveryFinishedListener {
        void onError(String message);

        void onSuccess(Registration reg);

        void onMandatoryFieldsError(String message);

        void onEmailError(String message);

        void onNetworkError(String message);
    }

    void recoverPassword(RecoveryPresenterImpl presenterImpl, PasswordRecoveryActivity recoveryActivity, String mail, OnRecoveryFinishedListener listener);
}
