package com.lanvedor.earn.status.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Install-referrer receiver: keeps the code after "utm_source=" of the "referrer" extra as the
 * "refer" preference, which Register_Activity puts into the refer code field.
 */
public class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // A referrer without the marker leaves any stored refer code as it was.
        if (referrer != null && referrer.contains("utm_source=")) {
            // Everything after the last marker is kept: "a=1&utm_source=AB12" stores "AB12".
            String referCode = referrer.substring(referrer.lastIndexOf("utm_source=") + "utm_source=".length());
            PreferenceHelper.putString(Constants.refer, referCode);
        }
    }
}
