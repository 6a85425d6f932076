package com.alnera.borrower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    private MainActivity logIn(String phone) {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        LoginVerificationActivity login = next(main, LoginVerificationActivity.class);
        login.findViewById(R.id.title_bar_right).performClick();
        RegisterPhoneActivity reg = next(login, RegisterPhoneActivity.class);
        ((EditText) reg.findViewById(R.id.phone_et)).setText(phone);
        reg.findViewById(R.id.next_btn).performClick();
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        SetVerificationActivity code = next(reg, SetVerificationActivity.class);
        code.findViewById(R.id.getverfication_tv).performClick();
        waitFor(() -> "验证码发送成功，请查收！".equals(ShadowToast.getTextOfLatestToast()));
        return main;
    }

    @Test
    public void authenticate() {
        MainActivity main = logIn("13800000001");
    }
}
