package com.renvenix.diagnose.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

import app.diagnose.config.FileUtils2;

/**
 * Plays back a recorded data stream from the report list: the extra "report_name" is the path of
 * the recording; its name is the title and its recorded lines are shown in order.
 */
public class DataStreamPlaybackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(this);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
        String path = getIntent().getStringExtra("report_name");
        if (path != null) {
            setTitle(new File(path).getName());
            String text = FileUtils2.readFileText(path);
            content.setText(text == null ? "" : text);
        }
    }
}
