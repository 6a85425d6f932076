/*
 * Robolectric tests of browsing against the test server: the company list and news pages loaded in
 * pages, the company page's agent and bank filters, and the login and authentication gates behind
 * apply. Lists grow through loadMore, which pulls up past the end and waits out the 2 s load
 * delay. Tests then wait on the adapter count. Filter choices are read back from static fields on
 * Constant, and Constant.RegionId is cleared before tests that depend on the located region. One
 * test points the app at a refusing address through the borrower.server system property and
 * restores it in finally.
 */
package com.alnera.borrower.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alnera.borrower.AppTest;
import com.alnera.borrower.R;
import com.alnera.borrower.activity.AuthActivity;
import com.alnera.borrower.activity.CompanyIntroduceActivity;
import com.alnera.borrower.activity.CompanyListActivity;
import com.alnera.borrower.activity.FindDetailActivity;
import com.alnera.borrower.activity.LoginVerificationActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.constant.Constant;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Browsing the partner companies and choosing one; reading the news. */
public class BrowseTest extends AppTest {

    /**
     * Counts adapter items, including the header row where a list has one.
     */
    private static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end and pulls it further up, then lets the 2 s load-more delay pass. */
    private void loadMore(Activity a, RecyclerView rv) {
        // A scroll far beyond any real height lands on the last row whatever the row sizes.
        rv.scrollBy(0, 100000);
        // A negative dy moves the finger up, which is the load-more gesture on the refresh layout.
        Steps.drag(a.findViewById(R.id.refreshLayout), -600);
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    /**
     * Waits until the home page has built its more_company entry before clicking it, because that
     * view only exists once home content has loaded.
     */
    private CompanyListActivity companyList() {
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.more_company) != null);
        main.findViewById(R.id.more_company).performClick();
        return next(main, CompanyListActivity.class);
    }

    @Test
    public void companyListPagesTenAtATimeUnderItsBanner_untilAllAreLoaded() {
        CompanyListActivity list = companyList();
        RecyclerView rv = list.findViewById(R.id.company_rv);
        // 11 rows is the header plus a first page of 10.
        waitFor(() -> rows(rv) == 11 && list.findViewById(R.id.banner) != null); // header + page 1
        // The company list asks for bannerType 2, which gives 2 banner children here.
        assertEquals(2, ((Banner) list.findViewById(R.id.banner)).getChildCount()); // bannerType 2
        loadMore(list, rv);
        // The second page adds the last company: 1 header + 11 companies = 12.
        waitFor(() -> rows(rv) == 12); // header + all 11 companies
        rv.scrollBy(0, 100000);
        idle();
        assertTrue(texts(rv).contains("清源光能有限公司"));
        // Clearing toasts makes sure the "all loaded" toast checked below comes from this pull,
        // not an earlier one.
        ShadowToast.reset();
        loadMore(list, rv);
        assertEquals("数据全部加载完毕", ShadowToast.getTextOfLatestToast());
        // A pull after the last page adds no rows.
        assertEquals(12, rows(rv));
    }

    @Test
    public void choosingAgentAndBankInTheRegion_applyingAsksToLogInThenToAuthenticate() throws Exception {
        // Clearing RegionId makes the list depend on a region taken from the location fix.
        Constant.RegionId = null;
        Steps.standAt(30.26, 120.13); // Hangzhou: only the company's Hangzhou agent serves here
        CompanyListActivity list = companyList();
        // Gives the home page 500 ms of looper time to obtain the location before waiting on the
        // list.
        shadowOf(list.getMainLooper()).idleFor(Duration.ofMillis(500)); // the home page locates meanwhile
        waitFor(() -> texts(list.findViewById(R.id.company_rv)).contains("青禾光伏工程有限公司"));
        // The region id is "86" followed by the fix's area code.
        assertEquals("86330106", Constant.RegionId);
        Steps.tap(list.findViewById(R.id.company_rv), "青禾光伏工程有限公司");
        CompanyIntroduceActivity company = next(list, CompanyIntroduceActivity.class);
        // The company page loads the server's enterpriseInfo page for the tapped company's id 1.
        assertEquals(server.baseUrl() + "wap/borrower/enterpriseInfo?id=1",
                shadowOf((WebView) company.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(page(company.findViewById(R.id.webview)).contains("户用屋顶光伏"));

        company.findViewById(R.id.bank_tv).performClick();
        // A bank cannot be chosen before an agent; a toast says so.
        assertEquals("请先选择合作方", ShadowToast.getTextOfLatestToast());
        company.findViewById(R.id.agent_tv).performClick();
        View agents = popup();
        // Only the Hangzhou agent serves the located region.
        assertEquals(Arrays.asList("青禾杭州服务中心"), texts(agents));
        Steps.tap(agents, "青禾杭州服务中心");
        idle();
        // Picking an agent stores its id and name in Constant for the later application.
        assertEquals("101", Constant.selectEnterpriseId);
        assertEquals("青禾杭州服务中心", Constant.selectEnterpriseName);

        company.findViewById(R.id.bank_tv).performClick();
        View banks = popup();
        // The bank list follows the chosen agent.
        assertEquals(Arrays.asList("中国工商银行", "中国农业银行"), texts(banks));
        Steps.tap(banks, "中国农业银行");
        idle();
        assertEquals("2", Constant.selectBankId);
        assertEquals("ABC", Constant.selectBankType);
        assertTrue(texts(company.getWindow().getDecorView()).containsAll(Arrays.asList("青禾杭州服务中心", "中国农业银行")));
        company.findViewById(R.id.apply_btn).performClick();
        // Apply first sends a logged-out user to login. After logIn, the same button leads to
        // AuthActivity because the user has not yet authenticated.
        next(company, LoginVerificationActivity.class); // logged out
        logIn();
        company.findViewById(R.id.apply_btn).performClick();
        next(company, AuthActivity.class); // not yet authenticated
    }

    /** Waits for the filter window that the last tap asked the server for, and gives its list. */
    private View popup() {
        // Waits until the app's latest popup is showing and its RecyclerView has laid out at least
        // one row, which happens once the server's list has arrived.
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && ((RecyclerView) p.getContentView()).getChildCount() > 0;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void newsPagesUntilAllAreLoaded_andATapOpensThatNewsPage() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Kept so that finally can restore the real server however the test ends.
        String online = server.baseUrl();
        RecyclerView rv;
        try {
            // Port 1 refuses connections, so the first news page fails and the wrong view is
            // shown.
            System.setProperty("borrower.server", "http://127.0.0.1:1/"); // the first page fails
            main.findViewById(R.id.tab_find).performClick();
            idle();
            // The news list lives in the fragment tagged "FIND".
            View find = main.getSupportFragmentManager().findFragmentByTag("FIND").getView();
            waitFor(() -> find.findViewById(R.id.wrong).isShown());
            System.setProperty("borrower.server", online);
            rv = find.findViewById(R.id.recyclerview);
            // The property is already back to the real server, so this pull-up fetches the first
            // page.
            loadMore(main, rv); // pulling up then fetches it
        } finally {
            System.setProperty("borrower.server", online);
        }
        waitFor(() -> rows(rv) == 10);
        loadMore(main, rv);
        // The second page holds the last 2 news items, for 12 rows in all.
        waitFor(() -> rows(rv) == 12);
        ShadowToast.reset();
        loadMore(main, rv);
        assertEquals("数据全部加载完毕", ShadowToast.getTextOfLatestToast());
        // Scrolling first makes the holder at position 11 exist; findViewHolderForAdapterPosition
        // only returns laid-out rows.
        rv.scrollToPosition(11);
        idle();
        View last = rv.findViewHolderForAdapterPosition(11).itemView;
        last.performClick();
        FindDetailActivity detail = next(main, FindDetailActivity.class);
        // The last row opens news id 12 on the server's newsInfo page.
        assertEquals(server.baseUrl() + "wap/borrower/newsInfo?id=12",
                shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(page(detail.findViewById(R.id.webview)).contains("电网验收常见问题汇总"));
    }
}
