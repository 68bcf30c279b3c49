/*
 * Lets the user view and edit the "other details" part of a profile and send it to the server.
 * onCreateView builds a progress dialog, looks up the views through init and fills the fields from
 * PreferenceHelper through getPrefData. The edit button unlocks the fields. The save button copies
 * their text into the str_ fields, which UpdateProfile_Param reads to build the request map for
 * the Retrofit call in Update_Profile__Api. On a successful reply it opens Profile_Activity and
 * finishes the host activity.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanvedor.earn.status.Activity.New_UI.Profile_Activity;
import com.lanvedor.earn.status.Model.Profile.UpdateProfile.UP_Example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Other_Details_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Progress dialog shown while the save request runs; both Retrofit callbacks hide it.
     */
    Dialog Ddialog;
    private Button btn_save;
    private EditText edt_occupation,edt_interest, edt_income,edt_relationStatus,edt_education, edt_familyMember,edt_religion;
    private Button btn_edit;
    private LinearLayout LL_progress;
    /**
     * Copies of the field text, filled by UpdateProfile just before the request; they stay empty
     * until the first save.
     */
    private String str_occupation ="";
    private String str_interest ="";
    private String str_income = "";
    private String str_relationstatus = "";
    private String str_education ="";
    private String str_familyMember = "";
    private String str_religion = "";

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_other__details_, viewGroup, false);
        View dialogView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cust_alert_dialog_, null);
        Ddialog = new Dialog(getActivity());
        Ddialog.setContentView(dialogView);
        Ddialog.setCancelable( true );
        Ddialog.setCanceledOnTouchOutside( true );
        // This last call wins, so the user cannot dismiss the dialog with back or by touching
        // outside it; it closes only through hide() in the callbacks.
        Ddialog.setCancelable(false);
        // init must run before getPrefData, because getPrefData writes into the EditText fields
        // that init looks up.
        init(view);
        getPrefData();

        return view;
    }

    private void init(View view) {
        btn_save = (Button) view.findViewById(R.id.btn_save);
        edt_occupation = (EditText) view.findViewById(R.id.edt_occupation);
        edt_interest = (EditText) view.findViewById(R.id.edt_interest);
        edt_income = (EditText) view.findViewById(R.id.edt_income);
        edt_relationStatus = (EditText) view.findViewById(R.id.edt_relationStatus);
        edt_education = (EditText) view.findViewById(R.id.edt_education);
        edt_familyMember = (EditText) view.findViewById(R.id.edt_familyMember);
        edt_religion = (EditText) view.findViewById(R.id.edt_religion);
        // The fields start read-only; only the edit button in onClick enables them.
        edt_occupation.setEnabled(false);
        edt_interest.setEnabled(false);
        edt_income.setEnabled(false);
        edt_relationStatus.setEnabled(false);
        edt_education.setEnabled(false);
        edt_familyMember.setEnabled(false);
        edt_religion.setEnabled(false);
        btn_edit = view.findViewById(R.id.btn_edit);
        LL_progress = view.findViewById(R.id.LL_progress);
        btn_edit.setOnClickListener(this);
        btn_save.setOnClickListener(this);

    }

    /**
     * A field is set only when its key exists in preferences, so a missing key keeps the layout's
     * text instead of clearing it.
     */
    private void getPrefData() {


        if(PreferenceHelper.contains(Constants.user_occupation)){
            edt_occupation.setText(PreferenceHelper.getString(Constants.user_occupation,""));
        }
        if(PreferenceHelper.contains(Constants.user_interest)){
            edt_interest.setText(PreferenceHelper.getString(Constants.user_interest,""));
        }
        if(PreferenceHelper.contains(Constants.user_income)){
            edt_income.setText(PreferenceHelper.getString(Constants.user_income,""));
        }
        if(PreferenceHelper.contains(Constants.user_relation_status)){
            edt_relationStatus.setText(PreferenceHelper.getString(Constants.user_relation_status,""));
        }
        if(PreferenceHelper.contains(Constants.user_education)){
            edt_education.setText(PreferenceHelper.getString(Constants.user_education,""));
        }
        if(PreferenceHelper.contains(Constants.user_family_Member)){
            edt_familyMember.setText(PreferenceHelper.getString(Constants.user_family_Member,""));
        }
        if(PreferenceHelper.contains(Constants.user_religion)){
            edt_religion.setText(PreferenceHelper.getString(Constants.user_religion,""));
        }


    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                edt_occupation.setEnabled(true);
                edt_interest.setEnabled(true);
                edt_income.setEnabled(true);
                edt_relationStatus.setEnabled(true);
                edt_education.setEnabled(true);
                edt_familyMember.setEnabled(true);
                edt_religion.setEnabled(true);
                edt_occupation.requestFocus();
                break;
            // Saving does not need edit mode: with the fields still disabled, it sends the text
            // loaded from preferences unchanged.
            case R.id.btn_save:
                UpdateProfile(view);
                break;
        }
    }
    /**
     * Every field is read into the str_ copies first, because UpdateProfile_Param builds the
     * request from those fields, not from the views.
     */
    private void UpdateProfile(View view) {

        str_occupation = edt_occupation.getText().toString();
        str_interest = edt_interest.getText().toString();
        str_income = edt_income.getText().toString();
        str_relationstatus = edt_relationStatus.getText().toString();
        str_education = edt_education.getText().toString();
        str_familyMember = edt_familyMember.getText().toString();
        str_religion = edt_religion.getText().toString();
        System.out.println("str_interest "+str_interest);
        Update_Profile__Api();

    }
    private void Update_Profile__Api() {
        // Shown before enqueue so the screen is blocked while the request is in flight.
        Ddialog.show();
        Call<UP_Example> call = ApiHandler.getApiService("https://status-rewards.example/p1/status/api/").Update_Profile(UpdateProfile_Param());
        call.enqueue(new Callback<UP_Example>() {
            @Override
            public void onResponse(Call<UP_Example> call, Response<UP_Example> response) {
                System.out.println("egtpro_detailsResponse " + response);
                // Hidden before the activity check so the dialog is closed even when the reply is
                // dropped.
                Ddialog.hide();
                // A detached fragment has no activity to toast, start an intent or build an alert
                // with, so the reply is ignored.
                if (getActivity() == null) return;
                // Success needs both HTTP 200 and a body status of 200. A body with any other
                // status shows a fixed "Error" alert. Any other HTTP code only hides the dialog.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        Intent mIntent = new Intent(getActivity(), Profile_Activity.class);
                        startActivity(mIntent);
                        // Finishing the host after starting Profile_Activity leaves the profile
                        // screen on top.
                        getActivity().finish();
                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setMessage("Error");
                        alert.show();
                    }
                }
            }
            @Override
            public void onFailure(Call<UP_Example> call, Throwable t) {
                // A failure is only printed to stdout; the user sees no message.
                Ddialog.hide();
                System.out.println("productDetailsError " + t.getMessage());
            }
        });
    }
    /**
     * Maps server field names to the saved copies; for example, an occupation field holding
     * "Teacher" becomes occupation=Teacher. user_id comes from the "id" preference. A HashMap
     * keeps no key order, so the logged order can differ from the put order.
     */
    private Map<String, String> UpdateProfile_Param() {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", PreferenceHelper.getString("id",""));
        mMap.put("occupation", str_occupation);
        mMap.put("interest", str_interest);
        mMap.put("income", str_income);
        mMap.put("relationship_status",str_relationstatus);
        mMap.put("education", str_education);
        mMap.put("family_members", str_familyMember);
        mMap.put("religion", str_religion);
        Log.i("UpdateProfilePrams", mMap.toString());
        return mMap;
    }
}
