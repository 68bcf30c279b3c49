/*
 * Lets the user send a support ticket with a title and a question. onCreateView inflates the
 * layout, binds the views in init, and then sets labels and hints in Gujarati, Hindi or English
 * from the stored "Langid" preference. A tap on the submit card checks both fields and then calls
 * sendSupportTicket. sendSupportTicket posts the map from passparams through Retrofit and shows
 * the server's message in a dialog. The trimmed inputs are kept in two fields so that passparams
 * can read them after onClick.
 */
package com.lanvedor.earn.status.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Model.Help.Mmof_Support_Example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Help_Raise_Ticket_Fragment extends Fragment implements View.OnClickListener{

    TextView text_question,text_title,txt_submit;
    CardView card_submit;
    LinearLayout LL_progress;
    EditText edt_title,edt_question;
    /**
     * Set in onClick just before sendSupportTicket runs; passparams reads these two values.
     */
    String str_edt_question = "";
    String str_Title = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help__raise__ticket_, container, false);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Must run before the language block, which writes into the views that init looks up.
        init(view);

        // Only "gu" and "hi" get their own strings; any other value, including the empty default,
        // falls through to English.
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {

            text_question.setText(R.string.question_gu);
            text_title.setText(R.string.title_gu);
            txt_submit.setText(R.string.submit_gu);

            edt_title.setHint(R.string.enter_title_gu);
            edt_question.setHint(R.string.enter_question_gu);

        }else if(PreferenceHelper.getString("Langid", "").equals("hi"))
        {

            text_question.setText(R.string.question_hi);
            text_title.setText(R.string.title_hi);
            txt_submit.setText(R.string.submit_hi);

            edt_title.setHint(R.string.enter_title_hi);
            edt_question.setHint(R.string.enter_question_hi);

        }else
        {
            text_question.setText(R.string.question_en);
            text_title.setText(R.string.title_en);
            txt_submit.setText(R.string.submit_en);

            edt_title.setHint(R.string.enter_title_en);
            edt_question.setHint(R.string.enter_question_en);
        }

        return view;
    }

    private void init(View view)
    {
        txt_submit = view.findViewById(R.id.txt_submit);
        text_title = view.findViewById(R.id.text_title);
        text_question = view.findViewById(R.id.text_question);
        LL_progress = view.findViewById(R.id.LL_progress);

        edt_title = view.findViewById(R.id.edt_title);
        edt_question = view.findViewById(R.id.edt_question);
        card_submit = view.findViewById(R.id.card_submit);

        // The fragment is its own listener, and onClick filters by view id.
        card_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.card_submit)
        {
            // Trimming makes input made only of spaces count as empty.
            str_edt_question = edt_question.getText().toString().trim();
            str_Title = edt_title.getText().toString().trim();

            // The description is checked first, so if both fields are empty only "Enter
            // Description" is shown.
            if(str_edt_question.length() <=0)
            {
                Toast.makeText(getActivity(),"Enter Description",Toast.LENGTH_SHORT).show();
            }else if(str_Title.length() <=0)
            {
                Toast.makeText(getActivity(),"Enter Subject",Toast.LENGTH_SHORT).show();
            }else
            {
                sendSupportTicket();
            }

        }
    }

    private void sendSupportTicket()
    {
        if (LoginActivity.isInternetAvailable(getActivity()))
        {
            // The progress view stays visible until onResponse or onFailure hides it.
            LL_progress.setVisibility(View.VISIBLE);
            retrofit2.Call<Mmof_Support_Example> call =
                    ApiHandler.getApiService("https://status-api.example/p1/status/api/").SendSupport(passparams());
            call.enqueue(new Callback<Mmof_Support_Example>()
            {
                @Override
                public void onResponse(Call<Mmof_Support_Example> call, Response<Mmof_Support_Example> response)
                {
                    Log.e("Response :",""+response.message());
                    // The progress is hidden before the activity check so that it is reset even
                    // when no dialog can be shown.
                    LL_progress.setVisibility(View.GONE);
                    // Returns if the fragment is no longer attached, because the dialog needs an
                    // activity context.
                    if (getActivity() == null) return;
                    // Two levels of status: the HTTP code, then the status field in the body; with
                    // any other HTTP code the callback only hides the progress.
                    if (response.code() == 200)
                    {
                        if (response.body().getStatus() == 200)
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // Only a successful send clears the inputs, and only when the user
                            // presses OK.
                            builder.setMessage(response.body().getMessage()).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    edt_question.setText("");
                                    edt_title.setText("");
                                }
                            });
                            builder.show();

                        } else {

                            // A server-side rejection shows the server's message with no buttons,
                            // and the inputs are kept.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(response.body().getMessage());
                            builder.show();

                        }
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<Mmof_Support_Example> call, Throwable t) {

                    // A network or parse failure shows the throwable's message.
                    LL_progress.setVisibility(View.GONE);
                    Log.d("error", String.valueOf(t.getMessage()));
                    if (getActivity() == null) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(t.getMessage());
                    builder.show();
                }
            });

        } else {
            // No request is sent when offline.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }

    }

    /**
     * Builds the form fields for the support request: the stored user id (empty if none is saved),
     * the title and the question.
     */
    private Map<String, String> passparams()
    {

        Map<String, String> map = new HashMap<>();
        map.put("user_id", PreferenceHelper.getString("id", ""));
        map.put("title", str_Title);
        map.put("question", str_edt_question);

        Log.e("Map", map.toString());
        return map;
    }
}
