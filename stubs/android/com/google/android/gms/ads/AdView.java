// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API; ads are not rebuilt): only what the app uses, no network.
// A banner that reports loaded after loadAd(); a tap reports opened and left application, then closed
// once the activity holding it resumes (the user is back in the app).
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean away;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setClickable(true);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    /**
     * The id is ignored, and loadAd runs without an id or a size, while the SDK's AdView throws
     * IllegalStateException if either is missing when loadAd is called.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Loading always succeeds after one main-looper turn and onAdFailedToLoad is never called,
     * though the SDK calls it when no ad is served.
     */
    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (away) {
            return handled;
        }
        away = true;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdLeftApplication();
        }
        final Activity owner = findActivity(getContext());
        final Application application = (Application) getContext().getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (owner != null && activity != owner) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                away = false;
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == owner) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
        return handled;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
