/*
 * Fetches the photo feed with OkHttp off the main thread and collects the "media"."m" URL of every
 * item, in feed order. Parsing runs on OkHttp's callback thread, and both outcomes are handed to
 * the one listener through a Handler posted on the main looper. Each getPhotos call ends in either
 * one onSuccess with the full list or one onFailure, never a partial list.
 */
package com.lanvedor.earn.status.Utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads photo URLs from Flickr's public photo feed for the impression game. The feed's address is
 * the system property "photo.feed.url". The answer reaches the listener on the main thread.
 */
public class PhotoApi {
    private PhotoListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface PhotoListener {
        void onSuccess(List<String> urlList);

        void onFailure();
    }

    public PhotoApi(PhotoListener listener) {
        this.listener = listener;
    }

    public void getPhotos() {
        String feedUrl = System.getProperty("photo.feed.url", "https://api.flickr.com/services/feeds/photos_public.gne");
        // nojsoncallback=1 asks for bare JSON instead of a function-call wrapper, which JSONObject
        // could not parse.
        Request request = new Request.Builder().url(feedUrl + "?format=json&nojsoncallback=1").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final List<String> urlList = new ArrayList<>();
                try {
                    // A body that is not JSON, a missing "items" array, or an item without "media"
                    // or "m" throws into the catch below, so the whole response counts as a
                    // failure.
                    JSONArray items = new JSONObject(response.body().string()).getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        urlList.add(items.getJSONObject(i).getJSONObject("media").getString("m"));
                    }
                } catch (Exception e) {
                    // The "" + turns a null exception message into the text "null", since Log.e
                    // rejects a null message.
                    Log.e("PhotoApi", "" + e.getMessage());
                    failure();
                    // Without this return, the success post below would also run after the failure
                    // was posted.
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(urlList);
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("PhotoApi", "" + e.getMessage());
                failure();
            }
        });
    }

    /**
     * Shared by the parse-error and network-error paths; posting keeps onFailure on the main
     * thread, as onSuccess is.
     */
    private void failure() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }
}
