package com.alnera.borrower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnera.borrower.activity.AgreeBindCardActivity;
import com.alnera.borrower.activity.AuthActivity;
import com.alnera.borrower.activity.AuthSuccessActivity;
import com.alnera.borrower.activity.BindCardNumActivity;
import com.alnera.borrower.activity.BindCardSucActivity;
import com.alnera.borrower.activity.CompanyIntroduceActivity;
import com.alnera.borrower.activity.CompanyListActivity;
import com.alnera.borrower.activity.LoginVerificationActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.activity.RegisterPhoneActivity;
import com.alnera.borrower.activity.SetPasswordActivity;
import com.alnera.borrower.activity.SetVerificationActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.tools.SPUtils;
import com.oliveapp.liveness.sample.SampleStartActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in on a free loopback port, as a user
 * would: activities are created from the intents the app itself starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    protected static final String ID = "11010519491231002X"; // a valid resident ID number
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("borrower.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetSession() {
        Constant.userId = null;
        Constant.token = null;
        Constant.isLoan = false;
    }

    @After
    public void closeActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the launcher would. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        c.setup();
        idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Creates the activity that {@code from} started last, with its intent; checks its class. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || intent.getComponent() == null
                || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return launch(cls, intent);
    }

    private static int phones;

    /** Starts MainActivity; the home page asks for the location after half a second, and the user allows it. */
    protected MainActivity launchMain() {
        MainActivity main = launch(MainActivity.class);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /**
     * Registers a fresh phone through the screens (Mine tab, login, register, SMS code, password),
     * hands the login's intent to the running MainActivity (singleTask) and returns it on the Mine tab.
     */
    protected MainActivity logIn() {
        MainActivity main = launchMain();
        main.findViewById(R.id.tab_mine).performClick();
        LoginVerificationActivity login = next(main, LoginVerificationActivity.class);
        login.findViewById(R.id.title_bar_right).performClick();
        RegisterPhoneActivity reg = next(login, RegisterPhoneActivity.class);
        ((EditText) reg.findViewById(R.id.phone_et)).setText(String.format("1370000%04d", ++phones));
        reg.findViewById(R.id.next_btn).performClick();
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        SetVerificationActivity code = next(reg, SetVerificationActivity.class);
        enterCode(code);
        SetPasswordActivity password = next(code, SetPasswordActivity.class);
        ((EditText) password.findViewById(R.id.password_et)).setText("abc123");
        password.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        newIntent(login, main);
        return main;
    }

    /** Asks for the SMS code on the code screen, types the code that arrives and goes on. */
    protected void enterCode(SetVerificationActivity code) {
        code.findViewById(R.id.getverfication_tv).performClick();
        String phone = code.getIntent().getStringExtra("userName");
        waitFor(() -> ReflectionHelpers.<Integer>getField(code, "keyId") > 0); // the SMS arrives
        ((EditText) code.findViewById(R.id.verification_et)).setText(server.sms(phone));
        code.findViewById(R.id.next_btn).performClick();
    }

    /** Types a card number into the card row of the bind-card screen. */
    protected void typeCard(BindCardNumActivity num, String card) {
        RecyclerView rv = num.findViewById(R.id.recyclerView);
        ((EditText) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content)).setText(card);
        idle();
    }

    /**
     * Binds the card on the bind-card screen: its number, the agreement that shows the masked
     * phone, and the SMS code; returns the screen that shows the bound card.
     */
    protected BindCardSucActivity bindCard(BindCardNumActivity num, String card) {
        typeCard(num, card);
        num.findViewById(R.id.next).performClick();
        waitFor(() -> shadowOf(num).peekNextStartedActivity() != null);
        AgreeBindCardActivity agree = next(num, AgreeBindCardActivity.class);
        String phone = SPUtils.getStringBykey("userName");
        assertTrue(texts(agree.getWindow().getDecorView()).contains(phone.substring(0, 3) + "******" + phone.substring(9)));
        agree.findViewById(R.id.next).performClick();
        SetVerificationActivity code = next(agree, SetVerificationActivity.class);
        enterCode(code);
        shadowOf(agree).receiveResult(code.getIntent(), shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        waitFor(() -> shadowOf(agree).peekNextStartedActivity() != null);
        return next(agree, BindCardSucActivity.class);
    }

    /** Hands the intent that {@code from} started last to the running {@code target}, as to a singleTask activity. */
    protected void newIntent(Activity from, Activity target) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !target.getClass().getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + target.getClass().getSimpleName() + " to start, got " + intent);
        }
        for (ActivityController<?> c : controllers) {
            if (c.get() == target) {
                c.newIntent(intent);
            }
        }
        idle();
    }

    /** A Home tab apply entry ({@code entry}) of a user not yet authenticated, with the check's account loaded. */
    protected AuthActivity openAuth(MainActivity main, int entry) {
        main.findViewById(R.id.tab_first).performClick();
        idle();
        main.findViewById(entry).performClick();
        AuthActivity auth = next(main, AuthActivity.class);
        waitFor(() -> !SPUtils.getStringBykey("appKey").isEmpty());
        return auth;
    }

    protected static void fill(AuthActivity auth, String name, String id, String card) {
        ((EditText) auth.findViewById(R.id.name_et)).setText(name);
        ((EditText) auth.findViewById(R.id.id_number_et)).setText(id);
        ((EditText) auth.findViewById(R.id.bank_cardnumber_et)).setText(card);
    }

    /**
     * Passes real-name authentication as 张三 with {@code card} from a Home tab apply entry; the
     * liveness screen covers AuthActivity meanwhile.
     */
    protected AuthSuccessActivity authenticate(MainActivity main, int entry, String card) {
        AuthActivity auth = openAuth(main, entry);
        assertEquals(SPUtils.getStringBykey("userName"), ((TextView) auth.findViewById(R.id.phone_tv)).getText().toString());
        fill(auth, "张三", ID, card);
        auth.findViewById(R.id.next_btn).performClick();
        waitFor(() -> "实名认证成功！".equals(ShadowToast.getTextOfLatestToast()));
        face(auth, true);
        waitFor(auth::isFinishing);
        return next(auth, AuthSuccessActivity.class);
    }

    /** The liveness screen that auth started, in front of it; the device's camera app hands back a picture or nothing. */
    protected void face(AuthActivity auth, boolean taken) {
        SampleStartActivity live = next(auth, SampleStartActivity.class);
        cover(auth);
        Intent camera = shadowOf(live).getNextStartedActivity();
        shadowOf(live).receiveResult(camera, taken ? Activity.RESULT_OK : Activity.RESULT_CANCELED, taken ? photo() : null);
    }

    /** What the device's camera app hands back. */
    protected static Intent photo() {
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /** The company at {@code position} of the list, its first agent and bank, then apply. */
    protected CompanyIntroduceActivity applyAt(CompanyListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.company_rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position && rv.getChildCount() > position);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        CompanyIntroduceActivity company = next(list, CompanyIntroduceActivity.class);
        company.findViewById(R.id.agent_tv).performClick();
        pickInPopup();
        company.findViewById(R.id.bank_tv).performClick();
        pickInPopup();
        company.findViewById(R.id.apply_btn).performClick();
        return company;
    }

    private void pickInPopup() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        PopupWindow before = app.getLatestPopupWindow();
        waitFor(() -> app.getLatestPopupWindow() != before && app.getLatestPopupWindow() != null);
        RecyclerView rv = (RecyclerView) app.getLatestPopupWindow().getContentView();
        waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        idle();
    }

    /** Pauses and stops {@code a}, as Android does while another screen covers it. */
    protected void cover(Activity a) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == a) {
                c.pause().stop();
            }
        }
    }

    /** Destroys the activities that have finished, as Android does once they have left the screen. */
    protected void destroyFinished() {
        for (ActivityController<?> c : controllers) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Runs {@code step} with the backend out of reach, then starts it again on its port, with its data anew. */
    protected static void serverDown(Runnable step) {
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            step.run();
        } finally {
            server = BackendServer.start(port);
        }
    }

    /** Runs what is queued on the main thread. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the network and the main thread work until the condition holds: 20 s of waiting at
     * most, counted in sleeps, so that time the machine stands still does not count.
     */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /** Fetches the page that the WebView loaded last, as the WebView would. */
    protected static String page(View web) throws IOException {
        try (InputStream in = new URL(shadowOf((WebView) web).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The texts that a person sees in the activity's window, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
