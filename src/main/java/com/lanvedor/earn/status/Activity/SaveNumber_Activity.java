package com.lanvedor.earn.status.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;

import com.lanvedor.earn.status.Fragments.New_UI.Fragment_SaveNumber;
import com.lanvedor.earn.status.R;

/**
 * Save-number screen of the classic menu: hosts Fragment_SaveNumber, which shows the company
 * number, adds it to the contacts and reports it.
 */
public class SaveNumber_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_number_);
        // The fragment builds its dialogs and ads on Home_Activity's statics.
        Home_Activity.mContext = this;
        Home_Activity.tabs = findViewById(R.id.tabs);

        // Only on a first start. After a recreation the fragment manager restores the fragment
        // itself, and replacing it again would build a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment_SaveNumber()).commit();
        }
    }
}
