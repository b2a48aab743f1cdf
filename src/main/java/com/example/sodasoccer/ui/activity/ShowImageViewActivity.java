/*
 * Shows a screen that only inflates the activity_show_image_view layout, with no further setup or
 * logic.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.sodasoccer.R;

public class ShowImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image_view);
    }
}
