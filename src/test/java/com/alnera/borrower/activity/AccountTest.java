/*
 * Each test drives the real screens by tapping and typing, follows each started intent with next,
 * and waits for server replies with waitFor. Assertions read toasts, the FragmentTabHost's current
 * tag, SPUtils preferences and Constant's static session fields. registeredPhone creates an
 * account through the screens and then wipes preferences and the session, so a test starts logged
 * out with a phone the server knows. MainActivity is singleTask, so the intent a finishing login
 * screen starts goes to the running MainActivity through newIntent, and the tag PERSONAL shows it
 * landed on the Mine tab.
 */
package com.alnera.borrower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnera.borrower.AppTest;
import com.alnera.borrower.R;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.tools.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Logging in (SMS code, password, WeChat), registering, the forgotten and changed password, logging out, the agreement, the kept session and the account rules, each from the app's start against the stand-in server. */
public class AccountTest extends AppTest {

    /**
     * Idling first runs whatever earlier steps posted, such as a state change that enables the
     * control. performClick fires the listener even on a disabled view, so the assertion rejects
     * any tap a user could not make.
     */
    private void tap(Activity a, int id) {
        idle(); // a person's taps come apart
        View v = a.findViewById(id);
        assertTrue(a.getClass().getSimpleName() + " control " + id + " is disabled", v.isEnabled() && v.isClickable());
        v.performClick();
    }

    /**
     * setText runs the screen's text watchers at once, which is why loginRules can read a button's
     * enabled state right after typing, with no idle.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is kept, so each check has to follow the step that shows it, before
     * another toast replaces it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * PERSONAL is the tag these tests expect for the Mine tab.
     */
    private static String tab(MainActivity main) {
        return ((FragmentTabHost) main.findViewById(R.id.tabhost)).getCurrentTabTag();
    }

    /** Asks the screen for an SMS code for {@code phone} and reads it as the user reads the message. */
    private String smsCode(Activity screen, String phone) {
        // keyId turns positive only once the server has answered the code request, so waiting on
        // it ensures the code exists before it is read.
        tap(screen, R.id.getverfication_tv);
        waitFor(() -> ReflectionHelpers.<Integer>getField(screen, "keyId") > 0);
        assertEquals("验证码发送成功，请查收！", toast());
        // The code comes from the server's record of sent messages, just as the user would read it
        // from the SMS.
        return server.sms(phone);
    }

    /** A phone registered through the screens, on a phone that then has no session (a fresh install). */
    private String registeredPhone() {
        // The account stays on the server while preferences and the static session are cleared, so
        // the next screens see a logged-out app.
        logIn();
        String phone = SPUtils.get(RuntimeEnvironment.getApplication(), "userName").toString();
        SPUtils.clear(RuntimeEnvironment.getApplication());
        Constant.userId = null;
        Constant.token = null;
        return phone;
    }

    private LoginVerificationActivity openLogin(MainActivity main) {
        tap(main, R.id.tab_mine);
        return next(main, LoginVerificationActivity.class);
    }

    @Test
    public void smsLogin_fromMineTab_landsOnMineTab() {
        String phone = registeredPhone();
        MainActivity main = launch(MainActivity.class);
        LoginVerificationActivity login = openLogin(main);
        type(login, R.id.phone_et, phone);
        String code = smsCode(login, phone);
        // Once a code is sent, the code button shows a countdown whose text ends in the seconds
        // character.
        assertTrue(((TextView) login.findViewById(R.id.getverfication_tv)).getText().toString().endsWith("秒"));
        type(login, R.id.verification_et, code);
        tap(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals("登录成功！", toast());
        // The finishing login screen started MainActivity; that intent is delivered to the running
        // instance, which then switches to the Mine tab.
        newIntent(login, main);
        assertEquals("PERSONAL", tab(main));
        assertNotNull(Constant.userId);
        assertEquals(phone, SPUtils.get(main, "userName"));
    }

    @Test
    public void passwordLogin_landsOnMineTab() {
        String phone = registeredPhone();
        MainActivity main = launch(MainActivity.class);
        LoginVerificationActivity login = openLogin(main);
        tap(login, R.id.login_account_iv);
        LoginAccountActivity account = next(login, LoginAccountActivity.class);
        type(account, R.id.phone_et, phone);
        type(account, R.id.password_et, "abc123");
        tap(account, R.id.login_btn);
        waitFor(account::isFinishing);
        assertEquals("登录成功！", toast());
        newIntent(account, main);
        assertEquals("PERSONAL", tab(main));
        // The userId kept in preferences matches the one held in memory.
        assertEquals(Constant.userId, SPUtils.get(main, "userId"));
    }

    @Test
    public void register_logsInOnMineTab() {
        MainActivity main = logIn();
        assertEquals("登录成功！", toast());
        assertEquals("PERSONAL", tab(main));
        assertEquals(Constant.token, SPUtils.get(main, "token"));
        assertFalse(SPUtils.contains(main, "password")); // the password is not kept on the phone
    }

    @Test
    public void forgottenPassword_isReplaced_andTheNewOneLogsIn() {
        String phone = registeredPhone();
        MainActivity main = launch(MainActivity.class);
        LoginVerificationActivity login = openLogin(main);
        tap(login, R.id.login_account_iv);
        LoginAccountActivity account = next(login, LoginAccountActivity.class);
        tap(account, R.id.forget_tv);
        ForgetPasswordPhoneActivity forget = next(account, ForgetPasswordPhoneActivity.class);
        type(forget, R.id.phone_et, phone);
        tap(forget, R.id.next_btn);
        SetVerificationActivity verify = next(forget, SetVerificationActivity.class);
        type(verify, R.id.verification_et, smsCode(verify, phone));
        tap(verify, R.id.next_btn);
        SetPasswordActivity set = next(verify, SetPasswordActivity.class);
        type(set, R.id.password_et, "newpass1");
        tap(set, R.id.ok_btn);
        waitFor(set::isFinishing);
        assertEquals("密码找回成功！", toast());
        // After the reset, the forgot-password and code screens finish as well. That leaves the
        // still-open LoginAccountActivity, which is reused below.
        assertTrue(forget.isFinishing() && verify.isFinishing());

        type(account, R.id.phone_et, phone);
        type(account, R.id.password_et, "newpass1");
        tap(account, R.id.login_btn);
        waitFor(account::isFinishing);
        assertEquals("登录成功！", toast());
    }

    @Test
    public void changePassword_checksTheTwoNewOnes_andTheOldOneOnTheServer() {
        MainActivity main = logIn();
        tap(main, R.id.set_fl);
        SetActivity settings = next(main, SetActivity.class);
        tap(settings, R.id.set_password_fl);
        ResetPasswordActivity reset = next(settings, ResetPasswordActivity.class);
        type(reset, R.id.oldpassword_et, "abc123");
        type(reset, R.id.newpassword_et, "xyz7890");
        type(reset, R.id.confirm_password_et, "xyz7899");
        tap(reset, R.id.ok_btn);
        // A mismatch between the new password and its confirmation is caught on the phone, so the
        // toast is there at once, without waiting.
        assertEquals("新密码和确认密码不一致！", toast());
        type(reset, R.id.confirm_password_et, "xyz7890");
        tap(reset, R.id.ok_btn);
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功！", toast());
        assertFalse(SPUtils.contains(main, "password"));

        // The password is now xyz7890, so abc123 below is a wrong old password that only the
        // server can reject.
        tap(settings, R.id.set_password_fl);
        ResetPasswordActivity again = next(settings, ResetPasswordActivity.class);
        type(again, R.id.oldpassword_et, "abc123");
        type(again, R.id.newpassword_et, "abc1234");
        type(again, R.id.confirm_password_et, "abc1234");
        tap(again, R.id.ok_btn);
        // The server rejects the old password, so waitFor is needed for the reply.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(again.isFinishing());
        // After the rejection the screen stays open and the button can be tapped again.
        assertTrue(again.findViewById(R.id.ok_btn).isClickable());
    }

    @Test
    public void wechatLogin_newUserBindsAPhone_andIsLoggedIn() {
        MainActivity main = launchMain();
        LoginVerificationActivity login = openLogin(main);
        tap(login, R.id.login_wechat_iv);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        type(bind, R.id.phone_et, "13900000001");
        tap(bind, R.id.next_btn);
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        SetVerificationActivity verify = next(bind, SetVerificationActivity.class);
        type(verify, R.id.verification_et, smsCode(verify, "13900000001"));
        tap(verify, R.id.next_btn);
        SetPasswordActivity set = next(verify, SetPasswordActivity.class);
        type(set, R.id.password_et, "wechat1");
        tap(set, R.id.ok_btn);
        // Setting the password completes the WeChat login. The login screen finishes along with
        // the bind, code and password screens.
        waitFor(login::isFinishing);
        assertEquals("登录成功！", toast());
        assertTrue(bind.isFinishing() && verify.isFinishing() && set.isFinishing());
        newIntent(login, main);
        assertEquals("PERSONAL", tab(main));
        assertEquals("13900000001", SPUtils.get(main, "userName"));

        // The same WeChat account on a fresh install is a known user (userFlag 2), from either login screen.
        String userId = Constant.userId;
        // The first pass logs in from the SMS login screen and the second from the password
        // screen.
        for (boolean byPassword : new boolean[]{false, true}) {
            // Activities left finishing by the previous pass are destroyed before the app starts
            // again.
            destroyFinished();
            SPUtils.clear(main);
            Constant.userId = null;
            MainActivity home = launchMain();
            waitFor(() -> texts(home.getWindow().getDecorView()).contains("青禾光伏工程有限公司")); // the home page has loaded
            Activity screen = openLogin(home);
            if (byPassword) {
                tap(screen, R.id.login_account_iv);
                screen = next(screen, LoginAccountActivity.class);
                // Whatever finished on the way to the password screen is destroyed here.
                destroyFinished();
            }
            tap(screen, R.id.login_wechat_iv);
            waitFor(screen::isFinishing);
            assertEquals("登录成功！", toast());
            newIntent(screen, home);
            assertEquals("PERSONAL", tab(home));
            // The same userId as the first login shows the server recognised the WeChat account
            // instead of creating a new user.
            assertEquals(userId, SPUtils.get(main, "userId"));
            assertEquals("本机微信用户", ((TextView) home.findViewById(R.id.user_name_tv)).getText().toString());
            tap(home, R.id.photo_iv);
            // The person page still shows the phone bound in the first login.
            assertTrue(texts(next(home, PersonActivity.class).getWindow().getDecorView()).contains("13900000001"));
        }
    }

    @Test
    public void logOut_fromSettings_clearsTheSession() {
        MainActivity main = logIn();
        tap(main, R.id.set_fl);
        SetActivity settings = next(main, SetActivity.class);
        tap(settings, R.id.exit_btn);
        ExitPromptActivity prompt = next(settings, ExitPromptActivity.class);
        tap(prompt, R.id.exit_tv);
        // Confirming the exit closes both the prompt and the settings screen.
        assertTrue(prompt.isFinishing() && settings.isFinishing());
        LoginVerificationActivity login = next(settings, LoginVerificationActivity.class);
        // The extra tells the login screen to return to the Mine tab.
        assertEquals("PERSONAL", login.getIntent().getStringExtra("CURRENT_PAGE"));
        assertNull(Constant.userId);
        assertEquals("", SPUtils.get(main, "userId"));
    }

    @Test
    public void agreement_opensTheRegisterAgreement() throws Exception {
        LoginVerificationActivity login = openLogin(launch(MainActivity.class));
        tap(login, R.id.title_bar_right);
        RegisterPhoneActivity register = next(login, RegisterPhoneActivity.class);
        tap(register, R.id.agreement_tv);
        AgreementActivity agreement = next(register, AgreementActivity.class);
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("用户注册协议"));
        WebView web = agreement.findViewById(R.id.webview);
        // The agreement page is loaded from the same server as the API, at the wap/protocol path
        // under its base URL.
        assertEquals(server.baseUrl() + "wap/protocol", shadowOf(web).getLastLoadedUrl());
        // The page is fetched to check its content, since the WebView does not render it.
        assertTrue(page(web).contains("须使用本人手机号"));
    }

    @Test
    public void session_survivesARestart() {
        logIn();
        String userId = Constant.userId;
        Constant.userId = null; // the process ends
        Constant.token = null;
        // Running onCreate again stands for a new process, and any restored session must come from
        // what was saved.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("青禾光伏工程有限公司")); // the home page has loaded
        tap(main, R.id.tab_mine);
        assertEquals("PERSONAL", tab(main));
        // The Mine tab's request shows a dialog until its reply arrives, so a closed dialog means
        // the server has answered.
        waitFor(() -> !ReflectionHelpers.<android.app.Dialog>getField(
                main.getSupportFragmentManager().findFragmentByTag("PERSONAL"), "dialog").isShowing());
        assertEquals(userId, Constant.userId); // the Mine tab's request was accepted with the restored token
    }

    @Test
    public void loginRules_wrongCode_andPasswordLength() {
        String phone = registeredPhone();
        LoginVerificationActivity login = openLogin(launch(MainActivity.class));
        type(login, R.id.phone_et, phone);
        // Dropping the first digit leaves 10 digits, and the code button turns disabled.
        type(login, R.id.phone_et, phone.substring(1));
        assertFalse(login.findViewById(R.id.getverfication_tv).isEnabled());
        type(login, R.id.phone_et, phone);
        String code = smsCode(login, phone);
        // The typed code always differs from the real one, whatever the server sent.
        type(login, R.id.verification_et, code.equals("0000") ? "1111" : "0000");
        tap(login, R.id.login_btn);
        waitFor(() -> "验证码错误".equals(toast())); // the server checks the code, the app never holds it
        assertFalse(login.isFinishing());
        assertNull(Constant.userId);

        tap(login, R.id.login_account_iv);
        LoginAccountActivity account = next(login, LoginAccountActivity.class);
        View button = account.findViewById(R.id.login_btn);
        type(account, R.id.phone_et, phone);
        // The lengths are 5, 6, 20 and 21, so the button enables only for passwords of 6 to 20
        // characters.
        String[] passwords = {"abc12", "abc123", "a234567890b234567890", "a234567890b2345678901"};
        boolean[] enabled = {false, true, true, false};
        for (int i = 0; i < passwords.length; i++) {
            type(account, R.id.password_et, passwords[i]);
            assertEquals(passwords[i], enabled[i], button.isEnabled());
        }
        // A 5-digit phone keeps the button disabled even with a valid password.
        type(account, R.id.phone_et, "12345");
        type(account, R.id.password_et, "abc123");
        assertFalse(button.isEnabled());
        type(account, R.id.phone_et, phone); // the phone typed after the password
        assertTrue(button.isEnabled());
        // Making the phone invalid again disables the button once more.
        type(account, R.id.phone_et, "12345");
        assertFalse(button.isEnabled());
    }

    @Test
    public void register_alreadyRegisteredPhone_showsTheServersMessage() {
        String phone = registeredPhone();
        LoginVerificationActivity login = openLogin(launch(MainActivity.class));
        tap(login, R.id.title_bar_right);
        RegisterPhoneActivity register = next(login, RegisterPhoneActivity.class);
        type(register, R.id.phone_et, phone);
        tap(register, R.id.next_btn);
        waitFor(() -> "该手机号已注册".equals(toast()));
        // String.valueOf turns a missing intent into "null", so the check also passes when nothing
        // was started.
        assertFalse(String.valueOf(shadowOf(register).peekNextStartedActivity()).contains("SetVerification"));
        // After the server's refusal, the next button can be tapped again.
        assertTrue(register.findViewById(R.id.next_btn).isClickable());
    }
}
