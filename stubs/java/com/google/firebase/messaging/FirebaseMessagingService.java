/*
 * Stand-in for Firebase Messaging's service base class (com.google.firebase.messaging, outside
 * code). The push service would start the app's subclass and call onNewToken when it gives the
 * device a token; there is no push service here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called with the device's new push token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
