/*
 * Bound service that exposes an Authenticator's binder; each service instance creates its own
 * Authenticator in onCreate, which the system runs before onBind.
 */
package com.evbevia.beepme.model.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evbevia.beepme.model.authenticator.Authenticator;

public class AuthenticatorService extends Service {

    private Authenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

}
