/*
 * Lists the redeemable wallet types fetched from the server and lets the user spend coins on one
 * through a dialog. onCreateView starts the list fetch and loads Facebook or Google banner and
 * interstitial ads, depending on the stored app_ads preference. A tapped item reaches
 * ImageViewListClicked. Without a stored transfer number, it asks for a 10-digit mobile number and
 * posts it via UpdateUNumber. Otherwise it reads coins (and an email for Paypal), computes amount
 * and charge into fields, and SendRedeemRequestDomestic posts them. The back key swaps in
 * Fragment_Wallet.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Adapter.New_Adapter.VoucherListRecyclerViewAdapter_New;
import com.lanvedor.earn.status.Model.RedeemitemViewClickListener;
import com.lanvedor.earn.status.Model.transferModel.TransferNumberSetting;
import com.lanvedor.earn.status.Model.transferRequest.WalletReqSetting;
import com.lanvedor.earn.status.Model.walletType.WalletTypeData;
import com.lanvedor.earn.status.Model.walletType.WalletTypeSetting;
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
 * Acts as the adapter's click listener for voucher rows and as the Facebook banner's ad listener,
 * so both kinds of callbacks land on this fragment.
 */
public class Fragment_Redeem extends Fragment implements RedeemitemViewClickListener, com.facebook.ads.AdListener {

    Constants mConstants = new Constants();
    List<WalletTypeData> contentList = new ArrayList<>();
    VoucherListRecyclerViewAdapter_New recyclerViewAdapter;
    RecyclerView recycler_view;
    LinearLayout LL_progress;
    /**
     * MobileNo is filled by the number dialog and read by passParameterUpdate. RedeemName is the
     * label shown in the redeem dialog, sent as "name".
     */
    String MobileNo = "", RedeemName = "";
    /**
     * Both are computed in the redeem dialog and sent with the request. Amount is the whole number
     * of units bought, and Charge_Amount is the fee expressed in the same units.
     */
    float Amount = 0, Charge_Amount = 0;
    TextView txt_title, txt_balance;
    ImageView img_notification, img_back;

    LinearLayout adView;
    com.google.android.gms.ads.AdView mAdView, mAdView1;
    // fb
    private com.facebook.ads.AdView mAdView2;
    LinearLayout linearLayout1;

    private com.facebook.ads.InterstitialAd mInterstitialAd2;
    /**
     * Shared state between the redeem dialog and passParameterSendRedeemRequest. Point starts as
     * the entered coins and ends as coins plus charge.
     */
    String Charge = "", Charge_Type = "", Point = "", Currency = "", points = "", transfers_type_id = "";
    String EmailID = "";
    /**
     * The redeem dialog reads Request before sending. Any value other than "Domestic" requires a
     * stored transfer_number first.
     */
    String Request = "Domestic", str_carefully = "";


    /**
     * TextUtils.isEmpty is true for null as well as "", so both return false before the pattern is
     * tried. Any other text must fully match Android's built-in email pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fragment__redeem, container, false);

        // adView is the container that both the Google and the Facebook banner are added into, so
        // it must be found before the ad loaders below run.
        adView = v.findViewById(R.id.adView);
        LL_progress = v.findViewById(R.id.LL_progress);
        recycler_view = v.findViewById(R.id.recycler_view);

        // The list request is asynchronous. The view is returned at once, and rows appear when the
        // response arrives.
        GetVoucherListDomestic();

        // Only the exact value "fb" (any case) selects Facebook ads. Every other value, including
        // the empty default, uses Google ads.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }

        return v;
    }

    /**
     * Builds a Google banner with the given unit id and adds it to the adView container. It also
     * creates the interstitial that other screens reach through the static
     * SetInStatus_Activity.mInterstitialAd.
     */
    public void loadad(String bannerid) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerid);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);


        // The interstitial lives in a static field of another activity. Each call here replaces
        // the instance held there.
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full", ""));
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

            // Reloading as soon as the ad closes keeps a fresh interstitial ready for the next
            // show.
            @Override
            public void onAdClosed() {
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }

    /**
     * Destroys any previous Facebook banner and interstitial before creating new ones. This keeps
     * a second call from leaving an old ad attached alongside the new one.
     */
    private void facebookads() {


        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }

        // The same "banner" preference key serves as the unit id for both ad networks. Which
        // network reads it depends on app_ads.
        mAdView2 = new com.facebook.ads.AdView(getActivity(), PreferenceHelper.getString("banner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);
        // Banner events go to this fragment's own AdListener methods at the end of the class.
        mAdView2.setAdListener(this);
        mAdView2.loadAd();

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }

        mInterstitialAd2 = new com.facebook.ads.InterstitialAd(getActivity(), PreferenceHelper.getString("full", ""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // The Facebook interstitial is destroyed after one showing and not reloaded here.
            // mInterstitialAd2 is null until facebookads runs again.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The identity check limits logging to errors from the current instance.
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
        // CacheFlag.VIDEO asks the SDK to pre-cache video assets with the interstitial.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }


    //Get Voucher List
    private void GetVoucherListDomestic() {
        //Check Internet connection
        if (LoginActivity.isInternetAvailable(getActivity())) {
            // The spinner stays visible until either callback hides it, on success or failure
            // alike.
            LL_progress.setVisibility(View.VISIBLE);
            Call<WalletTypeSetting> callbackCall = ApiHandler.getApiService("https://api.example/p1/status/api/").GetVoucherlistdomestic(PreferenceHelper.getString("id", ""));
            callbackCall.enqueue(new Callback<WalletTypeSetting>() {
                @Override
                public void onResponse(Call<WalletTypeSetting> call, Response<WalletTypeSetting> response) {
                    LL_progress.setVisibility(View.GONE);
                    Log.e("Response :", "" + response.message());
                    // Only HTTP 200 updates the list. Other status codes just hide the spinner and
                    // keep any rows already shown.
                    if (response.code() == 200) {
                        //Get Success response
                        if (contentList.size() > 0)
                            contentList.clear();
                        // The old list is emptied first, then the field points to the server's
                        // list. A new adapter is built on it rather than updating the old one.
                        contentList = response.body().getData();
                        // The fragment is passed as the click listener, so row taps call
                        // ImageViewListClicked.
                        recyclerViewAdapter = new VoucherListRecyclerViewAdapter_New(contentList, getActivity(), Fragment_Redeem.this);
                        recycler_view.setAdapter(recyclerViewAdapter);
                        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
                    }
                }

                @Override
                public void onFailure(Call<WalletTypeSetting> call, Throwable t) {
                    Log.d("voucherlisterroe", "" + t.getMessage());
                    LL_progress.setVisibility(View.GONE);
                }
            });
        } else {
            // The dialog uses the activity's static context rather than this fragment's activity.
            // The same holds for every alert below.
            final AlertDialog.Builder myAlert = new AlertDialog.Builder(Home_Activity.mContext);
            myAlert.setMessage("Check your Internet Connectivity");
            myAlert.show();
        }

    }

    //Click the redeem Button
    @Override
    public void ImageViewListClicked(final String redeemPayment, final String charge_type, final String point, final String redeemId, final int transfers_type_id, final String currency, final String Image_URL) {
        // A stored "0" or a missing key means no transfer number is registered. The user is asked
        // for one instead of being shown the redeem form.
        if (PreferenceHelper.getString("transfer_number", "0").equals("0")) {
            LayoutInflater li = getLayoutInflater();
            View promptsView = li.inflate(R.layout.redeemdialog, null);

            final EditText edt_mobilenum = promptsView.findViewById(R.id.mobilenumber);
            final CardView card_view_mobile_no = promptsView.findViewById(R.id.card_view_mobile_no);
            final CardView card_view_amount = promptsView.findViewById(R.id.card_view_amount);
            final EditText edt_amount = promptsView.findViewById(R.id.amount);
            // The same layout serves both dialogs. Here only the mobile-number field stays
            // visible.
            edt_amount.setVisibility(View.GONE);
            card_view_amount.setVisibility(View.GONE);
            final TextView txt_redeemId = promptsView.findViewById(R.id.redeemid);
            txt_redeemId.setText(str_carefully);

            AlertDialog.Builder alert = new AlertDialog.Builder(Home_Activity.mContext);
            alert.setView(promptsView);
            alert.setCancelable(false);
            alert.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                        }
                    });

            alert.setPositiveButton("Save",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MobileNo = edt_mobilenum.getText().toString().trim();


                            // Only length is checked. For example, "9876543210" passes, while a
                            // 9-digit entry shows the toast and nothing is sent.
                            if (MobileNo.length() == 10)
                                UpdateUNumber();
                            else
                                Toast.makeText(getActivity(), "Enter Proper Mobile No", Toast.LENGTH_SHORT).show();

                            dialog.cancel();
                        }
                    });
            AlertDialog mAlert = alert.create();
            mAlert.show();
        } else {
            // Item values are copied into fields now, because passParameterSendRedeemRequest reads
            // them later from the fields.
            Charge = redeemPayment;
            Charge_Type = charge_type;
            Currency = currency;
            points = point;
            this.transfers_type_id = String.valueOf(transfers_type_id);
            LayoutInflater li = getLayoutInflater();
            View promptsView = li.inflate(R.layout.redeemdialog, null);

            final EditText edt_mobilenum = promptsView.findViewById(R.id.mobilenumber);
            edt_mobilenum.setVisibility(View.GONE);
            final CardView card_view_mobile_no = promptsView.findViewById(R.id.card_view_mobile_no);
            card_view_mobile_no.setVisibility(View.GONE);

            final CardView card_view_amount = promptsView.findViewById(R.id.card_view_amount);
            final EditText edt_amount = promptsView.findViewById(R.id.amount);

            final CardView card_view_email = promptsView.findViewById(R.id.card_view_email);
            final EditText edt_email = promptsView.findViewById(R.id.email);

            final TextView txt_redeemId = promptsView.findViewById(R.id.redeemid);
            txt_redeemId.setText(redeemId);

            // The email card is shown only when the item label is exactly "Paypal". The same test
            // later decides whether the email must be valid.
            if (txt_redeemId.getText().toString().equals("Paypal")) {
                card_view_email.setVisibility(View.VISIBLE);
            }

            AlertDialog.Builder alert = new AlertDialog.Builder(Home_Activity.mContext);
            alert.setView(promptsView);
            alert.setCancelable(false);
            alert.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            dialog.cancel();
                        }
                    });

            alert.setPositiveButton("Redeem",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            RedeemName = txt_redeemId.getText().toString().trim();
                            Point = edt_amount.getText().toString().trim();
                            if (Point.equals("")) {
                                Toast.makeText(getActivity(), "Please Enter Coins", Toast.LENGTH_SHORT).show();
                            } else {
                                // Round the coins down to a multiple of 100
                                int pointsCheck = Integer.parseInt(Point);
                                int remainder = pointsCheck % 100;
                                pointsCheck = pointsCheck - remainder;
                                Point = pointsCheck + "";
                                System.out.println("pointscCheck " + Point);
                            }
                            EmailID = edt_email.getText().toString().trim();
                            if (Point.length() > 0) {
                                if (txt_redeemId.getText().toString().equals("Paypal") && !isValidEmail(EmailID)) {
                                    Toast.makeText(getActivity(), "Enter Valid Email id", Toast.LENGTH_SHORT).show();
                                } else {

                                    // With percentage charges, redeemPayment is a percent of the
                                    // coins. For example, Point 1200, redeemPayment "5" and point
                                    // "100" give Charge_Amount (60/100) = 0.6, Amount 12 and Point
                                    // "1260.0".
                                    if (Charge_Type.equals("percentage")) {
                                        Charge_Amount = (Integer.valueOf(Point) * Float.parseFloat(redeemPayment) / 100) / Integer.valueOf(point);
                                        // Both operands are Integer, so the division truncates
                                        // before widening to float. For example, 1250/100 gives
                                        // 12, not 12.5.
                                        Amount = Integer.valueOf(Point) / Integer.valueOf(point);
                                        // Adding a float makes Point a decimal string such as
                                        // "1260.0", and that string is what gets sent as "point".
                                        Point = Integer.valueOf(Point) + (Integer.valueOf(Point) * Float.parseFloat(redeemPayment) / 100) + "";
                                        System.out.println("amountCheck " + Point);
                                    } else {
                                        // A flat charge is added to the coin total. For example,
                                        // Point 1200 with redeemPayment "5" gives Charge_Amount
                                        // 5.0, Amount 12 and Point "1205.0".
                                        Charge_Amount = Float.parseFloat(redeemPayment);
                                        Amount = Integer.valueOf(Point) / Integer.valueOf(point);
                                        Point = Integer.valueOf(Point) + Float.parseFloat(redeemPayment) + "";
                                        System.out.println("amountCheck " + Point);
                                    }

                                    // Amount is 0 whenever the rounded coins are fewer than the
                                    // item's coins per unit. For example, 50 coins at 100 per unit
                                    // gives "Not Valid Request".
                                    if (Amount > 0) {
                                        if (!Request.equals("Domestic") && !PreferenceHelper.contains("transfer_number")) {
                                            Toast.makeText(getActivity(), "Please Register Mobile Number", Toast.LENGTH_SHORT).show();
                                        } else {
                                            SendRedeemRequestDomestic();
                                        }
                                    } else
                                        Toast.makeText(getActivity(), "Not Valid Request", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Enter Coins", Toast.LENGTH_SHORT).show();
                            }
                            // The dialog closes after every outcome. After a validation toast, the
                            // user must tap the item again to retry.
                            dialog.cancel();
                        }
                    });
            AlertDialog mAlert = alert.create();
            mAlert.show();
        }
    }

    //Pass parameter
    private Map<String, String> passParameterUpdate() {
        // Sent to UpdateNumber. MobileNo must already hold the value from the number dialog.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", PreferenceHelper.getString("id", ""));
        mMap.put("transfer_mobile_no", MobileNo);
        Log.e("Map", mMap.toString());
        return mMap;
    }

    //Update your mobile number
    private void UpdateUNumber() {
        //Check Internet connection
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {
            Call<TransferNumberSetting> callbackCall = ApiHandler.getApiService("https://api.example/p1/status/api/").UpdateNumber(passParameterUpdate());
            callbackCall.enqueue(new Callback<TransferNumberSetting>() {
                @Override
                public void onResponse(Call<TransferNumberSetting> call, Response<TransferNumberSetting> response) {
                    Log.e("Response :", "" + response.message());
                    if (response.code() == 200) {
                        if (response.body().getStatus().intValue() == 200) {
                            final AlertDialog.Builder myAlert = new AlertDialog.Builder(Home_Activity.mContext);
                            myAlert.setMessage(response.body().getMessage());
                            myAlert.show();

                            // The number is stored only when the body's status is also 200. After
                            // that, the next item tap opens the redeem dialog instead.
                            PreferenceHelper.putString("transfer_number", MobileNo);
                        } else {
                            final AlertDialog.Builder myAlert = new AlertDialog.Builder(Home_Activity.mContext);
                            myAlert.setMessage(response.body().getMessage());
                            myAlert.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TransferNumberSetting> call, Throwable t) {
                    final AlertDialog.Builder myAlert = new AlertDialog.Builder(Home_Activity.mContext);
                    myAlert.setMessage(t.getMessage());
                    myAlert.show();
                    Log.d("voucherlisterroe", "" + t.getMessage());
                }
            });
        } else {
            final AlertDialog.Builder myAlert = new AlertDialog.Builder(Home_Activity.mContext);
            myAlert.setMessage("Check your Internet Connectivity");
            myAlert.show();
        }

    }


    //Pass parameter
    private Map<String, String> passParameterSendRedeemRequest() {
        // Every value except user_id and mobile_no comes from fields set by the redeem dialog just
        // before this runs. amount and charge_amount are float strings such as "12.0".
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", PreferenceHelper.getString("id", ""));
        mMap.put("amount", String.valueOf(Amount));
        mMap.put("charge_amount", String.valueOf(Charge_Amount));
        mMap.put("charge", Charge);
        mMap.put("transfers_type_id", transfers_type_id);
        mMap.put("charge_type", Charge_Type);
        mMap.put("point", Point);
        mMap.put("name", RedeemName);
        // The mobile number is read back from preferences, where UpdateUNumber stored it.
        mMap.put("mobile_no", PreferenceHelper.getString("transfer_number", ""));
        mMap.put("currency", Currency);
        mMap.put("email", EmailID);
        System.out.println("RedeemMap " + mMap.toString());

        return mMap;
    }

    //Send the redeem request
    private void SendRedeemRequestDomestic() {
        //Check Internet connection
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {

            Call<WalletReqSetting> callbackCall = ApiHandler.getApiService("https://api.example/p1/status/api/").SendRedeemRequestDomestic(passParameterSendRedeemRequest());
            callbackCall.enqueue(new Callback<WalletReqSetting>() {
                @Override
                public void onResponse(Call<WalletReqSetting> call, Response<WalletReqSetting> response) {
                    Log.e("Response :", "" + response.message());
                    if (response.code() == 200) {
                        // Both the HTTP code and the body's status must be 200 before the new
                        // balance is saved. Any other body status only shows the server's message.
                        if (response.body().getStatus().intValue() == 200) {
                            final AlertDialog.Builder myAlert = new AlertDialog.Builder(Home_Activity.mContext);
                            myAlert.setMessage(response.body().getMessage());
                            myAlert.show();
                            // The stored balance is replaced with the server's value, so other
                            // screens reading "balance" see the post-redeem amount.
                            PreferenceHelper.putString("balance", response.body().getData().getBalance());
                        } else {
                            final AlertDialog.Builder myAlert = new AlertDialog.Builder(Home_Activity.mContext);
                            myAlert.setMessage(response.body().getMessage());
                            myAlert.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<WalletReqSetting> call, Throwable t) {
                    final AlertDialog.Builder myAlert = new AlertDialog.Builder(Home_Activity.mContext);
                    myAlert.setMessage(t.getMessage());
                    myAlert.show();

                    Log.d("voucherlisterroe", "" + t.getMessage());
                }
            });
        } else {
            final AlertDialog.Builder myAlert = new AlertDialog.Builder(Home_Activity.mContext);
            myAlert.setMessage("Check your Internet Connectivity");
            myAlert.show();
        }

    }


    //Back press move to home
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events. Otherwise this
        // listener would never see the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled. Returning true consumes it, so the default back
                // handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Replaces whatever is in R.id.container with a new Fragment_Wallet through Home_Activity's
     * static fields and sets its title to "Wallet".
     */
    public void onBackPressed() {
        Home_Activity.txtname.setText("Wallet");
        Home_Activity.fragmentManager = getFragmentManager();
        Home_Activity.fragment = new Fragment_Wallet();
        Home_Activity.fragmentManager.beginTransaction().replace(R.id.container, Home_Activity.fragment).commit();
    }

    /**
     * Banner callbacks from the Facebook banner set up in facebookads arrive here and in the
     * methods below. None of them acts on the event.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
