/*
 * Loads and lists the current user's support tickets. onCreateView finds the views and calls
 * Getsupport, which fetches the history by the stored user id and hands the returned list to a
 * SupportHistoryAdapter in a vertical RecyclerView. setUserVisibleHint detaches and reattaches the
 * fragment each time it becomes visible, which rebuilds the view and so sends the request again.
 * Errors from the server, or no connection, are shown in dialogs.
 */
package com.lanvedor.earn.status.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Adapter.SupportHistoryAdapter;
import com.lanvedor.earn.status.Model.Help.Mmof_SupportHistory_Example;
import com.lanvedor.earn.status.Model.Help.Mmof_SupportHistory_content;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class History_Fragment extends Fragment {

    RecyclerView recycler_view;
    LinearLayout LL_progress;
    SupportHistoryAdapter mSupportHistoryAdapter;
    ProgressDialog pd;
    /**
     * Replaced by the response data on each successful load.
     */
    List<Mmof_SupportHistory_content> contentList = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Detach then attach destroys and recreates the view, which runs onCreateView and so
            // Getsupport again, keeping the list current each time the page is shown.
            getFragmentManager()
                    .beginTransaction()
                    .detach(History_Fragment.this)
                    .attach(History_Fragment.this)
                    .commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_, container, false);

        LL_progress = view.findViewById(R.id.LL_progress);
        recycler_view = view.findViewById(R.id.recycler_view);

        // Runs after the views are found, because the callbacks use LL_progress and recycler_view.
        Getsupport();

        return view;
    }

    private void Getsupport()
    {
        if (LoginActivity.isInternetAvailable(getActivity())) {
            LL_progress.setVisibility(View.VISIBLE);
            retrofit2.Call<Mmof_SupportHistory_Example> call =
                    ApiHandler.getApiService("https://status-api.example/p1/status/api/").getSupport(PreferenceHelper.getString("id", ""));
            call.enqueue(new Callback<Mmof_SupportHistory_Example>() {
                @Override
                public void onResponse(Call<Mmof_SupportHistory_Example> call, Response<Mmof_SupportHistory_Example> response) {

                    Log.e("Response :",""+response.message());
                    LL_progress.setVisibility(View.GONE);

                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {

                            // A new adapter and layout manager are set on every successful load,
                            // replacing the previous ones.
                            contentList = response.body().getData();
                            mSupportHistoryAdapter = new SupportHistoryAdapter(contentList, getActivity());
                            recycler_view.setAdapter(mSupportHistoryAdapter);
                            recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));

                        } else {
                            // HTTP success with a status other than 200 in the body shows the
                            // server's message.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }

                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // error responses carry no parsed body
                        builder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        builder.show();

                    }
                }

                @Override
                public void onFailure(retrofit2.Call<Mmof_SupportHistory_Example> call, Throwable t)
                {
                    // A failed call only hides the progress; no message is shown.
                    LL_progress.setVisibility(View.GONE);

                }
            });
        }else {
            // Offline, no request is sent; a dialog asks the user to check the connection.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }

    }
}
