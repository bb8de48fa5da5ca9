package com.example.lullabo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The goodbye screen shown after "yes" in the exit dialog. Home is already finished, so Back here
 * leaves the app.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }
}
