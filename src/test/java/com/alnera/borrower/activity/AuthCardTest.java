/*
 * Robolectric tests that drive real-name authentication on AuthActivity: checks on name, ID number
 * and card that stop it, the capture screens that fill its fields, then binding a second card and
 * finding it again in the card package. Each test starts from logIn() and steps from screen to
 * screen with next(). Answers come back from the test server in the background, so results are
 * awaited with waitFor or by idling the main looper. allowCamera runs before every test; one test
 * withdraws the camera and grants it again. Progress is read from the SPUtils keys userStatus and
 * bodyCard.
 */
package com.alnera.borrower.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnera.borrower.AppTest;
import com.alnera.borrower.R;
import com.alnera.borrower.tools.FileUtil;
import com.alnera.borrower.tools.SPUtils;
import com.allevex.faceid5sdk.SampleImageCaptureActivity;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/** Real-name authentication; binding a bank card and seeing it. */
public class AuthCardTest extends AppTest {
    /**
     * Card number the flow accepts. The tests derive a too-long entry by appending a digit and a
     * rejected one by changing the last digit to 8.
     */
    private static final String CARD = "6222020000001237";

    /** The user allows the camera when the capture screens ask. */
    @Before
    public void allowCamera() {
        // Granting on the application's shadow lets the capture screens open without the
        // permission screen. The method is also called mid-test to undo a denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Authenticates from the apply_now entry with CARD. It requires userStatus to become "2" and
     * bodyCard to equal ID, then presses apply on the success screen and returns the company list
     * it opens. Both authenticate() and bindCardAndSeeIt build on this.
     */
    private CompanyListActivity authenticate(MainActivity main) {
        AuthSuccessActivity suc = authenticate(main, R.id.apply_now, CARD);
        assertEquals("2", SPUtils.getStringBykey("userStatus"));
        assertEquals(ID, SPUtils.getStringBykey("bodyCard"));
        suc.findViewById(R.id.apply_btn).performClick();
        return next(suc, CompanyListActivity.class);
    }

    @Test
    public void authenticate() {
        authenticate(logIn());
    }

    @Test
    public void wrongIdNumberCardOrFaceStopsTheAuthentication() {
        // Each step below refills all three fields, so one wrong element at a time decides whether
        // next is enabled.
        AuthActivity auth = openAuth(logIn(), R.id.apply_now);
        View nextBtn = auth.findViewById(R.id.next_btn);
        fill(auth, "张三", "110105194912310021", CARD); // wrong check character
        assertFalse(nextBtn.isEnabled());
        // One digit too many, removed through the Editable on the next line as a key press would,
        // must leave the field equal to CARD and the button enabled again.
        fill(auth, "张三", ID, CARD + "4");
        ((EditText) auth.findViewById(R.id.bank_cardnumber_et)).getText().delete(CARD.length(), CARD.length() + 1);
        assertTrue(nextBtn.isEnabled()); // a digit deleted leaves a card number
        fill(auth, "张三", ID, "6222020000001238"); // no card number: fails the check digit
        assertTrue(nextBtn.isEnabled());
        nextBtn.performClick();
        // The button passes the local checks, so the server decides; its rejection arrives as a
        // toast after a background call.
        waitFor(() -> "四要素不一致".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected check starts no activity.
        assertNull(shadowOf(auth).peekNextStartedActivity());
        // The private dialog field is read by reflection: after a failure the progress dialog must
        // be closed, or the screen stays blocked.
        assertFalse(ReflectionHelpers.<Dialog>getField(auth, "dialog").isShowing()); // the screen is usable again

        // the four elements match, but the user refuses the camera for the liveness check
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        fill(auth, "张三", ID, CARD);
        nextBtn.performClick();
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        // With the camera denied, pressing next opens the permission library's screen. Its result
        // is delivered by hand with request code 1, camera denied and storage granted.
        PermissionActivity ask = next(auth, PermissionActivity.class);
        ask.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // One second on the main looper lets the denial callback reach AuthActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ReflectionHelpers.<Dialog>getField(auth, "dialog").isShowing());

        allowCamera();
        nextBtn.performClick();
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        // face(auth, false) ends the liveness step without success. The screen must stay open with
        // the timeout toast, and userStatus must not reach "2".
        face(auth, false);
        assertEquals("检测超时，请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        assertNotEquals("2", SPUtils.getStringBykey("userStatus"));
    }

    @Test
    public void capturesGoToTheRecognisers_anUnreadCardIsReported() {
        AuthActivity auth = openAuth(logIn(), R.id.apply_now);
        auth.findViewById(R.id.id_number_iv).performClick();
        SampleImageCaptureActivity idCard = next(auth, SampleImageCaptureActivity.class);
        // ShadowToast.reset clears earlier toasts, so the wait below only ends on a toast produced
        // by this capture.
        cover(auth);
        ShadowToast.reset();
        // Robolectric does not deliver results by itself: the photo is handed to the capture
        // activity as the result of the activity it started.
        shadowOf(idCard).receiveResult(shadowOf(idCard).getNextStartedActivity(), Activity.RESULT_OK, photo());
        waitFor(() -> ShadowToast.getLatestToast() != null); // the service's answer is shown

        auth.findViewById(R.id.bank_cardnumber_iv).performClick();
        CameraActivity camera = next(auth, CameraActivity.class);
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK, photo());
        // The camera activity's own result is forwarded back to auth by hand, using the intent
        // auth started it with.
        shadowOf(auth).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        assertEquals("获取银行卡信息错误，请联系客服人员！", ShadowToast.getTextOfLatestToast());
        // A card that the recogniser cannot read leaves the card number field empty.
        assertEquals("", ((TextView) auth.findViewById(R.id.bank_cardnumber_et)).getText().toString());
    }

    @Test
    public void bindCardAndSeeIt() throws Exception {
        MainActivity main = logIn();
        CompanyListActivity list = authenticate(main);
        // Applying at list position 2 reaches a company whose bank differs from CARD's, so that
        // the bank check below fires.
        BindCardActivity bind = next(applyAt(list, 2), BindCardActivity.class); // its bank is not the first card's
        bind.findViewById(R.id.add_card).performClick();
        BindCardNumActivity num = next(bind, BindCardNumActivity.class);
        // The holder name from authentication is shown on the card entry screen.
        assertTrue(texts(num.getWindow().getDecorView()).contains("张三"));

        // the card checked at authentication, of another bank, read with the card camera; read again,
        // its row is bound anew each time
        RecyclerView rows = num.findViewById(R.id.recyclerView);
        // CARD is written under the capture file's path with ".txt" appended. After each scan
        // below, row 1 must read CARD.
        Files.write(Paths.get(FileUtil.getSaveFile(num).getPath() + ".txt"), CARD.getBytes());
        for (int scan = 0; scan < 3; scan++) {
            rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.right_icon).performClick();
            CameraActivity camera = next(num, CameraActivity.class);
            shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK, photo());
            shadowOf(num).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            // One second of looper time lets the recognition answer reach the row.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TextView content = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content);
            assertEquals(CARD, content.getText().toString());
            assertEquals(1, ReflectionHelpers.<List<?>>getField(content, "mListeners").size());
        }
        num.findViewById(R.id.next).performClick();
        // CARD belongs to another bank than the chosen one, so next is refused with a toast.
        waitFor(() -> "卡号与所选银行不符".equals(ShadowToast.getTextOfLatestToast()));

        BindCardSucActivity suc = bindCard(num, "6217000000004560");
        // Only the last four digits are shown, as in 6217000000004560 → "**** **** **** 4560".
        assertEquals("**** **** **** 4560", ((TextView) suc.findViewById(R.id.banknum)).getText().toString());
        assertEquals("中国建设银行", ((TextView) suc.findViewById(R.id.bankname)).getText().toString());

        // The bound card must also be reachable from the Mine tab's card package.
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        main.findViewById(R.id.card_package_fl).performClick();
        BindCardSucActivity seen = next(main, BindCardSucActivity.class);
        assertEquals("**** **** **** 4560", ((TextView) seen.findViewById(R.id.banknum)).getText().toString());
        // Opened from the card package, the success screen hides its go-to-loan button.
        assertEquals(View.GONE, seen.findViewById(R.id.gotoloan).getVisibility());
    }

    @Test
    public void noCardBoundOffersTheCompanies() {
        MainActivity main = logIn();
        // A user with no bound card gets CardNoBindActivity from the card package, and its apply
        // button leads to the company list.
        main.findViewById(R.id.card_package_fl).performClick();
        CardNoBindActivity none = next(main, CardNoBindActivity.class);
        none.findViewById(R.id.apply_btn).performClick();
        next(none, CompanyListActivity.class);
    }
}
