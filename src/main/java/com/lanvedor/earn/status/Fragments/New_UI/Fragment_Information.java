/*
 * Shows the about-us title and description returned by the backend's GetAboutUs call, using the
 * same ContactUS_Example model as the contact screen, and hides the activity's shared tab strip.
 * onCreateView starts the request, and the callback hides the progress layout and fills both texts
 * from the first data entry. onResume installs a back-key listener that swaps in a new
 * Fragment_HomeScreen through the static Home_Activity fields.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Model.Contact_Us.ContactUS_Example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Information extends Fragment {
    TextView txt_desc,txt_title;
    LinearLayout LL_progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment__information, container, false);
        Home_Activity.tabs.setVisibility(View.GONE);
        txt_title = view.findViewById(R.id.txt_title);
        txt_desc = view.findViewById(R.id.txt_desc);
        LL_progress = view.findViewById(R.id.LL_progress);
        cms_aboutus();
        return view;
    }

    private void cms_aboutus() {
        LL_progress.setVisibility(View.VISIBLE);

        ApiHandler.getApiService("https://backend.example/p1/status/api/").GetAboutUs("").enqueue(new Callback<ContactUS_Example>() {
            @Override
            public void onResponse(Call<ContactUS_Example> call, Response<ContactUS_Example> response) {
                Log.e("Response :", "" + response.message());
                LL_progress.setVisibility(View.GONE);

                // Only HTTP 200 updates the texts. Other codes and failures just hide the progress
                // layout.
                if (response.code() == 200) {
                    // An empty data list throws at get(0) before either text is set, and the empty
                    // catch leaves both views with their layout text.
                    try {
                        if (response.body().getData() != null) {
                            txt_desc.setText(response.body().getData().get(0).getDescription());
                            txt_title.setText(response.body().getData().get(0).getTitle());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactUS_Example> call, Throwable t) {
                LL_progress.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onResume() {

        super.onResume();

        // The view needs focus in touch mode before its OnKeyListener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting on ACTION_UP only handles one press once. Returning true stops the
                // default back handling from also running.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });

    }
    /**
     * Records the new home fragment and its manager in the static Home_Activity fields, then
     * replaces R.id.container.
     */
    public void onBackPressed() {
        Home_Activity.fragmentManager = getFragmentManager();
        Home_Activity.fragment = new Fragment_HomeScreen();
        Home_Activity.fragmentManager.beginTransaction()
                .replace(R.id.container, Home_Activity.fragment).commit();

    }
}
