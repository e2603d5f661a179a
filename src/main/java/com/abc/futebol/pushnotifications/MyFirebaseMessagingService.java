package com.abc.futebol.pushnotifications;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.abc.futebol.settings.Settings;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Takes the device's push token from the push service: stores it for the backend and tells the
 * main screen that registration is complete.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Settings.setFirebaseToken(getApplicationContext(), token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }
}
