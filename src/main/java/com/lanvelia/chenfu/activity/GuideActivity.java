/*
 * Shows the guide layout and does nothing else: it keeps no state and has no input handling or
 * network calls.
 */
package com.lanvelia.chenfu.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvelia.chenfu.R;

public class GuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }
}
