/*
 * Builds the wallet page. Labels come from one of three string sets chosen by the stored Langid:
 * gu, hi, or English for anything else. Two independent Retrofit calls then fill the balances and
 * the redeem history. GetWallet also stores the current point value as the preference "balance".
 * Navigation goes through Home_Activity's static fragmentManager and fragment fields. The redeem
 * button swaps in Fragment_Redeem, and the back key, caught by a key listener set in onResume,
 * swaps in a new Fragment_HomeScreen; neither swap adds a back-stack entry.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Adapter.New_Adapter.GiftVoucherViewAdapter_New;
import com.lanvedor.earn.status.Model.walletinfo.WalletSetting;
import com.lanvedor.earn.status.Model.withdrawalmodel.WithDrawalData;
import com.lanvedor.earn.status.Model.withdrawalmodel.WithDrawalSetting;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wallet page of Home_Activity: the balances WalletActivity shows, the way on to Fragment_Redeem
 * and the list of redeem requests.
 */
public class Fragment_Wallet extends Fragment {

    /**
     * These value fields are filled by GetWallet. txt_current_balance is bound to
     * R.id.txt_balance, not to an id with the same name.
     */
    TextView txt_current_balance, txt_welcome_balance, txt_DirectRefer_balance, txt_myChain_balance, txt_uploadstatus_balance, txt_pendingRedeem_balance, txt_totalRedeem_balance;
    /**
     * These label fields are the only views whose text depends on the language.
     */
    TextView tv_cur_balance, tv_welcome_coin, tv_dirct_reffer_coin, tv_my_friend, tv_pending_redeem_coin, tv_total_redeem_coin, tv_UploadSS_coin;
    TextView text_NO_history;
    Button btn_redeem;
    RecyclerView recycler_view;
    LinearLayout LL_progress;
    GiftVoucherViewAdapter_New recyclerViewAdapter;
    /**
     * Replaced by the response list in GetRedeemHistoryDomestic, which then builds the adapter
     * over it.
     */
    List<WithDrawalData> contentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        Home_Activity.tabs.setVisibility(View.GONE);

        tv_cur_balance = view.findViewById(R.id.tv_cur_balance);
        tv_welcome_coin = view.findViewById(R.id.tv_welcome_coin);
        tv_dirct_reffer_coin = view.findViewById(R.id.tv_dirct_reffer_coin);
        tv_my_friend = view.findViewById(R.id.tv_my_friend);
        tv_pending_redeem_coin = view.findViewById(R.id.tv_pending_redeem_coin);
        tv_total_redeem_coin = view.findViewById(R.id.tv_total_redeem_coin);
        tv_UploadSS_coin = view.findViewById(R.id.tv_UploadSS_coin);
        txt_current_balance = view.findViewById(R.id.txt_balance);
        txt_welcome_balance = view.findViewById(R.id.txt_welcome_balance);
        txt_DirectRefer_balance = view.findViewById(R.id.txt_DirectRefer_balance);
        txt_myChain_balance = view.findViewById(R.id.txt_myChain_balance);
        txt_uploadstatus_balance = view.findViewById(R.id.txt_uploadstatus_balance);
        txt_pendingRedeem_balance = view.findViewById(R.id.txt_pendingRedeem_balance);
        txt_totalRedeem_balance = view.findViewById(R.id.txt_totalRedeem_balance);
        text_NO_history = view.findViewById(R.id.text_NO_history);
        btn_redeem = view.findViewById(R.id.btn_redeem);
        recycler_view = view.findViewById(R.id.recycler_view);
        LL_progress = view.findViewById(R.id.LL_progress);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Langid is read once per branch. Any value other than gu or hi, or no stored value at
        // all, gets the English strings.
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            tv_cur_balance.setText(R.string.current_balace_gu);
            tv_welcome_coin.setText(R.string.welcome_coin_gu);
            tv_dirct_reffer_coin.setText(R.string.direct_Refer_coin_gu);
            tv_my_friend.setText(R.string.my_friend_coin_gu);
            tv_pending_redeem_coin.setText(R.string.pending_redeem_coin_gu);
            tv_total_redeem_coin.setText(R.string.total_redeem_coin_gu);
            tv_UploadSS_coin.setText(R.string.upload_status_coin_gu);
        } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
            tv_cur_balance.setText(R.string.current_balace_hi);
            tv_welcome_coin.setText(R.string.welcome_coin_hi);
            tv_dirct_reffer_coin.setText(R.string.direct_Refer_coin_hi);
            tv_my_friend.setText(R.string.my_friend_coin_hi);
            tv_pending_redeem_coin.setText(R.string.pending_redeem_coin_hi);
            tv_total_redeem_coin.setText(R.string.total_redeem_coin_hi);
            tv_UploadSS_coin.setText(R.string.upload_status_coin_hi);
        } else {
            tv_cur_balance.setText(R.string.current_balace_en);
            tv_welcome_coin.setText(R.string.welcome_coin_en);
            tv_dirct_reffer_coin.setText(R.string.direct_Refer_coin_en);
            tv_my_friend.setText(R.string.my_friend_coin_en);
            tv_pending_redeem_coin.setText(R.string.pending_redeem_coin_en);
            tv_total_redeem_coin.setText(R.string.total_redeem_coin_en);
            tv_UploadSS_coin.setText(R.string.upload_status_coin_en);
        }

        // The title is set before the swap. replace without addToBackStack means the system back
        // stack does not keep this page.
        btn_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Home_Activity.txtname.setText("Redeem");
                // The manager is stored in Home_Activity's static field so the shared fragment and
                // fragmentManager pair stays in step with the page now shown.
                Home_Activity.fragmentManager = getFragmentManager();
                Home_Activity.fragment = new Fragment_Redeem();
                Home_Activity.fragmentManager.beginTransaction().replace(R.id.container, Home_Activity.fragment).commit();
            }
        });

        // Both requests start together and may finish in either order; each one updates only its
        // own views.
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {
            GetWallet();
            GetRedeemHistoryDomestic();
        } else {
            // Offline, only a message dialog with no buttons appears, and every value keeps its
            // layout default.
            AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.mContext);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
        return view;
    }

    private void GetWallet() {
        // Only the wallet call shows and hides the spinner; the history call never touches it.
        LL_progress.setVisibility(View.VISIBLE);
        ApiHandler.getApiService(Constants.BaseURL).GetWallet(PreferenceHelper.getString("id", "")).enqueue(new Callback<WalletSetting>() {
            @Override
            public void onResponse(Call<WalletSetting> call, Response<WalletSetting> response) {
                Log.e("WalletResponse :", response.message() + "");
                LL_progress.setVisibility(View.GONE);
                // A non-200 HTTP code shows the generic "Error" dialog. HTTP 200 with any other
                // body status shows the server's own message instead.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        // The same current point value is shown and saved as text under "balance";
                        // for example, 150 is stored as "150".
                        txt_current_balance.setText(response.body().getData().getWallet().getCurrentPoint() + "");
                        PreferenceHelper.putString("balance", response.body().getData().getWallet().getCurrentPoint() + "");
                        txt_welcome_balance.setText(response.body().getData().getWallet().getWelcomeCredit() + "");
                        txt_myChain_balance.setText(response.body().getData().getWallet().getFriendCredit() + "");
                        txt_DirectRefer_balance.setText(response.body().getData().getWallet().getReferralCredit() + "");
                        txt_uploadstatus_balance.setText(response.body().getData().getWallet().getUploadCredit() + "");
                        txt_pendingRedeem_balance.setText(response.body().getData().getWallet().getPendingWithdrawal() + "");
                        txt_totalRedeem_balance.setText(response.body().getData().getWallet().getTotalWithdrawal() + "");
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.mContext);
                        builder.setMessage(response.body().getMessage());
                        builder.show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.mContext);
                    builder.setMessage("Error ");
                    builder.show();
                }
            }

            @Override
            public void onFailure(Call<WalletSetting> call, Throwable t) {
                // On a network failure the spinner is hidden, no dialog appears, and the balances
                // keep their defaults.
                LL_progress.setVisibility(View.GONE);
            }
        });
    }

    private void GetRedeemHistoryDomestic() {
        ApiHandler.getApiService(Constants.BaseURL).GetRedeemHistoryDomestic(PreferenceHelper.getString("id", "")).enqueue(new Callback<WithDrawalSetting>() {
            @Override
            public void onResponse(Call<WithDrawalSetting> call, Response<WithDrawalSetting> response) {
                Log.e("DomasticResponse :", "" + response.message());
                // This uses the same four checks as the feed: HTTP 200, body status 200, and a
                // non-null, non-empty list. Anything else shows the no-history text.
                if (response.code() == 200 && response.body().getStatus() == 200
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    contentList = response.body().getData();
                    // The adapter receives the hosting activity from getActivity as its context.
                    recyclerViewAdapter = new GiftVoucherViewAdapter_New(contentList, getActivity());
                    recycler_view.setAdapter(recyclerViewAdapter);
                } else {
                    text_NO_history.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<WithDrawalSetting> call, Throwable t) {
            }
        });
    }

    //Back press move to home
    @Override
    public void onResume() {
        super.onResume();
        // Key events reach the focused view, so the root view takes focus on each resume before
        // its listener can see the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up of BACK is acted on, so one press, which sends a down and an up,
                // causes one swap. Returning true marks the event as handled.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Each call creates a new Fragment_HomeScreen, whose onCreateView requests the feed again.
     */
    public void onBackPressed() {
        Home_Activity.fragmentManager = getFragmentManager();
        Home_Activity.fragment = new Fragment_HomeScreen();
        Home_Activity.fragmentManager.beginTransaction().replace(R.id.container, Home_Activity.fragment).commit();
    }
}
