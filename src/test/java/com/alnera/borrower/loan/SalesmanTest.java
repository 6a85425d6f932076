/*
 * Tests the salesman input screen, reached from the Mine tab or from the no-card loan flow, using
 * QR pictures built from salesman records. open waits for the screen's loading dialog before
 * returning it. The first test enters salesman 0 and finds it fixed on a second visit, then checks
 * that a server outage only shows a toast. The second test shows that the loan flow refuses
 * salesman 0 for the chosen enterprise and then accepts salesman 2 on the same screen.
 */
package com.alnera.borrower.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alnera.borrower.R;
import com.alnera.borrower.activity.BindCardActivity;
import com.alnera.borrower.activity.CompanyListActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.activity.SalemanInputActivity;
import com.alnera.borrower.activity.SalemanInputSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Entering or viewing my salesman by scanning the salesman's QR code. */
public class SalesmanTest extends LoanSteps {

    /**
     * Opens the screen from saleman_msg_fl on the Mine tab, and returns only after its loading
     * dialog has closed.
     */
    private SalemanInputActivity open(MainActivity main) {
        main.findViewById(R.id.saleman_msg_fl).performClick();
        SalemanInputActivity input = next(main, SalemanInputActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return input;
    }

    @Test
    public void enterSalesmanFromMineTab() throws Exception {
        MainActivity main = logIn();
        SalemanInputActivity input = open(main);
        View submit = input.findViewById(R.id.submit_btn);
        // Submit stays disabled until a salesman has been scanned.
        assertFalse(submit.isEnabled());

        scan(input, salesmanJson(0));
        // After the scan, the screen shows salesman 0's name, phone, code and service centre, read
        // from the QR text.
        assertTrue(texts(input.getWindow().getDecorView()).containsAll(
                Arrays.asList("李明", "13900000001", "QH001", "青禾杭州服务中心")));
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        SalemanInputSuccessActivity success = next(input, SalemanInputSuccessActivity.class);
        success.findViewById(R.id.apply_btn).performClick();
        next(success, CompanyListActivity.class);

        // Viewing it again: the stored salesman is shown and can no longer be changed.
        SalemanInputActivity again = open(main);
        assertTrue(texts(again.getWindow().getDecorView()).contains("李明"));
        // Once a salesman is stored, a second visit hides submit and makes scan_ll unclickable, so
        // the record cannot be replaced.
        assertEquals(View.GONE, again.findViewById(R.id.submit_btn).getVisibility());
        assertFalse(again.findViewById(R.id.scan_ll).isClickable());

        // with the server out of reach, the screen says so and closes its loading dialog
        serverDown(() -> {
            // open still waits for the dialog to close, so this passes only if the failing request
            // dismisses it.
            open(main);
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void salesmanOfAnotherEnterpriseIsRefusedInTheLoanFlow() throws Exception {
        BindCardActivity card = toBindCard(authenticate());
        card.findViewById(R.id.no_card_apply).performClick();
        SalemanInputActivity input = next(card, SalemanInputActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        scan(input, salesmanJson(0));
        input.findViewById(R.id.submit_btn).performClick();
        // The mismatch is reported by a toast, and no screen is started: getNextStartedActivity
        // returns null.
        assertEquals("当前业务员和所选企业不相符，请重新录入业务员！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        // A second scan on the same screen replaces the refused salesman, and the submit then goes
        // on.
        scan(input, salesmanJson(2));
        input.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        next(input, SalemanInputSuccessActivity.class);
    }
}
