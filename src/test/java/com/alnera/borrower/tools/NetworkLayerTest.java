/*
 * Drives the app's login screens under Robolectric against the backend at server.baseUrl(), and
 * checks the toasts and the stored session after a failed request and after a stale token.
 * openLogin goes from the main screen's mine tab through the SMS screen to the account screen, and
 * typeAndLogin fills that screen and submits it. register and call reach the backend directly over
 * OkHttp, as a second device would, so they change the server's state without the app knowing. The
 * stale-token test subscribes itself to the default EventBus, which is how loginAnswered gets set.
 */
package com.alnera.borrower.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alnera.borrower.AppTest;
import com.alnera.borrower.R;
import com.alnera.borrower.activity.LoginAccountActivity;
import com.alnera.borrower.activity.LoginVerificationActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The network layer: the event models' failure replies and the session rule, as the screens show
 * them.
 */
public class NetworkLayerTest extends AppTest {

    @Test
    public void loginWhileServerDown_toastsNetworkError_andLetsTheUserTryAgain() throws IOException {
        LoginAccountActivity login = openLogin(launch(MainActivity.class));
        serverDown(() -> {
            typeAndLogin(login, "13800000021", "secret21");
            waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
            // After the failed request the button must still be usable and no user id may be set,
            // or the retry below could not run.
            assertTrue(login.findViewById(R.id.login_btn).isClickable());
            assertNull(Constant.userId);
        });
        // The account is created only once the server is back, so the next click succeeds with the
        // phone and password still in the fields.
        register("13800000021", "secret21");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void staleToken_afterLoginElsewhere_logsTheAppOutWithNotice() throws Exception {
        register("13800000031", "secret31");
        MainActivity main = launch(MainActivity.class);
        LoginAccountActivity login = openLogin(main);
        // another device logs in between the app's login and its user-info request
        EventBus.getDefault().register(this);
        typeAndLogin(login, "13800000031", "secret31");
        // Polls at most 1000 times 20 ms, about 20 s, for the reply event; if it never comes, the
        // test goes on without it.
        for (int i = 0; i < 1000 && !loginAnswered; i++) {
            Thread.sleep(20); // the reply waits for the main thread meanwhile
        }
        EventBus.getDefault().unregister(this);
        call("user/login", "userName", "13800000031", "password", "secret31");
        waitFor(() -> "您在另一台设备已登录，请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        // Both login routes must be usable again after the forced logout.
        assertTrue(login.findViewById(R.id.login_btn).isClickable());
        assertTrue(login.findViewById(R.id.login_wechat_iv).isClickable());

        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The successful login stores the user name in SPUtils; the last step checks that a forced
        // logout removes it.
        assertEquals("13800000031", SPUtils.get(login, "userName").toString());

        // the same account logs in on another device: the app's token goes stale
        call("user/login", "userName", "13800000031", "password", "secret31");
        launch(MainActivity.class);
        waitFor(() -> Constant.userId == null);
        assertEquals("您在另一台设备已登录，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.contains(RuntimeEnvironment.getApplication(), "userName"));
    }

    private volatile boolean loginAnswered;

    @Subscribe
    public void onReply(JsonEventBus event) {
        // The |= keeps the flag true once an event with getWhat() 4 arrives, whatever events
        // follow; the field is volatile because the loop above reads it while events may be posted
        // from another thread.
        loginAnswered |= event.getWhat() == 4;
    }

    private LoginAccountActivity openLogin(MainActivity main) {
        main.findViewById(R.id.tab_mine).performClick();
        LoginVerificationActivity sms = next(main, LoginVerificationActivity.class);
        sms.findViewById(R.id.login_account_iv).performClick();
        return next(sms, LoginAccountActivity.class);
    }

    private void typeAndLogin(LoginAccountActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    /** A user registered on the backend from another device. */
    private static void register(String phone, String password) throws IOException {
        // The captcha from server.sms(phone) must go out with the keyId from this sendSms reply,
        // so the two calls have to run in this order.
        JsonObject sms = call("common/sendSms", "userName", phone, "smsType", "1");
        call("user/register", "userName", phone, "password", password,
                "captcha", server.sms(phone), "keyId", sms.get("keyId").getAsString());
    }

    private static JsonObject call(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // fields alternates names and values, so call("user/login", "userName", u, "password", p)
        // adds two form fields; an odd count throws on fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + "api/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // A reply whose code is not 1 fails the test with the whole reply as the message; a
            // reply without a code throws instead.
            assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
            return reply;
        }
    }
}
