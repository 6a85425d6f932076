/*
 * Robolectric tests of the Home tab of MainActivity against the test server. They cover loading
 * the home content, its failure view and the retry and pull-to-refresh reloads, the entries that
 * require login, and how the shown region is set. The region comes either from a location fix or
 * from the address picker, and is read back through Constant.RegionId and the location_tv label.
 * Tests that switch the borrower.server system property to a refusing address restore it in
 * finally, so later tests reach the server.
 */
package com.alnera.borrower.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnera.borrower.AppTest;
import com.alnera.borrower.R;
import com.alnera.borrower.activity.AuthActivity;
import com.alnera.borrower.activity.CompanyListActivity;
import com.alnera.borrower.activity.CustomServiceActivity;
import com.alnera.borrower.activity.LoanProgressActivity;
import com.alnera.borrower.activity.LoginVerificationActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.activity.MyStationActivity;
import com.alnera.borrower.activity.SelectAddressActivity;
import com.alnera.borrower.constant.Constant;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The Home tab, and the region it shows. */
public class HomeTest extends AppTest {

    /**
     * Item count of the RecyclerView with the given id under root.
     */
    private static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void homeShowsIndexBannersCompaniesFeaturesAndSteps_moreOpensCompanyList() {
        MainActivity main = launch(MainActivity.class);
        // The company list view exists only once home content has loaded; 6 companies mark a
        // complete load.
        waitFor(() -> main.findViewById(R.id.company_rv) != null && count(main.getWindow().getDecorView(), R.id.company_rv) == 6);
        View root = main.getWindow().getDecorView();
        // Home asks for bannerType 1, which gives 3 banner children here.
        assertEquals(3, ((Banner) main.findViewById(R.id.banner)).getChildCount()); // bannerType 1
        assertEquals(3, count(root, R.id.feature_rv));
        assertEquals(5, count(root, R.id.progress_rv));
        assertTrue(texts(root).containsAll(Arrays.asList("青禾光伏工程有限公司", "绿色金融", "实名认证")));
        // After a successful load the error view stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.wrong).getVisibility());
        main.findViewById(R.id.more_company).performClick();
        next(main, CompanyListActivity.class);
    }

    @Test
    public void noNetworkShowsWrongNet_retryAndPullToRefreshReload() {
        String online = server.baseUrl(), offline = "http://127.0.0.1:1/";
        try {
            System.setProperty("borrower.server", offline);
            MainActivity main = launch(MainActivity.class);
            // The error container's first child is the text that acts as the retry button.
            TextView wrong = (TextView) ((ViewGroup) main.findViewById(R.id.wrong)).getChildAt(0);
            waitFor(() -> wrong.isShown());
            assertEquals("网络异常，点击重试", wrong.getText().toString());
            System.setProperty("borrower.server", online);
            // The server is reachable again before the retry, so the click must reload and hide
            // the error.
            wrong.performClick();
            waitFor(() -> !wrong.isShown() && count(main.getWindow().getDecorView(), R.id.company_rv) == 6);

            System.setProperty("borrower.server", offline);
            // A positive dy drags down, the refresh gesture. The 2000 ms idle below lets the
            // refresh start its load, which now fails.
            Steps.drag(main.findViewById(R.id.refreshLayout), 600);
            shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(2000));
            waitFor(() -> wrong.isShown()); // the reload ran, and failed
        } finally {
            System.setProperty("borrower.server", online);
        }
    }

    @Test
    public void homeEntriesAskForLoginFirst_thenOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class);
        // Every entry, tapped while logged out, must open login instead of its own screen.
        int[] entries = {R.id.custom_service, R.id.apply, R.id.my_station_ll, R.id.loan_progress_ll, R.id.apply_now};
        for (int id : entries) {
            main.findViewById(id).performClick();
            next(main, LoginVerificationActivity.class);
        }
        // This MainActivity is finished before logIn builds a logged-in one.
        main.finish();
        MainActivity in = logIn();
        in.findViewById(R.id.tab_first).performClick();
        idle();
        // Permissions are granted before the entries open, because some of their screens ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        in.findViewById(R.id.custom_service).performClick();
        next(in, CustomServiceActivity.class);
        in.findViewById(R.id.apply).performClick();
        // A new user's apply goes to authentication first.
        next(in, AuthActivity.class); // a new user is not yet authenticated
        in.findViewById(R.id.my_station_ll).performClick();
        next(in, MyStationActivity.class);
        in.findViewById(R.id.loan_progress_ll).performClick();
        next(in, LoanProgressActivity.class);
    }

    @Test
    public void regionComesFromTheLocationFix() {
        // Clearing RegionId makes the later check depend on the fix.
        Constant.RegionId = null;
        Steps.standAt(30.26, 120.13); // Hangzhou
        MainActivity main = launch(MainActivity.class);
        TextView shown = main.findViewById(R.id.location_tv);
        String before = shown.getText().toString();
        // 500 ms lets the location request answer before idling the rest.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(500));
        idle();
        assertNotEquals(before, shown.getText().toString());
        // The region is passed as the assertion message, so a mismatch shows its value.
        assertTrue(Constant.RegionId, Constant.RegionId.matches("86\\d{6}")); // "86" + the fix's ad code
    }

    @Test
    public void regionPickedInTheAddressPicker_incompleteIsRefused() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.location).performClick();
        SelectAddressActivity picker = next(main, SelectAddressActivity.class);
        // The picker's ListView sits somewhere inside apvAddress, so the first ListView under it
        // is searched for.
        ListView list = Steps.find(picker.findViewById(R.id.apvAddress), ListView.class);
        Steps.pick(list, "北京市");
        // With only a province picked, confirming is refused with a toast and the picker stays
        // open.
        picker.findViewById(R.id.title_bar_right).performClick();
        assertEquals("地址还没有选完整哦", ShadowToast.getTextOfLatestToast());
        assertTrue(!picker.isFinishing());
        Steps.pick(list, "市辖区");
        Steps.pick(list, "东城区");
        picker.findViewById(R.id.title_bar_right).performClick();
        assertTrue(picker.isFinishing());
        // A complete pick sets RegionId to "86" plus the district code, here 86110101 for 北京市 /
        // 市辖区 / 东城区.
        assertEquals("86110101", Constant.RegionId);
        // The picker's result is forwarded to main by hand. The label then joins province and
        // district and leaves out 市辖区.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京市东城区", ((TextView) main.findViewById(R.id.location_tv)).getText().toString());
    }
}
