/*
 * Shows the signed-in user's profile as read-only fields, lets the user unlock and edit them, and
 * posts the edits to the profile update endpoint. Stored values are copied in from
 * PreferenceHelper when the view is created, and a stored country id starts a chain of network
 * lookups (country, then state, then city) that turns stored ids into display names. Country,
 * state and city are chosen from list dialogs filled by the same lookups. The adapters report each
 * pick back through the three click-listener interfaces, which update the ids later sent on save.
 * A successful save opens Profile_Activity and finishes the host activity.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Profile_Activity;
import com.lanvedor.earn.status.Adapter.New_Adapter.CityViewAdapter;
import com.lanvedor.earn.status.Adapter.New_Adapter.CountryViewAdapter;
import com.lanvedor.earn.status.Adapter.New_Adapter.StateViewAdapter;
import com.lanvedor.earn.status.ClickListners.CityClickListners;
import com.lanvedor.earn.status.ClickListners.CountryClickListners;
import com.lanvedor.earn.status.ClickListners.StateClickListners;
import com.lanvedor.earn.status.Model.Profile.CityList.CityList_Example;
import com.lanvedor.earn.status.Model.Profile.CityList.CityList_data;
import com.lanvedor.earn.status.Model.Profile.CountryList.Country_Example;
import com.lanvedor.earn.status.Model.Profile.CountryList.Country_data;
import com.lanvedor.earn.status.Model.Profile.StateList.State_Example;
import com.lanvedor.earn.status.Model.Profile.StateList.State_data;
import com.lanvedor.earn.status.Model.Profile.UpdateProfile.UP_Example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as click listener for its own fields and buttons, and as the pick callback for the country,
 * state and city list adapters, which are given this fragment as their listener.
 */
public class Personal_Details_Fragment extends Fragment implements View.OnClickListener, CountryClickListners, StateClickListners, CityClickListners {

    LinearLayout LL_progress;
    private RadioGroup radioGroup;
    private RadioButton radioSexButton;
    private CountryViewAdapter countryViewAdapter;
    private StateViewAdapter StateViewAdapter;
    CityViewAdapter cityViewAdapter;
    /**
     * Each list is replaced wholesale by a list fetch in picker mode, and a fresh adapter is built
     * from it on every such fetch.
     */
    private List<Country_data> countryList = new ArrayList<>();
    private List<State_data> stateList = new ArrayList<>();
    private List<CityList_data> cityList = new ArrayList<>();
    /**
     * Each points at the RecyclerView inside the most recently opened picker dialog of its kind; a
     * picker-mode fetch fills whichever one is current when its response arrives.
     */
    private RecyclerView recyclerView_Country, recyclerView_state, recyclerView_city;


    /**
     * Values sent by the save request. The three id fields also gate the pickers: an empty country
     * id blocks the state picker, and an empty state id blocks the city picker. The country and
     * state ids are also embedded in the state and city request paths.
     */
    private String str_fname="", str_country_id="", str_state_id="",str_city_id="", str_lname="", str_dob="", str_gender="",
            str_email="", str_address1="", str_address2="", str_pincode="",
            str_occupation="", str_interest="", str_income="", str_relation_status="", str_education="",
            str_familyMember="", str_religion="";
    /**
     * The single open picker dialog; each show method overwrites it and every pick callback
     * dismisses it.
     */
    private AlertDialog dialog;

    private RadioButton rb_male, rb_female;
    /**
     * Blocking dialog shown while the save request is in flight and hidden by its callbacks.
     */
    Dialog Ddialog;

    private Button btn_save, btn_edit;
    private EditText edt_fname, edt_lname, edt_email, edt_dob, edt_address1, edt_address2, edt_pincode, edt_country, edt_state, edt_city;
    TextView txt_selectgeder;

    /**
     * init must run before getPrefData, which writes into the views that init binds. The save
     * dialog is built afterwards, since nothing in getPrefData's lookup chain uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personal__details_, container, false);

        init(view);
        getPrefData();

        LayoutInflater activityInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = activityInflater.inflate(R.layout.cust_alert_dialog_, null);
        Ddialog = new Dialog(getActivity());
        Ddialog.setContentView(dialogView);
        Ddialog.setCancelable(true);
        Ddialog.setCanceledOnTouchOutside(true);
        // This later false replaces the true set two lines above, so the back key does not dismiss
        // the dialog; only the save callbacks hide it.
        Ddialog.setCancelable(false);

        return view;
    }
    private void checklang() {
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            edt_fname.setHint(getResources().getString(R.string.str_fName_gu));
            edt_lname.setHint(getResources().getString(R.string.str_lName_gu));
            edt_email.setHint(getResources().getString(R.string.str_email_gu));
            edt_address1.setHint(getResources().getString(R.string.str_address_gu));
            edt_address2.setHint(getResources().getString(R.string.str_address2_gu));
            edt_country.setHint(getResources().getString(R.string.str_country_gu));
            edt_state.setHint(getResources().getString(R.string.str_state_gu));
            edt_city.setHint(getResources().getString(R.string.str_city_gu));
            edt_pincode.setHint(getResources().getString(R.string.str_points_gu));
            txt_selectgeder.setHint(getResources().getString(R.string.str_selectGender_gu));
            rb_male.setText(getResources().getString(R.string.str_Male_gu));
            rb_female.setText(getResources().getString(R.string.str_FeMale_gu));
            btn_edit.setText(getResources().getString(R.string.str_Edit_gu));
            btn_save.setText(getResources().getString(R.string.str_save_gu));
            edt_dob.setText(getResources().getString(R.string.str_dob_gu));
        } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
            edt_fname.setHint(getResources().getString(R.string.str_fName_hi));
            edt_lname.setHint(getResources().getString(R.string.str_lName_hi));
            edt_email.setHint(getResources().getString(R.string.str_email_hi));
            edt_address1.setHint(getResources().getString(R.string.str_address_hi));
            edt_address2.setHint(getResources().getString(R.string.str_address2_hi));
            edt_country.setHint(getResources().getString(R.string.str_country_hi));
            edt_state.setHint(getResources().getString(R.string.str_state_hi));
            edt_city.setHint(getResources().getString(R.string.str_city_hi));
            edt_pincode.setHint(getResources().getString(R.string.str_points_hi));
            txt_selectgeder.setText(getResources().getString(R.string.str_selectGender_hi));
            rb_male.setText(getResources().getString(R.string.str_Male_hi));
            rb_female.setText(getResources().getString(R.string.str_FeMale_hi));
            btn_edit.setText(getResources().getString(R.string.str_Edit_hi));
            btn_save.setText(getResources().getString(R.string.str_save_hi));
            edt_dob.setText(getResources().getString(R.string.str_dob_hi));
        } else {
            edt_fname.setHint(getResources().getString(R.string.str_fName_en));
            edt_lname.setHint(getResources().getString(R.string.str_lName_en));
            edt_email.setHint(getResources().getString(R.string.str_email_en));
            edt_address1.setHint(getResources().getString(R.string.str_address_en));
            edt_address2.setHint(getResources().getString(R.string.str_address2_en));
            edt_country.setHint(getResources().getString(R.string.str_country_en));
            edt_state.setHint(getResources().getString(R.string.str_state_en));
            edt_city.setHint(getResources().getString(R.string.str_city_en));
            edt_pincode.setHint(getResources().getString(R.string.str_points_en));
            txt_selectgeder.setText(getResources().getString(R.string.str_selectGender_en));
            rb_male.setText(getResources().getString(R.string.str_Male_en));
            rb_female.setText(getResources().getString(R.string.str_FeMale_en));
            btn_edit.setText(getResources().getString(R.string.str_Edit_en));
            btn_save.setText(getResources().getString(R.string.str_save_en));
            edt_dob.setText(getResources().getString(R.string.str_dob_en));
        }
    }

    /**
     * Copies each stored value into its field only when the key exists, leaving the layout's own
     * text otherwise. Gender is matched exactly against "Male" and "Female"; any other stored
     * value leaves both buttons unchecked but still stays in str_gender for the save request.
     */
    private void getPrefData() {

        if (PreferenceHelper.contains(Constants.user_name)) {
            edt_fname.setText(PreferenceHelper.getString(Constants.user_name, ""));
        }
        if (PreferenceHelper.contains(Constants.user_lname)) {
            edt_lname.setText(PreferenceHelper.getString(Constants.user_lname, ""));
        }
        if (PreferenceHelper.contains(Constants.user_email)) {
            edt_email.setText(PreferenceHelper.getString(Constants.user_email, ""));
        }
        if (PreferenceHelper.contains(Constants.user_dob)) {
            edt_dob.setText(PreferenceHelper.getString(Constants.user_dob, ""));
        }
        if (PreferenceHelper.contains(Constants.user_address1)) {
            edt_address1.setText(PreferenceHelper.getString(Constants.user_address1, ""));
        }
        if (PreferenceHelper.contains(Constants.user_address2)) {
            edt_address2.setText(PreferenceHelper.getString(Constants.user_address2, ""));
        }
        if (PreferenceHelper.contains(Constants.user_pincode)) {
            edt_pincode.setText(PreferenceHelper.getString(Constants.user_pincode, ""));
        }
        if (PreferenceHelper.contains(Constants.user_gender)) {
            str_gender = PreferenceHelper.getString(Constants.user_gender, "");
            if (str_gender.equals("Male")) {
                rb_male.setChecked(true);
            } else if (str_gender.equals("Female")) {
                rb_female.setChecked(true);
            }
        }

        // Starts the id-to-name chain. GetCountry("yes") fills the country name, then loads the
        // stored state id and calls GetState("yes"), which in turn loads the city id and calls
        // GetCity("yes"). Each later stage runs only if its own key exists and the previous call
        // returned HTTP 200.
        if (PreferenceHelper.contains(Constants.user_country_id)) {
            str_country_id = PreferenceHelper.getString(Constants.user_country_id, "");
            System.out.println("countryID " + str_country_id);
            GetCountry("yes");
        }

    }

    /**
     * Binds views and locks every input until Edit is pressed. Disabled views do not deliver
     * clicks, so the country, state, city and date pickers cannot open before then.
     */
    private void init(View view) {
        txt_selectgeder = view.findViewById(R.id.txt_selectgeder);
        btn_save = view.findViewById(R.id.btn_save);
        btn_edit = view.findViewById(R.id.btn_edit);
        LL_progress = view.findViewById(R.id.LL_progress);
        edt_pincode = view.findViewById(R.id.edt_pincode);
        edt_city = view.findViewById(R.id.edt_city);
        edt_state = view.findViewById(R.id.edt_state);
        edt_country = view.findViewById(R.id.edt_country);
        edt_address2 = view.findViewById(R.id.edt_address2);
        edt_address1 = view.findViewById(R.id.edt_address1);
        edt_dob = view.findViewById(R.id.edt_dob);
        edt_email = view.findViewById(R.id.edt_email);
        edt_lname = view.findViewById(R.id.edt_lname);
        edt_fname = view.findViewById(R.id.edt_fname);
        radioGroup = view.findViewById(R.id.radioGroup);
        rb_male = view.findViewById(R.id.rb_male);
        rb_female = view.findViewById(R.id.rb_female);
        radioGroup.getCheckedRadioButtonId();

        edt_pincode.setEnabled(false);
        edt_city.setEnabled(false);
        edt_state.setEnabled(false);
        edt_country.setEnabled(false);
        edt_address2.setEnabled(false);
        edt_address1.setEnabled(false);
        edt_dob.setEnabled(false);
        edt_email.setEnabled(false);
        edt_lname.setEnabled(false);
        edt_fname.setEnabled(false);
        radioGroup.setEnabled(false);
        rb_male.setEnabled(false);
        rb_female.setEnabled(false);

        // All six listeners route to onClick, which dispatches by view id.
        edt_country.setOnClickListener(this);
        edt_state.setOnClickListener(this);
        edt_city.setOnClickListener(this);
        edt_dob.setOnClickListener(this);
        btn_edit.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);

            }
        });

    }

    /**
     * State and city pickers need the parent id first. With str_country_id empty the state field
     * only shows a toast, and an empty str_state_id likewise blocks the city picker, because those
     * ids form the list request paths.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_country:
                showCountry();
                break;
            case R.id.edt_state:
                if (str_country_id.equals("")){
                    Toast.makeText(getActivity(), "Please Select Country first..", Toast.LENGTH_SHORT).show();
                } else {
                    showState();
                }

                break;
            case R.id.edt_city:
                if (str_state_id.equals("")){
                    Toast.makeText(getActivity(), "Please Select State first..", Toast.LENGTH_SHORT).show();
                } else {
                    showCity();
                }

                break;
            case R.id.edt_dob:
                showdatePicker();
                break;
            case R.id.btn_save:
                UpdateProfile(view);
                break;
            // Re-enables exactly the inputs that init disabled, then focuses the first-name field
            // with the cursor placed after its last character.
            case R.id.btn_edit:
                edt_pincode.setEnabled(true);
                edt_city.setEnabled(true);
                edt_state.setEnabled(true);
                edt_country.setEnabled(true);
                edt_address2.setEnabled(true);
                edt_address1.setEnabled(true);
                edt_dob.setEnabled(true);
                edt_email.setEnabled(true);
                edt_lname.setEnabled(true);
                edt_fname.setEnabled(true);
                radioGroup.setEnabled(true);
                rb_male.setEnabled(true);
                rb_female.setEnabled(true);

                edt_fname.setFocusable(true);
                edt_fname.setCursorVisible(true);
                edt_fname.requestFocus();
                edt_fname.setSelection(edt_fname.getText().length());
                break;
        }
    }

    /**
     * Snapshots the form into the str_ fields before the request map is built. Gender takes the
     * checked button's label text, so the value sent is whatever that button currently displays.
     * With no button checked (id -1), str_gender keeps the value read from preferences, or "".
     * Country, state and city are not read from their text fields; their ids come from the lookup
     * chain or the pick callbacks.
     */
    private void UpdateProfile(View view) {

        int radioId = radioGroup.getCheckedRadioButtonId();
        if (radioId != -1) {
            RadioButton radio = radioGroup.findViewById(radioId);
            str_gender = radio.getText().toString();
        }
        str_fname = edt_fname.getText().toString();
        str_lname = edt_lname.getText().toString();
        str_email = edt_email.getText().toString();
        str_dob = edt_dob.getText().toString();
        str_address1 = edt_address1.getText().toString();
        str_address2 = edt_address2.getText().toString();
        str_pincode = edt_pincode.getText().toString();

        Update_Profile__Api();
    }

    private void Update_Profile__Api() {

        // Shown before the call is queued so the user cannot press Save again while it runs.
        Ddialog.show();

        Call<UP_Example> call = ApiHandler.getApiService("https://api.example/p1/status/api/").Update_Profile(UpdateProfile_Param());
        call.enqueue(new Callback<UP_Example>() {
            @Override
            public void onResponse(Call<UP_Example> call, Response<UP_Example> response) {
                System.out.println("egtpro_detailsResponse " + response);
                // The dialog is hidden before the detach check so it is not left showing. If the
                // fragment has left its activity, nothing else runs, because the toast, activity
                // start and finish all need getActivity().
                Ddialog.hide();
                if (getActivity() == null) return;
                // Success needs both HTTP 200 and a body status of 200; it opens Profile_Activity
                // and finishes the current host. A non-200 body status shows a generic Error
                // alert, while a non-200 HTTP code only hides the dialog.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), Profile_Activity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getActivity());
                        alertdialogbuilder.setMessage("Error");
                        alertdialogbuilder.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UP_Example> call, Throwable t) {
                // A network failure only hides the dialog and logs, leaving the edited form in
                // place so Save can be pressed again.
                Ddialog.hide();
                System.out.println("productDetailsError " + t.getMessage());
            }
        });
    }

    /**
     * Builds the form fields for the update call, with user_id taken from the stored "id"
     * preference. Fields never filled in go out as "", because every str_ field starts as "" and
     * the pick callbacks reset child ids to "".
     */
    private Map<String, String> UpdateProfile_Param() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", PreferenceHelper.getString("id", ""));
        param.put("fname", str_fname);
        param.put("lname", str_lname);
        param.put("email", str_email);
        param.put("gender", str_gender);
        param.put("date_of_birth", str_dob);
        param.put("address_1", str_address1);
        param.put("address_2", str_address2);
        param.put("country_id", str_country_id);
        param.put("state_id", str_state_id);
        param.put("city_id", str_city_id);
        param.put("pincode", str_pincode);
        Log.i("UpdateProfilePrams", param.toString());
        return param;

    }

    /**
     * Opens on today's date rather than on the field's current value. The listener adds 1 to the
     * zero-based month and does not zero-pad. For example, picking 5 March 2001 (monthOfYear 2)
     * writes "2001-3-5", which UpdateProfile later sends as date_of_birth.
     */
    private void showdatePicker() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String setdatepicker = String.valueOf(year) + "-" + String.valueOf(monthOfYear+1)+ "-" + String.valueOf(dayOfMonth);
                        edt_dob.setText(setdatepicker);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    /**
     * Inflates the picker layout, keeps its RecyclerView in recyclerView_Country, and requests the
     * list in picker mode. The dialog is shown at once, and the list appears only when the
     * response sets the adapter.
     */
    private void showCountry() {
        View view = getLayoutInflater().inflate(R.layout.countrydialog, null);
        recyclerView_Country = view.findViewById(R.id.recyclerView_Country);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView_Country.setLayoutManager(gridLayoutManager);
        GetCountry("");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Reuses the country picker layout and its recyclerView_Country id, but stores the view in
     * recyclerView_state so that GetState's picker branch fills this dialog.
     */
    private void showState() {
        View view = getLayoutInflater().inflate(R.layout.countrydialog, null);
        recyclerView_state = view.findViewById(R.id.recyclerView_Country);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView_state.setLayoutManager(gridLayoutManager);
        GetState("");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Same layout again, stored in recyclerView_city so that GetCity's picker branch fills this
     * dialog.
     */
    private void showCity() {
        View view = getLayoutInflater().inflate(R.layout.countrydialog, null);
        recyclerView_city = view.findViewById(R.id.recyclerView_Country);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView_city.setLayoutManager(gridLayoutManager);
        GetCity("");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }


    /**
     * Fetches every country, with the argument choosing the mode. "yes" resolves str_country_id to
     * a name in edt_country and continues the chain to the state; any other value fills the open
     * picker. Nothing is sent when there is no connection, and a failed call is dropped without
     * feedback.
     */
    private void GetCountry(String isCountry){
            if (LoginActivity.isInternetAvailable(getActivity())) {
                Call<Country_Example> call = ApiHandler.getApiService("https://api.example/p1/status/api/").GetCountry("");
                call.enqueue(new Callback<Country_Example>() {
                    @Override
                    public void onResponse(Call<Country_Example> call, Response<Country_Example> response) {
                        Log.e("countryResponse :", "" + response.message());
                        if (response.code() == 200) {
                            if (isCountry.equals("yes")){
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    // The empty check guards Integer.parseInt, which throws on "";
                                    // a stored id must be a decimal string to be compared with the
                                    // list ids. If no id matches, the field keeps its text but the
                                    // chain still continues.
                                    if(!str_country_id.equals("") && Integer.parseInt(str_country_id) == response.body().getData().get(i).getId()){
                                        edt_country.setText(response.body().getData().get(i).getName());
                                    }

                                }

                                // Reached only through the stored-profile path, so a pick in the
                                // picker never reloads the stored state.
                                if (PreferenceHelper.contains(Constants.user_state_id)) {
                                    str_state_id = PreferenceHelper.getString(Constants.user_state_id, "");
                                    System.out.println("stateID " + str_state_id);
                                    GetState("yes");
                                }

                            } else {
                                // In this mode only the HTTP code is checked, not the body status.
                                countryList = response.body().getData();
                                countryViewAdapter = new CountryViewAdapter(countryList, Personal_Details_Fragment.this);
                                // recyclerView_Country is set by showCountry, which runs before
                                // this picker-mode request is sent.
                                recyclerView_Country.setAdapter(countryViewAdapter);
                            }

                        } else {
                            AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getActivity());
                            alertdialogbuilder.setMessage("Error");
                            alertdialogbuilder.show();
                        }
                    }
                    @Override
                    public void onFailure(Call<Country_Example> call, Throwable t) {

                    }
                });
            }
    }

    /**
     * Requests states for the current str_country_id through a path such as "get/state/101" for id
     * "101". Unlike GetCountry, it does not check connectivity, and it accepts the data only when
     * both the HTTP code and the body status are 200. "yes" resolves str_state_id to a name and
     * continues to the city; any other value fills the state picker.
     */
    private void GetState(String isState) {

        Call<State_Example> call = ApiHandler.getApiService("https://api.example/p1/status/api/").GetState("get/state/"+str_country_id);
        call.enqueue(new Callback<State_Example>() {
            @Override
            public void onResponse(Call<State_Example> call, Response<State_Example> response) {
                System.out.println("egtpro_detailsResponse " + response);

                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        if (isState.equals("yes")){
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                // The empty guard matters after CountryClicked stores "" as the
                                // state id. The key then exists, the chain reaches this loop with
                                // an empty id, and parseInt is skipped.
                                if(!str_state_id.equals("") && Integer.parseInt(str_state_id) == response.body().getData().get(i).getId()){
                                    edt_state.setText(response.body().getData().get(i).getName());
                                }
                            }

                            // Same pattern as the country stage: the city lookup runs only if the
                            // city key exists.
                            if (PreferenceHelper.contains(Constants.user_city_id)) {
                                str_city_id = PreferenceHelper.getString(Constants.user_city_id, "");
                                System.out.println("cityID " + str_city_id);
                                GetCity("yes");
                            }

                        } else {
                            stateList = response.body().getData();
                            StateViewAdapter = new StateViewAdapter(stateList, Personal_Details_Fragment.this);
                            recyclerView_state.setAdapter(StateViewAdapter);
                        }

                    } else {
                        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getActivity());
                        alertdialogbuilder.setMessage("Error");
                        alertdialogbuilder.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<State_Example> call, Throwable t) {
                System.out.println("productDetailsError " + t.getMessage());
            }
        });
    }

    /**
     * Last stage of the chain. It requests cities for str_state_id (the path "get/city/" plus the
     * id) and either shows the stored city's name or fills the city picker, starting no further
     * lookup.
     */
    private void GetCity(String iscity) {
        Call<CityList_Example> call = ApiHandler.getApiService("https://api.example/p1/status/api/").GetCity("get/city/"+str_state_id);
        call.enqueue(new Callback<CityList_Example>() {
            @Override
            public void onResponse(Call<CityList_Example> call, Response<CityList_Example> response) {
                System.out.println("egtpro_detailsResponse " + response);

                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {

                        if (iscity.equals("yes")){
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                // As in the other stages, an empty city id, which CountryClicked
                                // and StateClicked store, skips parseInt.
                                if(!str_city_id.equals("") && Integer.parseInt(str_city_id) == response.body().getData().get(i).getId()){
                                    edt_city.setText(response.body().getData().get(i).getName());
                                }
                            }
                        } else {
                            cityList = response.body().getData();
                            cityViewAdapter = new CityViewAdapter(cityList, Personal_Details_Fragment.this);
                            recyclerView_city.setAdapter(cityViewAdapter);
                        }

                    } else {
                        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getActivity());
                        alertdialogbuilder.setMessage("Error");
                        alertdialogbuilder.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CityList_Example> call, Throwable t) {
                System.out.println("citylistError " + t.getMessage());
            }
        });
    }

    /**
     * A new country invalidates the state and city. Their text, in-memory ids and stored
     * preference values are all cleared, so the state picker lists the new country's states and
     * the city picker stays blocked until a state is picked. The country id itself is kept only in
     * memory here and reaches the server on save.
     */
    @Override
    public void CountryClicked(String country_id, String country_name) {
        dialog.dismiss();
        edt_country.setText(country_name);
        edt_state.setText(null);
        edt_city.setText(null);
        PreferenceHelper.putString(Constants.user_state_id, "");
        PreferenceHelper.putString(Constants.user_city_id, "");
        str_state_id = "";
        str_city_id = "";
        str_country_id = country_id;
        System.out.println("Country =  " + str_country_id + " " + country_name);
    }

    /**
     * Clears the city in the same way, then records the new state id, which becomes the city
     * picker's request path.
     */
    @Override
    public void StateClicked(String state_id, String state_name) {
        dialog.dismiss();
        edt_state.setText(state_name);
        edt_city.setText(null);
        PreferenceHelper.putString(Constants.user_city_id, "");
        str_city_id = "";
        str_state_id = state_id;
        System.out.println("Country =  " + str_state_id + " " + state_name);
    }

    /**
     * Sets only the city name and id, since no other field depends on the city.
     */
    @Override
    public void CityClicked(String city_id, String city_name) {
        dialog.dismiss();
        edt_city.setText(city_name);
        str_city_id = city_id;
        System.out.println("Country =  " + str_city_id + " " + city_name);
    }
}
