/*
 * Shows a bare text view with the screen's title as its whole content; it has no input and makes
 * no requests.
 */
package com.zendevel.app.home.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * The phone binding screen.
 */
public class BindingPhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("绑定手机");
        setContentView(title);
    }
}
