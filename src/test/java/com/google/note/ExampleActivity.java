package com.google.note;

import android.app.Activity;
import android.os.Bundle;

// Stands in for the game's activity, the host that embeds MTool: it does the game's part and no more.
public class ExampleActivity extends Activity {

    private MTool mTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTool = new MTool(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTool.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTool.onPause();
    }

    @Override
    protected void onDestroy() {
        mTool.onDestroy();
        super.onDestroy();
    }
}
