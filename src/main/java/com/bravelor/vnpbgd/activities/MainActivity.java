package com.bravelor.vnpbgd.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravelor.vnpbgd.R;

/**
 * The app's main screen, opened from the start screen. It shows the app's name.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
    }
}
