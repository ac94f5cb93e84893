/*
 * Inflates activity_info_page and does nothing more; the test checks its textPrivacy view holds
 * the privacy_text string.
 */
package com.fennovia.tennis;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the app's privacy policy. */
public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
    }
}
