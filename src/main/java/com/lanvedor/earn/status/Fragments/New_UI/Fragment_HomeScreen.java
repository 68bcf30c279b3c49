/*
 * Loads the status feed each time the view is created. onCreateView finds the views, hides
 * Home_Activity's tabs, sets the title and calls getContent, which requests get_content through
 * Retrofit. The callback hides the spinner, then either builds a new StatusAdapter_New over the
 * returned list or shows the no-data text. A network failure only hides the spinner and logs. The
 * fragment reads Home_Activity's static tabs, txtname and mContext, so that activity must have set
 * them before this view is created.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Adapter.New_Adapter.StatusAdapter_New;
import com.lanvedor.earn.status.Model.GetStatus_Content.Status_content;
import com.lanvedor.earn.status.Model.GetStatus_Content.Status_main;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.StatusClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The status feed of Home_Activity. Tapping a row opens StatusSeen_Activity (StatusAdapter_New
 * does that itself).
 */
public class Fragment_HomeScreen extends Fragment implements StatusClickListener {

    RecyclerView recycler_view;
    TextView txt_No_data;
    LinearLayout LL_progress;
    /**
     * This list is replaced by the response list rather than filled in place, and the adapter is
     * built over that same list.
     */
    List<Status_content> mStatus_contents = new ArrayList<>();
    StatusAdapter_New recyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_screen, container, false);
        Home_Activity.tabs.setVisibility(View.GONE);
        // The pages coming back here do not reset the title.
        Home_Activity.txtname.setText("Home");
        recycler_view = view.findViewById(R.id.recycler_view);
        txt_No_data = view.findViewById(R.id.txt_No_data);
        LL_progress = view.findViewById(R.id.LL_progress);
        // The layout manager is set before the request, so the adapter can be attached as soon as
        // the callback runs.
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        getContent();
        return view;
    }

    private void getContent() {
        // Offline, no request is made and no message appears; neither the spinner nor the no-data
        // text is shown.
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<Status_main> compareCall = ApiHandler.getApiService(Constants.BaseURL).get_content(passParams());
            compareCall.enqueue(new Callback<Status_main>() {
                @Override
                public void onResponse(Call<Status_main> call, Response<Status_main> response) {
                    Log.e("ContentResponse :", "" + response.message());
                    // The spinner is hidden before the checks, so it goes away on every response,
                    // whether it has data or not.
                    LL_progress.setVisibility(View.GONE);
                    // All four must hold: HTTP 200, a body status of 200, and a non-null,
                    // non-empty data list. Checks run left to right, so with a non-200 code the
                    // body is never read. Any other case, including an empty list, shows the
                    // no-data text.
                    if (response.code() == 200 && response.body().getStatus() == 200
                            && response.body().getData() != null && response.body().getData().size() > 0) {
                        mStatus_contents = response.body().getData();
                        // Fragment_HomeScreen.this is needed because inside the anonymous
                        // Callback, this refers to the callback.
                        recyclerViewAdapter = new StatusAdapter_New(mStatus_contents, Fragment_HomeScreen.this);
                        recycler_view.setAdapter(recyclerViewAdapter);
                    } else {
                        txt_No_data.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Status_main> call, Throwable t) {
                    // A failed call leaves both the list and the no-data text hidden; the message
                    // goes only to the log.
                    LL_progress.setVisibility(View.GONE);
                    Log.e("ContentResponse :", "" + t.getMessage());
                }
            });
        }
    }

    // Same query as SetInStatus_Activity: the pincode stored as "location", or "".
    private Map<String, String> passParams() {
        // A new map is built for each request and holds a single entry.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pincode", PreferenceHelper.getString("location", ""));
        return params;
    }

    // StatusAdapter_New never calls these.
    @Override
    public void ImageViewListClicked(String Likestatus, String full, int position) {

    }

    @Override
    public void ImageViewListClickedlist(List<String> images, String status_id, int position, String getfrom) {

    }
}
