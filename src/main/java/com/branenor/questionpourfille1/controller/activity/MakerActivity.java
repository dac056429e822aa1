/*
 * Shows a quote passed in the Intent and lets the user pick an emoji for it from a bottom sheet.
 * The emoji TextView is shared through a static field while this screen exists, and onDestroy
 * clears it.
 */
package com.branenor.questionpourfille1.controller.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branenor.questionpourfille1.R;
import com.branenor.questionpourfille1.util.ActionBottomDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class MakerActivity extends AppCompatActivity {
    // ActionBottomDialogFragment writes the picked emoji here.
    public static TextView txt_emoji;
    TextView txtQuote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maker);

        setSupportActionBar(findViewById(R.id.toolbar));
        // The toolbar was set as the action bar just above, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtQuote = findViewById(R.id.txt_quote);
        // Reads the extra that QuotesActivity stores under "quote"; if the extra is absent the
        // text is null and the TextView shows nothing.
        txtQuote.setText(getIntent().getStringExtra("quote"));

        txt_emoji = findViewById(R.id.txt_emoji);
        txt_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt from the emojis array on each tap, so each sheet gets its
                // own copy.
                ArrayList<String> emojis = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.emojis)));
                new ActionBottomDialogFragment(emojis).show(getSupportFragmentManager(), ActionBottomDialogFragment.TAG);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // let go of this screen's view: a new screen sets its own in onCreate
        txt_emoji = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
