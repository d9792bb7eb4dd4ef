/*
 * Shows the share-categories screen by placing a ForwardFragment as the whole content view.
 */
package com.zendevel.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zendevel.app.newshare.ForwardFragment;

/**
 * The start: shows the share-categories screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment; after a recreation the fragment manager restores
        // the one it had, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ForwardFragment())
                    .commit();
        }
    }
}
