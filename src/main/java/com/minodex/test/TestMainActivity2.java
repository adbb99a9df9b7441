/*
 * AppCompat screen that inflates the edit demo layout and gives its txt view an
 * ElevationClickListener, so a click raises that view to elevation 5.
 */
package com.minodex.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class TestMainActivity2 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_edit_demo);
        TextView txt = (TextView)findViewById(R.id.txt);
        txt.setOnClickListener(new ElevationClickListener(this));
    }
}
