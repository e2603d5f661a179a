/*
 * The single entry point that passes the typed email into password recovery.
 */
package com.abc.futebol.ui.activities.PasswordRecovery;

public interface RecoveryPresenter {
    void onRecoveryClick(String mail);
}
