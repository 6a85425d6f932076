package com.alnera.borrower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.alnera.borrower.AppTest;
import com.alnera.borrower.R;
import com.alnera.borrower.tools.SPUtils;
import com.oliveapp.liveness.sample.SampleStartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 10: real-name authentication. */
public class AuthTest extends AppTest {

    @Test
    public void authenticate() {
        MainActivity main = logIn();
        main.findViewById(R.id.tab_first).performClick();
        idle();
        main.findViewById(R.id.apply_now).performClick();
        AuthActivity auth;
        synchronized (server) { // the account arrives once the screen is up, as over a real network
            auth = next(main, AuthActivity.class);
        }
        waitFor(() -> !SPUtils.getStringBykey("appKey").isEmpty());
        ((EditText) auth.findViewById(R.id.name_et)).setText("张三");
        ((EditText) auth.findViewById(R.id.id_number_et)).setText("11010519491231002X");
        ((EditText) auth.findViewById(R.id.bank_cardnumber_et)).setText("6222020000000000000");
        assertTrue(auth.findViewById(R.id.next_btn).isEnabled());
        // the user allows the camera for the liveness capture
        shadowOf(auth.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        auth.findViewById(R.id.next_btn).performClick();
        AuthActivity a = auth;
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        SampleStartActivity live = next(auth, SampleStartActivity.class);
        Intent camera = shadowOf(live).getNextStartedActivityForResult().intent;
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(live).receiveResult(camera, Activity.RESULT_OK, photo);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        AuthSuccessActivity suc = next(auth, AuthSuccessActivity.class);
        assertEquals("2", SPUtils.getStringBykey("userStatus"));
        suc.findViewById(R.id.apply_btn).performClick();
        next(suc, CompanyListActivity.class);
    }
}
