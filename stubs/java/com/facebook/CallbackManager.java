/*
 * Stand-in for the Facebook SDK (com.facebook, outside code): passes the results of the SDK's
 * screens to the registered callbacks. The stand-in sign-in opens no screen, so there are none.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
