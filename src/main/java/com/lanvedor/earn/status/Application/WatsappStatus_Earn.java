package com.lanvedor.earn.status.Application;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.google.firebase.FirebaseApp;

/**
 * The app's Application: keeps the context that PreferenceHelper and Constants read, and the
 * device id sent with registration.
 */
public class WatsappStatus_Earn extends Application {
    /**
     * Both static fields are set in onCreate and are null until the Application has been created.
     */
    public static Context appContext;
    public static String sDeviceId;

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // ANDROID_ID is one value per signing key, user and device, and can change after a factory
        // reset.
        sDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        FirebaseApp.initializeApp(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
