/*
 * Shows a 3-column grid of remote images that flip after a delay, then reports one completed
 * impression to the server and stores the updated counters. onCreate sets up the grid, a banner ad
 * and the stored balance, and ends by opening a blocking dialog with total, done and pending
 * counts. Its Continue button starts PhotoApi, whose result comes back through onSuccess or
 * onFailure. onSuccess hands the URLs to an ImageAdapter and schedules the flip. When the adapter
 * calls ColorQuizClicked, GetVideoPoint posts the impression. On success it writes the new balance
 * and counters to PreferenceHelper, and tapping OK on the server's message leaves the screen.
 */
package com.lanvedor.earn.status.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvedor.earn.status.Adapter.ImageAdapter;
import com.lanvedor.earn.status.Model.VideoTask.Mmof_Video_Example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.ColorQuizClickListener;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PhotoApi;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing both listener interfaces lets the same instance receive PhotoApi results and the
 * adapter's click callback.
 */
public class ImpressionActivity extends AppCompatActivity implements PhotoApi.PhotoListener, ColorQuizClickListener {

    LinearLayout linearLayout,linearLayout1;
    AdView mAdView,mAdView1;

    TextView txt_balance;
    ImageView img_back;

    private ImageAdapter mAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Stays null until GetVideoPoint runs, which makes a new dialog on every call.
     */
    ProgressDialog pd=null;
    Constants mConstants=new Constants();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impression);
        txt_balance=findViewById(R.id.txt_balance);
        mConstants.getstatusbar(getWindow());

        img_back=findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView=new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // The ad unit id comes from the "banner" preference, which InstallActivity's GetTandC
        // stores; it is empty if nothing has been saved yet.
        mAdView.setAdUnitId(PreferenceHelper.getString("banner",""));
        mAdView.loadAd(adRequest);
        linearLayout=findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        txt_balance.setText(PreferenceHelper.getString("balance",""));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shown last, so photos are only requested after the user presses Continue in this dialog.
        showCustomDialog();
    }
    /*method to show the custom dialog*/
    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the Continue button is the only way past it and the photo request
        // always follows.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.cust_impression);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_totalvideo = dialog.findViewById(R.id.txt_totalvideo);
        TextView txt_successVideo = dialog.findViewById(R.id.txt_successVideo);
        TextView txt_pendingVideo = dialog.findViewById(R.id.txt_pendingVideo);
        Button btn_continue = (Button) dialog.findViewById(R.id.btn_continue);
        txt_totalvideo.setText(PreferenceHelper.getString("total_impression",""));
        txt_successVideo.setText(PreferenceHelper.getString("today_impression",""));
        // Pending is total minus today, e.g. total "20" and today "7" give 13. Both stored strings
        // must parse as integers.
        txt_pendingVideo.setText(String.valueOf(Integer.parseInt(txt_totalvideo.getText().toString().trim())-Integer.parseInt(txt_successVideo.getText().toString().trim())));
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public   void onClick(View view) {
                dialog.dismiss();
                // The activity is passed as the PhotoListener, so results arrive in onSuccess or
                // onFailure below.
                PhotoApi api = new PhotoApi(ImpressionActivity.this);
                api.getPhotos();
            }
        });
        dialog.show();
    }
    @Override
    public void ColorQuizClicked(String timeResponse) {
        GetVideoPoint();
    }
    @Override
    public void onSuccess(List<String> urlList) {
        // The activity is passed twice because it is both the context and the
        // ColorQuizClickListener the adapter reports back to.
        mAdapter = new ImageAdapter(urlList,this,this);
        recyclerView.setAdapter(mAdapter);
        // The flip runs 15000 ms (15 s) after the adapter is set, posted on the RecyclerView's own
        // message queue.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.flipAllImages();
            }
        }, 15000);
    }
    @Override
    public void onFailure() {
        Toast.makeText(this, "Error while loading image from Flikr.", Toast.LENGTH_SHORT).show();
    }
    /**
     * Only user_id comes from preferences; type and click_status are fixed, so each call reports
     * exactly one impression.
     */
    private Map<String, String> passParameterImpression() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id",PreferenceHelper.getString("id",""));
        param.put("type","Impression");
        param.put("click_status","1");

        Log.e("Map", param.toString());
        return param;
    }
    /**
     * Without a connection, only an alert is shown and no request is made.
     */
    private void GetVideoPoint() {
        if (LoginActivity.isInternetAvailable(this)){
            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.setMessage(""+"Loading.........");
            Drawable draw = new ColorDrawable(Color.parseColor("#FFD4D9D0")); pd.getWindow().setBackgroundDrawable(draw);
            pd.setIndeterminate(false);
            pd.show();
            // Retrofit runs enqueue asynchronously and on Android delivers the callbacks on the
            // main thread, so the dialogs below may touch the UI.
            ApiHandler.getApiService("https://api.example/p1/status/api/").getVideoPoint(passParameterImpression()).enqueue(new Callback<Mmof_Video_Example>() {
                @Override
                public void onResponse(Call<Mmof_Video_Example> call, Response<Mmof_Video_Example> response) {
                    Log.e("Response :",""+response.message());
                    pd.dismiss();
                    // For non-200 codes the progress dialog is closed and nothing else is shown.
                    if (response.code()== 200){
                        if (response.body().getStatus().equals("success")){
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    ImpressionActivity.this);
                            alert.setMessage(
                                    response.body().getMessage());
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            });
                            alert.show();
                            // The preferences are written right after the alert is shown, before
                            // the user taps OK, so the next screen already reads the new balance
                            // and counts.
                            PreferenceHelper.putString("balance",response.body().getBalance());
                            PreferenceHelper.putString("total_impression",response.body().getTotalImpression().toString());
                            PreferenceHelper.putString("today_impression",response.body().getTodayImpression().toString());
                            PreferenceHelper.putString("isimpressionenable",response.body().getIsImpressionEnable().toString());
                        }else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    ImpressionActivity.this);
                            alert.setMessage(
                                    response.body().getMessage());
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            });
                            alert.show();
                        }
                    }
                }
                @Override
                public void onFailure(Call<Mmof_Video_Example> call, Throwable t) {
                    // A failed request only closes the spinner and logs; the user stays on the
                    // grid.
                    pd.dismiss();
                    Log.d("errormsg",""+t.getMessage());
                }
            });
        }else {
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    ImpressionActivity.this);
            alert.setMessage(
                    "Check your Internet Connectivity");
            alert.show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
