/*
 * Drives a full loan application through the app's screens, once without a bank card and once
 * after binding one, and then checks what the user sees afterwards. Both tests share fill, which
 * scans the salesman of index 2, fills in the base info and the amounts, and attaches six
 * pictures. They also share confirm, which submits the loan and checks the progress web page and
 * the Home tab. The helpers row, type and result all work on the RecyclerView with id rv of the
 * current screen. Each screen is reached from the one before it with next, so the steps must run
 * in screen order.
 */
package com.alnera.borrower.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnera.borrower.R;
import com.alnera.borrower.activity.AddressDetailActivity;
import com.alnera.borrower.activity.AgreementActivity;
import com.alnera.borrower.activity.BindCardActivity;
import com.alnera.borrower.activity.BindCardNumActivity;
import com.alnera.borrower.activity.BindCardSucActivity;
import com.alnera.borrower.activity.CompanyIntroduceOnlySeeActivity;
import com.alnera.borrower.activity.LoanConfirmActivity;
import com.alnera.borrower.activity.LoanConfirmNoCardActivity;
import com.alnera.borrower.activity.LoanProcessingApplyActivity;
import com.alnera.borrower.activity.LoanProcessingBaseInfoActivity;
import com.alnera.borrower.activity.LoanProcessingSubmitActivity;
import com.alnera.borrower.activity.LoanProgressActivity;
import com.alnera.borrower.activity.LoanSucActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.activity.SalemanInputActivity;
import com.alnera.borrower.activity.SalemanInputSuccessActivity;
import com.alnera.borrower.activity.SelectAddressActivity;
import com.alnera.borrower.constant.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Applying for a loan and seeing its progress. */
public class LoanTest extends LoanSteps {

    /**
     * Scrolling first makes the RecyclerView bind a holder for the position, and idle lets that
     * layout happen. findViewHolderForAdapterPosition gives null for a row that is not bound, so
     * without the scroll a far row would fail here with a NullPointerException.
     */
    private View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sets the row's content EditText and then idles, so that work the change posts has run before
     * the caller checks the next button or another row.
     */
    private void type(Activity a, int position, String text) {
        ((EditText) row(a, position).findViewById(R.id.content)).setText(text);
        idle();
    }

    /**
     * Plays a row that opens another screen for a result: it taps the row, checks that the started
     * screen is the expected class, and hands back a result as that screen would.
     */
    private void result(Activity a, int position, Class<?> expected, String address) {
        row(a, position).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity(); // the same start, also listed among plain starts
        assertEquals(expected.getName(), pick.intent.getComponent().getClassName());
        // Result code 1 with the chosen address and the row index in the "address" and "position"
        // extras is the reply the base-info screen is given.
        shadowOf(a).receiveResult(pick.intent, 1, new Intent().putExtra("address", address).putExtra("position", position));
    }

    /** Salesman of the chosen enterprise → base info → apply → pictures; returns the pictures step, its next tapped. */
    private LoanProcessingSubmitActivity fill(SalemanInputActivity input) throws Exception {
        // The salesman screen opens with a loading dialog, and the scan starts only once that
        // dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Salesman 2 is used because it belongs to the enterprise picked in applyAtCompany;
        // SalesmanTest shows that salesman 0 is refused in this same flow.
        scan(input, salesmanJson(2));
        input.findViewById(R.id.submit_btn).performClick();
        // The submit reaches the next screen asynchronously, so the test waits until a started
        // activity is queued before taking it.
        waitFor(() -> shadowOf(input).peekNextStartedActivity() != null);
        SalemanInputSuccessActivity ok = next(input, SalemanInputSuccessActivity.class);
        ok.findViewById(R.id.apply_btn).performClick();

        LoanProcessingBaseInfoActivity base = next(ok, LoanProcessingBaseInfoActivity.class);
        // Row 0 arrives prefilled with the authenticated user's name; rows 5 and 6 are then typed
        // in by hand.
        assertEquals("张三", ((TextView) row(base, 0).findViewById(R.id.content)).getText().toString());
        type(base, 5, "李四");
        type(base, 6, "13911112222");
        View next = base.findViewById(R.id.next);
        // next stays disabled while address rows 3 and 4 are still empty, and it turns on only
        // after both results come back.
        assertFalse(next.isEnabled());
        // Row 3 is set three times. After each result, its content view must hold exactly one
        // TextWatcher in mListeners, which shows that rebinding the row does not stack listeners.
        for (String address : new String[]{"浙江省宁波市海曙区", "浙江省温州市鹿城区", "浙江省杭州市西湖区"}) { // the row is bound anew each time
            result(base, 3, SelectAddressActivity.class, address);
            // Advancing the main looper by one second lets delayed work from the result run before
            // the row is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, ReflectionHelpers.<List<?>>getField(row(base, 3).findViewById(R.id.content), "mListeners").size());
        }
        result(base, 4, AddressDetailActivity.class, "文三路1号");
        assertTrue(next.isEnabled());
        next.performClick();
        waitFor(() -> shadowOf(base).peekNextStartedActivity() != null);

        LoanProcessingApplyActivity apply = next(base, LoanProcessingApplyActivity.class);
        // Advances the main looper by 600 ms so the apply screen's delayed setup has run before
        // the rows are typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        type(apply, 1, "12.5");
        // 80000.456 is entered with three decimals, and after row 2's popup is confirmed, row 3
        // reads 80000.45. The value is cut to two places, not rounded up to .46.
        type(apply, 3, "80000.456");
        type(apply, 4, "60000");
        type(apply, 5, "36");
        type(apply, 6, "4.9");
        // With every text row filled, next still waits for row 2's choice to be confirmed in its
        // popup window.
        assertFalse(apply.findViewById(R.id.next).isEnabled());
        row(apply, 2).performClick();
        shadowOf(apply.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_tv).performClick();
        assertEquals("80000.45", ((TextView) row(apply, 3).findViewById(R.id.content)).getText().toString());
        apply.findViewById(R.id.next).performClick();

        LoanProcessingSubmitActivity submit = next(apply, LoanProcessingSubmitActivity.class);
        // Slot 3 is skipped. For each listed slot, a new picture is written first. picture gives
        // every file a later modification time, so pickNewest takes exactly that file.
        for (int slot : new int[]{1, 2, 4, 5, 6, 7}) {
            assertFalse(submit.findViewById(R.id.next).isEnabled());
            picture("slot" + slot);
            row(submit, slot).performClick();
            pickNewest(submit);
            // For slots before 7, the wait ends when the row's title is no longer empty. Slot 7 is
            // the last one, so its wait ends when next becomes enabled.
            waitFor(() -> slot == 7 ? submit.findViewById(R.id.next).isEnabled()
                    : !((TextView) row(submit, slot).findViewById(R.id.title)).getText().toString().isEmpty());
        }
        // Returns submit after tapping next, so the caller can take the confirm screen that this
        // tap started, with or without a card.
        submit.findViewById(R.id.next).performClick();
        return submit;
    }

    /** Confirm → saveLoan → LoanSucActivity → progress page; the Home tab then sees the loan. */
    private void confirm(MainActivity main, Activity confirm) throws Exception {
        confirm.findViewById(R.id.next).performClick();
        // The confirm tap finishes asynchronously, so the test waits for the next started
        // activity.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        LoanSucActivity suc = next(confirm, LoanSucActivity.class);
        suc.findViewById(R.id.next).performClick();
        LoanProgressActivity progress = next(suc, LoanProgressActivity.class);
        WebView web = progress.findViewById(R.id.webview);
        // The progress page URL must carry the current Constant.userId and Constant.token, in that
        // order.
        assertEquals(server.baseUrl() + "wap/borrower/loanInfo?userId=" + Constant.userId + "&token=" + Constant.token,
                shadowOf(web).getLastLoadedUrl());
        // The page must show the 60000 typed on the apply screen as the applied amount, with the
        // status still under review.
        assertTrue(page(web).contains("申请金额：60000元") && page(web).contains("贷款状态：审核中"));

        // Switching to Mine and back to Home makes the Home tab load again, and Constant.isLoan
        // then turns true. After that, apply opens the progress page instead of the company list,
        // and a company tap opens the view-only introduction.
        main.findViewById(R.id.tab_mine).performClick();
        main.findViewById(R.id.tab_first).performClick();
        waitFor(() -> Constant.isLoan);
        main.findViewById(R.id.apply).performClick();
        next(main, LoanProgressActivity.class);
        RecyclerView companies = main.findViewById(R.id.company_rv);
        waitFor(() -> companies.getChildCount() > 0);
        companies.getChildAt(0).performClick();
        next(main, CompanyIntroduceOnlySeeActivity.class);
    }

    @Test
    public void applyWithoutCard() throws Exception {
        MainActivity main = authenticate();
        BindCardActivity card = toBindCard(main);
        // no_card_apply skips card binding and goes straight to salesman input, and fill then
        // leads to LoanConfirmNoCardActivity.
        card.findViewById(R.id.no_card_apply).performClick();
        LoanProcessingSubmitActivity submit = fill(next(card, SalemanInputActivity.class));
        LoanConfirmNoCardActivity confirm = next(submit, LoanConfirmNoCardActivity.class);
        List<String> shown = texts(confirm.getWindow().getDecorView());
        // The expected values come from authentication, from salesman 2, and from the apply
        // screen: 80000.45 after truncation, 60000, 36 and 4.9.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("张三", "远川全国服务部", "斜屋顶", "80000.45", "60000", "36", "4.9")));
        confirm(main, confirm);
    }

    @Test
    public void applyWithCard() throws Exception {
        MainActivity main = authenticate();
        BindCardActivity bind = toBindCard(main);
        bind.findViewById(R.id.add_card).performClick();
        // The card is bound first, so the company's apply entry later opens BindCardSucActivity
        // instead of BindCardActivity.
        bindCard(next(bind, BindCardNumActivity.class), CARD);

        // the company's apply now shows the saved card, which goes on to the loan
        BindCardSucActivity saved = next(applyAtCompany(main), BindCardSucActivity.class);
        saved.findViewById(R.id.gotoloan).performClick();
        LoanConfirmActivity confirm = next(fill(next(saved, SalemanInputActivity.class)), LoanConfirmActivity.class);
        List<String> shown = texts(confirm.getWindow().getDecorView());
        // With a bound card, the confirm screen shows the card number next to the amount and the
        // term.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("60000", "36", CARD)));
        confirm.findViewById(R.id.certificate).performClick();
        // certificate opens the agreement page, whose web content must contain the authorisation
        // text.
        assertTrue(page(next(confirm, AgreementActivity.class).findViewById(R.id.webview)).contains("本人授权贷款机构"));
        View ok = confirm.findViewById(R.id.next);
        // The final next is disabled until the agreement checkbox is ticked; idle lets the tick
        // reach the button.
        assertFalse(ok.isEnabled());
        confirm.findViewById(R.id.checkbox).performClick();
        idle();
        assertTrue(ok.isEnabled());
        confirm(main, confirm);
    }
}
