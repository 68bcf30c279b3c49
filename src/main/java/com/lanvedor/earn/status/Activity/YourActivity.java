/*
 * Lets the user pick a task type (app install, impression or video). A row is hidden when its
 * preference flag is "1", and the activity goes straight to MainActivity when all three flags are
 * "1". Each button compares the stored total for its task with today's count. Equal strings show a
 * non-cancelable "tasks over" dialog; otherwise the matching task activity opens.
 */
package com.lanvedor.earn.status.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

public class YourActivity extends AppCompatActivity {
    Button btn_install,btn_impress,btn_video;
    /**
     * Rows that wrap the buttons; these are what the flag checks hide.
     */
    LinearLayout ll_impress,ll_video,ll_install;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your);
        // Runs full screen, hiding the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ll_impress=(LinearLayout)findViewById(R.id.ll_impress);
        ll_video=(LinearLayout)findViewById(R.id.ll_video);
        ll_install=(LinearLayout)findViewById(R.id.ll_install);

        btn_install=(Button)findViewById(R.id.btn_install);
        btn_impress=(Button)findViewById(R.id.btn_impress);
        btn_video=(Button)findViewById(R.id.btn_video);


        // Prints the three flags to standard output to help with debugging.
        System.out.println("videoenable "+PreferenceHelper.getString("isvideoenable",""));
        System.out.println("Impression "+PreferenceHelper.getString("isimpressionenable",""));
        System.out.println("adclickable "+PreferenceHelper.getString("isadclickenable",""));

        // The three ifs are separate, not else-if, so each flag equal to "1" hides its own row.
        // Any other value leaves the row visible.
        if(PreferenceHelper.getString("isadclickenable","").equals("1")){
            ll_install.setVisibility(View.GONE);
        }if (PreferenceHelper.getString("isvideoenable","").equals("1")){
            ll_video.setVisibility(View.GONE);
        }if (PreferenceHelper.getString("isimpressionenable","").equals("1")){
            ll_impress.setVisibility(View.GONE);
        }
        // With all three rows hidden nothing is left to choose, so MainActivity starts and finish
        // removes this screen from the back stack. onCreate still runs to its end and attaches the
        // listeners below.
        if (PreferenceHelper.getString("isadclickenable","").equals("1") && PreferenceHelper.getString("isimpressionenable","").equals("1") && PreferenceHelper.getString("isvideoenable","").equals("1")){
            Intent intent=new Intent(YourActivity.this,MainActivity.class);
            startActivity(intent);
            finish();
        }

        btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The daily limit is a string comparison, so "10" matches "10" but not "010". If
                // both keys are unset, "" equals "" and the limit dialog shows.
                if(PreferenceHelper.getString("total_click","").equals(PreferenceHelper.getString("today_click","")))
                {
                    // setCancelable(false) stops back presses and outside taps from closing the
                    // dialog, so only the confirm button closes it.
                    SweetAlertDialog pDialog =new SweetAlertDialog(YourActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText("Your tasks for today is over for this option");
                    pDialog.setCancelable(false);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();
                }else{
                    // The application context only names the target of the explicit Intent; the
                    // launch itself goes through this activity's startActivity.
                    Intent i = new Intent(getApplicationContext(), InstallActivity.class);
                    startActivity(i);
                }
            }
        });

        btn_impress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Applies the same rule to impressions. If total_impression equals
                // today_impression as strings, the dialog shows; otherwise ImpressionActivity
                // opens.
                if(PreferenceHelper.getString("total_impression","").equals(PreferenceHelper.getString("today_impression","")))
                {
                    SweetAlertDialog pDialog =new SweetAlertDialog(YourActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText("Your tasks for today is over for this option");
                    pDialog.setCancelable(false);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();
                }else{
                Intent i = new Intent(getApplicationContext(), ImpressionActivity.class);
                startActivity(i);
                }
            }
        });

        btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Applies the same rule to videos, using the total_video and today_video keys, and
                // opens VideoActivity when they differ.
                if(PreferenceHelper.getString("total_video","").equals(PreferenceHelper.getString("today_video",""))) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(YourActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText("Your tasks for today is over for this option");
                    pDialog.setCancelable(false);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.show();
                }else{


                    Intent i = new Intent(getApplicationContext(), VideoActivity.class);
                    startActivity(i);
                }
            }
        });
    }
}
