/*
 * Fetches the upload history for the stored user id and shows it in a RecyclerView. The list is
 * reversed before display. The adapter is built only when the server returns at least one entry;
 * otherwise the empty-history text is shown. The request runs once, from onCreate.
 */
package com.lanvedor.earn.status.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Adapter.UploadHistory_Adapter;
import com.lanvedor.earn.status.Model.UploadHistory.UH_Content;
import com.lanvedor.earn.status.Model.UploadHistory.UH_example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the current user's uploaded screenshots, newest first, or an empty text when there are none.
 */
public class UploadHistory_Activity extends AppCompatActivity {

    RecyclerView recycler;
    UploadHistory_Adapter recyclerViewAdapter;
    TextView text_NO_history;
    LinearLayout LL_progress;
    /**
     * Starts empty and is replaced by the list the server returns.
     */
    List<UH_Content> contentList = new ArrayList<>();
    Constants mConstants = new Constants();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_history_);
        mConstants.getstatusbar(getWindow());

        text_NO_history = findViewById(R.id.text_NO_history);
        recycler = findViewById(R.id.recycler);
        LL_progress = findViewById(R.id.LL_progress);

        getuploadHistory();
    }

    private void getuploadHistory() {
        // Offline, nothing is requested or shown: neither the list nor the empty text nor any
        // message.
        if (LoginActivity.isInternetAvailable(this)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<UH_example> call = ApiHandler.getApiService("https://api.status-app.example/p1/status/api/")
                    .UploadHistory(PreferenceHelper.getString("id", ""));
            call.enqueue(new Callback<UH_example>() {
                @Override
                public void onResponse(Call<UH_example> call, Response<UH_example> response) {
                    Log.e("UploadHistoryResponse :", "" + response.message());
                    LL_progress.setVisibility(View.GONE);
                    // Both the HTTP code and the body status must be 200. Otherwise, the list and
                    // the empty text both stay hidden.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        if (response.body().getContent() != null && response.body().getContent().size() > 0) {
                            contentList = response.body().getContent();
                            // The server's list is reversed in place, so entries returned as [A,
                            // B, C] are displayed as C, B, A.
                            Collections.reverse(contentList);
                            // The adapter and the layout manager are only attached when there is
                            // data to show.
                            recyclerViewAdapter = new UploadHistory_Adapter(contentList, UploadHistory_Activity.this);
                            recycler.setLayoutManager(new LinearLayoutManager(UploadHistory_Activity.this));
                            recycler.setAdapter(recyclerViewAdapter);
                        } else {
                            // A null list or an empty list shows the empty-history text.
                            text_NO_history.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<UH_example> call, Throwable t) {
                    // A failure only hides the progress overlay.
                    LL_progress.setVisibility(View.GONE);
                }
            });
        }
    }
}
