// Stand-in for the OliveApp liveness SDK's settings screen (com.oliveapp.liveness.sample),
// written for this project. The stand-in has nothing to set, so the screen closes at once.
package com.oliveapp.liveness.sample;

import android.app.Activity;
import android.os.Bundle;

public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
