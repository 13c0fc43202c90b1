/*
 * Copies two string extras of the launching intent into the title and content views; an absent
 * extra is null, which setText shows as empty text.
 */
package com.assamese.mohotlukorbani;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

// Shows the story that ui.StoryAdapter passes in its extras.
public class Details extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("titleofstory"));
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("contentofstory"));
    }
}
