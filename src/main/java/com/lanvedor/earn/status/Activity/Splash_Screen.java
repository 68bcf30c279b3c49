package com.lanvedor.earn.status.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

/**
 * Launcher. Keeps the last known position and stores its postal code (Constants.getLatLong2Address)
 * as the "location" preference the status feeds send as pincode, then goes on to LoginActivity.
 */
public class Splash_Screen extends AppCompatActivity {

    // Both stay null when no location permission is granted or no provider knows a position.
    public static String latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Reads only cached positions, without waiting for a fix, so the login screen opens
        // straight away.
        getLocation();

        startActivity(new Intent(Splash_Screen.this, LoginActivity.class));
        finish();
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Either permission is enough. With neither, nothing is read and "location" keeps its
        // earlier value.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are asked. The first one with a cached position wins, and the
            // rest are skipped.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                    // Called only once latitude and longitude hold this provider's position.
                    PreferenceHelper.putString("location", Constants.getLatLong2Address(this));
                    break;
                }
            }
        }
    }
}
