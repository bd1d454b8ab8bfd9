/*
 * Shows the test layout's bottom navigation bar with the default typeface and with all item
 * animation and shifting turned off.
 */
package com.quarania.streamview.views.activities;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import fj.com.walesi.cmsapp.R;

public class TestActivity extends AppCompatActivity {
    private static String LOG_TAG = "TestActivity";
    BottomNavigationViewEx bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        disableAllAnimation(bottomNavigation);
        bottomNavigation.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Turns off animation and both shifting modes, so each item keeps a fixed width and its label
     * stays visible.
     */
    private void disableAllAnimation(BottomNavigationViewEx bottomNavigation) {
        bottomNavigation.enableAnimation(false);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);
    }
}
