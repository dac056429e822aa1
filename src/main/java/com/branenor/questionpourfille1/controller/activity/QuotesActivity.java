/*
 * Lists the quotes of the category named in the Intent and opens MakerActivity with the quote that
 * was tapped.
 */
package com.branenor.questionpourfille1.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.branenor.questionpourfille1.R;

public class QuotesActivity extends AppCompatActivity {
    ListView listQuotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);

        // The quotes of a category are the string-array named after it.
        String category = getIntent().getStringExtra("category");
        // getIdentifier looks up a string-array resource by that name. When none exists it returns
        // 0, and getStringArray then throws Resources.NotFoundException.
        final String[] quotes = getResources().getStringArray(getResources().getIdentifier(category, "array", getPackageName()));

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the raw category name, the same string used above as the resource name.
        getSupportActionBar().setTitle(category);

        listQuotes = findViewById(R.id.list_quotes);
        // Each row shows one quote in the platform's simple single-text row layout.
        listQuotes.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, quotes));
        listQuotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(QuotesActivity.this, MakerActivity.class);
                // position indexes the same array the adapter shows, and "quote" is the key
                // MakerActivity reads.
                i.putExtra("quote", quotes[position]);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen and returns to the caller.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
