/*
 * Shows a screen with three buttons. The FAQ button opens faq_Activity, and the terms and privacy
 * buttons open URLs stored in preferences in an outside viewer through openWebPage. The button
 * labels are picked once in onCreate from the "Langid" preference: "gu" and "hi" get their own
 * strings, and any other value, including a missing one, falls back to English.
 */
package com.lanvedor.earn.status.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

public class FAQ_MORE_Activity extends AppCompatActivity {
    Button faq,tandc,privacy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq__more_);
        faq=findViewById(R.id.faq);
        tandc=findViewById(R.id.tandc);
        privacy=findViewById(R.id.privacy);
        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FAQ_MORE_Activity.this,faq_Activity.class);
                startActivity(intent);
            }
        });
        tandc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read at click time rather than in onCreate, so a value saved while
                // this screen is open is still used; a missing key gives an empty string.
                String url = PreferenceHelper.getString(Constants.terms, "");
                System.out.println("tearms " + url);
                openWebPage(url);
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the terms button, reading the privacy URL from its own
                // preference key when the button is clicked.
                String url = PreferenceHelper.getString(Constants.privacy, "");
                System.out.println("privacy " + url);
                openWebPage(url);

            }
        });
        // "Langid" is read up to twice here, once per comparison, and the final else covers every
        // value other than "gu" and "hi".
        if(PreferenceHelper.getString("Langid","").equals("gu")) {
            faq.setText(R.string.faq_name_en);
            tandc.setText(R.string.terms_condition_gu);
            privacy.setText(R.string.privacy_policy_gu);
        }else{
            if(PreferenceHelper.getString("Langid","").equals("hi")) {
                faq.setText(R.string.faq_name_hi);
                tandc.setText(R.string.terms_condition_hi);
                privacy.setText(R.string.privacy_policy_hi);
            } else{
                faq.setText(R.string.faq_name_en);
                tandc.setText(R.string.terms_condition_en);
                privacy.setText(R.string.privacy_policy_en);
            }
        }
    }
    private void openWebPage(String url) {
        Uri webpage = Uri.parse(url);

        // Ensure the URL has a scheme (http or https)
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            webpage = Uri.parse("http://" + url);  // Add http if missing
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        // Verify that the intent can be handled
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
