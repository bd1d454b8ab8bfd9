// Stand-in for com.akexorcist.localizationactivity.ui.LocalizationActivity (the localization library is not served by the
// registry here). The app extends it as the base of its activities but never changes the language, so this stand-in is an
// AppCompatActivity that keeps the system language.
package com.akexorcist.localizationactivity.ui;

import androidx.appcompat.app.AppCompatActivity;

public class LocalizationActivity extends AppCompatActivity {
}
