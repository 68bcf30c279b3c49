/*
 * Runs the redeem screen, where a user turns wallet coins into a payout chosen from a list of
 * transfer types. On creation it fetches the voucher list and the wallet balance in parallel
 * through Retrofit, and it shows either a Facebook or an AdMob banner and interstitial, depending
 * on the "app_ads" preference. A tap on a list row comes back through ImageViewListClicked. If no
 * transfer mobile number is stored yet, that tap first asks for one and saves it through
 * UpdateUNumber. Otherwise it collects a coin amount, computes the payout and charge into shared
 * fields, and SendRedeemRequestDomestic posts those fields and then refreshes the balance.
 */
package com.lanvedor.earn.status.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvedor.earn.status.Adapter.VoucherListRecyclerViewAdapter;
import com.lanvedor.earn.status.Model.RedeemitemViewClickListener;
import com.lanvedor.earn.status.Model.transferModel.TransferNumberSetting;
import com.lanvedor.earn.status.Model.transferRequest.WalletReqSetting;
import com.lanvedor.earn.status.Model.walletType.WalletTypeData;
import com.lanvedor.earn.status.Model.walletType.WalletTypeSetting;
import com.lanvedor.earn.status.Model.walletinfo.WalletSetting;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener that the voucher adapter calls back, and as the listener for the
 * Facebook banner. The redeem fields below are written by the dialog's Redeem button and read
 * later by passParameterSendRedeemRequest, so their values only hold for the latest request.
 */
public class Redeem_Activity extends AppCompatActivity implements RedeemitemViewClickListener, AdListener {
ImageView img_back,img_notification;
    AdView mAdView1;

    RecyclerView recycler_view;
    LinearLayout LL_progress;
    VoucherListRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Starts empty and is swapped for the server's list on each successful voucher fetch.
     */
    List<WalletTypeData> contentList = new ArrayList<>();
    TextView txt_balance,txt_title;
Constants mConstants = new Constants();
    AdView mAdView;
    LinearLayout linearLayout1,adView;
    String MobileNo="",RedeemName="";
    /**
     * Amount is the payout in currency units and Charge_Amount is the fee in those same units;
     * both are computed in the Redeem click handler.
     */
    float Amount=0,Charge_Amount=0;
    /**
     * Point starts as the coin count the user typed, then gets overwritten with the total coins to
     * deduct, charge included; the lowercase points field holds the row's coin-per-unit rate.
     */
    String Charge="",Charge_Type="",Point="",Currency="",points="",transfers_type_id="",EmailID="";
    /**
     * Decides, together with the stored transfer number, whether a computed redeem request is
     * sent.
     */
    String Request="Domestic";
    private com.facebook.ads.AdView mAdView2;
    private InterstitialAd mInterstitialAd2;
    /**
     * Filled in onCreate with the language-specific text that the mobile-number dialog shows.
     */
    String str_carefully = "";

    /**
     * Returns false for null or empty input before running the platform's e-mail pattern, so an
     * empty e-mail field never passes the Paypal check.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_);

        // Lets the shared helper style the status bar for this window before any content loads.
        mConstants.getstatusbar(getWindow());

        adView=findViewById(R.id.adView);
        LL_progress=findViewById(R.id.LL_progress);
        recycler_view=findViewById(R.id.recycler_view);
        txt_balance=findViewById(R.id.txt_balance);
        txt_title=findViewById(R.id.txt_title);
        img_back=findViewById(R.id.img_back);

        // Both requests run asynchronously and finish in any order, because each callback updates
        // only its own views.
        GetVoucherListDomestic();
        GetWallet();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // An unset "Langid" reads as an empty string and falls through to the English strings, as
        // does any code other than "gu" or "hi".
        if (PreferenceHelper.getString("Langid","").equals("gu")) {
            txt_title.setText(R.string.Redeem_gu);
            str_carefully = getResources().getString(R.string.carefully_gu);
        } else if (PreferenceHelper.getString("Langid","").equals("hi")) {
            txt_title.setText(R.string.Redeem_hi);
            str_carefully = getResources().getString(R.string.carefully_hi);
        } else {
            txt_title.setText(R.string.Redeem_en);
            str_carefully = getResources().getString(R.string.carefully_en);
        }

        // Any value other than "fb", including an unset one, selects AdMob, using the unit id
        // stored under "banner".
        if (PreferenceHelper.getString("app_ads","").equalsIgnoreCase("fb"))
        {
            facebookads();
        }
        else {
            loadad(PreferenceHelper.getString("banner",""));
        }


    }

    /**
     * Loads the current coin balance, shows it and caches it as the "balance" preference. It is
     * called on start and again after each successful redeem, so the header stays current.
     */
    private void GetWallet() {

        if (LoginActivity.isInternetAvailable(this)) {
            Call<WalletSetting> mService = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").GetWallet(PreferenceHelper.getString("id", ""));
            mService.enqueue(new Callback<WalletSetting>() {
                @Override
                public void onResponse(Call<WalletSetting> call, Response<WalletSetting> response) {

                    Log.e("WalletResponse :", "" + response.message());
                    // Two status levels are checked: the HTTP code and the status field inside the
                    // parsed body. Only when both equal 200 is the balance updated; any other body
                    // status shows the server's message in a dialog.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            txt_balance.setText(""+response.body().getData().getWallet().getCurrentPoint());
                            PreferenceHelper.putString("balance",""+response.body().getData().getWallet().getCurrentPoint());
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
                        // Error responses usually carry no parsed body
                        builder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        builder.show();
                    }
                }

                @Override
                public void onFailure(Call<WalletSetting> call, Throwable t) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
                    builder.setMessage(t.getMessage());
                    builder.show();
                }
            });

        } else  {
            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }

    }


    /**
     * Builds an AdMob banner for the given unit id and puts it into the adView container. It also
     * creates the interstitial in a static field of SetInStatus_Activity, so this screen and that
     * one share one instance, and the latest screen to call this replaces it.
     */
    public void loadad(String bannerad){
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerad);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);

        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full",""));

        // The listener is attached after loadAd, so only events that arrive after it is set are
        // seen; just the close event does anything.
        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());

        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Preload the next interstitial once the current one is closed
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    /**
     * Sets up the Facebook banner and interstitial, using the same "banner" and "full" unit-id
     * preferences as the AdMob path. It destroys any earlier instances first, so a second call
     * does not leave the old ads attached or loading.
     */
    private void facebookads() {

        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }

        mAdView2 = new com.facebook.ads.AdView(this, PreferenceHelper.getString("banner",""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);
        // Banner events go to this activity's empty AdListener methods at the end of the class.
        mAdView2.setAdListener(this);

        // Request an ad
        mAdView2.loadAd();

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }

        mInterstitialAd2 = new InterstitialAd(this, PreferenceHelper.getString("full",""));
        // Set listeners for the Interstitial Ad
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // Releasing the dismissed interstitial leaves the field null, so showing another one
            // requires calling facebookads again.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The identity check logs only events from the instance currently held in the
                // field, not from one that was replaced.
                if (ad == mInterstitialAd2) {
                    Log.d("Interstitial ad failed", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == mInterstitialAd2) {
                    Log.d("Ad loaded.", ad.toString());
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Request an ad
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }


    /**
     * Fetches the transfer types for the logged-in user id and binds them to the RecyclerView. The
     * progress bar is visible only while the call is in flight and is hidden on success, on HTTP
     * error and on failure.
     */
    private void GetVoucherListDomestic() {
        if (LoginActivity.isInternetAvailable(Redeem_Activity.this)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<WalletTypeSetting> mService = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").GetVoucherlistdomestic( PreferenceHelper.getString("id", ""));
            mService.enqueue(new Callback<WalletTypeSetting>() {
                @Override
                public void onResponse(Call<WalletTypeSetting> call, Response<WalletTypeSetting> response) {
                    LL_progress.setVisibility(View.GONE);
                    Log.e("Response :", "" + response.message());
                    if (response.code()==200){
                        // Clearing empties the list object the previous adapter held, then the
                        // reference moves to the new server list; a fresh adapter is built each
                        // time rather than notified.
                        if (contentList.size()>0){
                            contentList.clear();
                        }
                        contentList = response.body().getData();
                        // Passing this activity as the listener is what routes row taps back to
                        // ImageViewListClicked.
                        recyclerViewAdapter = new VoucherListRecyclerViewAdapter(contentList, Redeem_Activity.this,Redeem_Activity.this);
                        recycler_view.setAdapter(recyclerViewAdapter);

                        recycler_view.setLayoutManager(new LinearLayoutManager(Redeem_Activity.this));


                    }

                }

                @Override
                public void onFailure(Call<WalletTypeSetting> call, Throwable t) {
                    Log.d("voucherlisterroe", "" + t.getMessage());

                    LL_progress.setVisibility(View.GONE);


                }
            });

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }

    }



    /**
     * Called by the adapter with one row's data. charge is either a percentage or a fixed coin
     * amount, depending on charge_type, and point is the number of coins per currency unit. A
     * stored "transfer_number" of "0", or none at all, shows the mobile-number dialog instead of
     * the redeem dialog, so the first tap registers the number and only a later tap redeems.
     */
    @Override
    public void ImageViewListClicked(String charge, String charge_type,String point,String name,int transfers_type_id,String currency,String points) {

        // The default "0" makes a missing preference take the registration path.
        if (PreferenceHelper.getString("transfer_number","0").equals("0")) {

            final View customLayout = getLayoutInflater().inflate(R.layout.redeemdialog, null);
            final EditText mobilenumber = customLayout.findViewById(R.id.mobilenumber);
            CardView card_view_mobile_no = customLayout.findViewById(R.id.card_view_mobile_no);
            CardView card_view_amount = customLayout.findViewById(R.id.card_view_amount);
            EditText amount = customLayout.findViewById(R.id.amount);
            // The redeemdialog layout is shared by both dialogs, so each one hides the inputs it
            // does not use.
            amount.setVisibility(View.GONE);
            card_view_amount.setVisibility(View.GONE);
            TextView redeemid = customLayout.findViewById(R.id.redeemid);
            redeemid.setText(str_carefully);
            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
            builder.setView(customLayout);
            builder.setCancelable(false);
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();

                }
            });

            // add a button
            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A number is accepted only when its trimmed length is exactly 10 characters.
                    // The dialog closes either way, and on rejection only a toast is shown.
                    MobileNo =  mobilenumber.getText().toString().trim();
                    if (MobileNo.length()==10) {
                        UpdateUNumber();

                    }else {
                        Toast.makeText(Redeem_Activity.this,"Enter Proper Mobile No",Toast.LENGTH_SHORT).show();
                    }
                    dialog.cancel();


                }
            });

            AlertDialog dialog = builder.create();

            // show dialog
            dialog.show();




        }
        else{


            // These row values are copied into fields because the Redeem click runs later and
            // passParameterSendRedeemRequest reads them from there; the points field takes the
            // point argument, the per-unit rate.
            Charge=charge;
            Charge_Type=charge_type;
            Currency=currency;
            this.points=point;
            this.transfers_type_id=String.valueOf(transfers_type_id);

        final View customLayout = getLayoutInflater().inflate(R.layout.redeemdialog, null);
        final EditText mobilenumber = customLayout.findViewById(R.id.mobilenumber);
        mobilenumber.setVisibility(View.GONE);
        CardView card_view_mobile_no = customLayout.findViewById(R.id.card_view_mobile_no);
        card_view_mobile_no.setVisibility(View.GONE);
        CardView card_view_amount = customLayout.findViewById(R.id.card_view_amount);
        final EditText amount = customLayout.findViewById(R.id.amount);
        CardView card_view_emails = customLayout.findViewById(R.id.card_view_email);
        EditText emails = customLayout.findViewById(R.id.email);
        TextView redeemid = customLayout.findViewById(R.id.redeemid);
            redeemid.setText(name);
        // The e-mail card appears only when the row's name is exactly "Paypal"; for every other
        // type, EmailID is sent as whatever the hidden field holds, normally empty.
        if (redeemid.getText().toString().equals("Paypal")){
            card_view_emails.setVisibility(View.VISIBLE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
        builder.setView(customLayout);
        builder.setCancelable(false);
            // add OK and Cancel buttons
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();

                }
            });

            // add a button
            builder.setPositiveButton("Redeem", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RedeemName= redeemid.getText().toString().trim();
                    Point =  amount.getText().toString().trim();
                // For example, 250 entered gives a remainder of 50 and Point becomes "200", while
                // 99 becomes "0".
                if (Point.equals("")){
                    Toast.makeText(Redeem_Activity.this,"Please Enter Coins",Toast.LENGTH_SHORT).show();
                }else{
                    // Round the entered coins down to a multiple of 100
                    int remainder = Integer.parseInt(Point) % 100;
                    Point = (String.valueOf(Integer.parseInt(Point)-remainder));

                    System.out.println("pointscCheck "+Point);

                }
                    EmailID= emails.getText().toString().trim();
                    // After rounding, Point always holds a number, so this is false only when
                    // nothing was entered.
                    if (Point.length()>0)
                    {

                        if (redeemid.getText().toString().equals("Paypal")) {
                            if (isValidEmail(EmailID)) {
                                // Percentage example with 1000 coins, charge "5" and rate point
                                // "100": the fee is 1000*5/100 = 50 coins, so Charge_Amount is
                                // 50/100 = 0.5. Amount is 1000/100 = 10, and Point becomes
                                // "1050.0", the coins to deduct including the fee.
                                if (Charge_Type.equals("percentage")) {
                                    Charge_Amount = (Float.parseFloat("" + Integer.valueOf(Point) * Float.parseFloat(charge) / 100) / Integer.valueOf(point));
                                    // Integer division truncates, so with a rate of 300, 200 coins
                                    // give Amount 0 and the request is refused below as not valid.
                                    Amount = (Integer.valueOf(Point) / Integer.valueOf(point));
                                    Point = "" + (Integer.valueOf(Point) + (Integer.valueOf(Point) * Float.parseFloat(charge) / 100));
                                    System.out.println("amountCheck "+Point);

                                }else {
                                    // Fixed-charge example with 1000 coins, charge "10" and rate
                                    // 100: Charge_Amount is 10.0 and Amount is 10, while Point
                                    // becomes "1010.0". The charge is added as coins but reported
                                    // here unconverted.
                                    Charge_Amount = Float.parseFloat(charge);
                                    Amount = (Integer.valueOf(Point)/ Integer.valueOf(point));
                                    Point = "" + (Integer.valueOf(Point) + Float.parseFloat(charge));
                                    System.out.println("amountCheck "+Point);

                                }
                                // A payout that rounds to zero units is rejected before anything
                                // is sent.
                                if (Amount > 0) {
                                    if (Request.equals("Domestic") || PreferenceHelper.contains("transfer_number")) {
                                        SendRedeemRequestDomestic();
                                    }else {
                                        Toast.makeText(Redeem_Activity.this,"Please Register Mobile Number",Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(Redeem_Activity.this,"Not Valid Request",Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(Redeem_Activity.this, "Enter Valid Email id", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // The non-Paypal branch repeats the Paypal arithmetic without the
                            // e-mail check; see the worked numbers above.
                            if (Charge_Type.equals("percentage")) {
                                Charge_Amount = (Float.parseFloat("" + Integer.valueOf(Point) * Float.parseFloat(charge) / 100) / Integer.valueOf(point));
                                Amount = (Integer.valueOf(Point)/ Integer.valueOf(point));
                                Point = "" + (Integer.valueOf(Point) + (Integer.valueOf(Point) * Float.parseFloat(charge) / 100));
                                System.out.println("amountCheck "+Point);

                            }else {
                                Charge_Amount = Float.parseFloat(charge);
                                Amount = (Integer.valueOf(Point)/ Integer.valueOf(point));
                                Point = "" + (Integer.valueOf(Point) + Float.parseFloat(charge));
                                System.out.println("amountCheck "+Point);

                            }
                            if (Amount > 0) {
                                if (Request.equals("Domestic") || PreferenceHelper.contains("transfer_number")) {
                                    SendRedeemRequestDomestic();
                                }else {
                                    Toast.makeText(Redeem_Activity.this,"Please Register Mobile Number",Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(Redeem_Activity.this,"Not Valid Request",Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                    else{
                        Toast.makeText(Redeem_Activity.this,"Enter Coins",Toast.LENGTH_SHORT).show();

                    }
                    // The dialog closes whatever the outcome, so after a rejection the user must
                    // tap the row again and re-enter the coins.
                    dialog.cancel();

                }
            });

        AlertDialog dialog = builder.create();

        // show dialog
        dialog.show();
        }

    }

    /**
     * Uses MobileNo, which the Save click sets just before calling UpdateUNumber.
     */
    private Map<String, String> passParameterUpdate() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("user_id", PreferenceHelper.getString("id",""));
        parameter.put("transfer_mobile_no",MobileNo);
        Log.e("Map", parameter.toString());
        return parameter;
    }


    /**
     * Registers the transfer mobile number for the user. Only when both the HTTP code and the body
     * status are 200 is it saved as "transfer_number", which switches later row taps to the redeem
     * dialog; a non-200 HTTP code shows nothing.
     */
    private void UpdateUNumber() {
        if (LoginActivity.isInternetAvailable(Redeem_Activity.this)) {
            Call<TransferNumberSetting> mService = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").UpdateNumber(passParameterUpdate());
            mService.enqueue(new Callback<TransferNumberSetting>() {

                @Override
                public void onResponse(Call<TransferNumberSetting> call, Response<TransferNumberSetting> response) {

                    Log.e("Response :", "" + response.message());
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                            // The preference is written after the dialog is shown, so it holds a
                            // number only on success and the registration path stays active after
                            // a failure.
                            PreferenceHelper.putString("transfer_number",MobileNo);

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                    }


                }

                @Override
                public void onFailure(Call<TransferNumberSetting> call, Throwable t) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
                    builder.setMessage(t.getMessage());
                    builder.show();
                    Log.d("voucherlisterroe", "" + t.getMessage());
                }
            });

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Snapshots the fields computed by the latest Redeem click. The floats are sent as Java float
     * strings such as "10.0" and "0.5", and point carries the fee-inclusive total, for example
     * "1050.0". The mobile number comes from the stored preference, not the dialog.
     */
    private Map<String, String> passParameterSendRedeemRequest() {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("user_id", PreferenceHelper.getString("id",""));
        parameter.put("amount",String.valueOf(Amount));
        parameter.put("charge_amount",String.valueOf(Charge_Amount));
        parameter.put("charge",Charge);
        parameter.put("transfers_type_id",transfers_type_id);
        parameter.put("charge_type",Charge_Type);
        parameter.put("point",Point);
        parameter.put("name",RedeemName);
        parameter.put("mobile_no",PreferenceHelper.getString("transfer_number",""));
        parameter.put("currency",Currency);
        parameter.put("email",EmailID);

        System.out.println("RedeemMap "+parameter.toString());

        return parameter;
    }


    /**
     * Posts the redeem request. On a body status of 200 it shows the server's message and calls
     * GetWallet, so the displayed and cached balance reflect the deduction; a non-200 HTTP code
     * shows nothing.
     */
    private void SendRedeemRequestDomestic() {
        if (LoginActivity.isInternetAvailable(Redeem_Activity.this)) {

            Call<WalletReqSetting> mService = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").SendRedeemRequestDomestic(passParameterSendRedeemRequest());
            mService.enqueue(new Callback<WalletReqSetting>() {

                @Override
                public void onResponse(Call<WalletReqSetting> call, Response<WalletReqSetting> response) {

                    Log.e("Response :", "" + response.message());
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                            GetWallet();


                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                    }


                }

                @Override
                public void onFailure(Call<WalletReqSetting> call, Throwable t) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
                    builder.setMessage(t.getMessage());
                    builder.show();
                    Log.d("voucherlisterroe", "" + t.getMessage());
                }
            });

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Redeem_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing after super ends this screen, so returning to it starts a fresh onCreate with
        // new fetches.
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the keyboard stays hidden when the screen returns to the
        // foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The Facebook banner events are accepted and ignored; these four methods exist because the
     * class implements AdListener.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
