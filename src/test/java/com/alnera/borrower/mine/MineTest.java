/*
 * Tests the Mine tab of a freshly logged-in user and the pages under it, such as the profile,
 * repayment plan, station, notifications, settings, avatar and update. mine logs in and waits for
 * the tab's loading dialog, and person opens the profile from the user name. Some tests change the
 * server's state directly with post, as another party would, and then make the app reload. Others
 * step through a form's validation toasts in the order the screen checks its fields, or read saved
 * values back through SPUtils. text and find are small view helpers used throughout.
 */
package com.alnera.borrower.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnera.borrower.AppTest;
import com.alnera.borrower.R;
import com.alnera.borrower.activity.AddressDetailActivity;
import com.alnera.borrower.activity.AdjustMyImageActivity;
import com.alnera.borrower.activity.ContactDataActivity;
import com.alnera.borrower.activity.ContactsRelationActivity;
import com.alnera.borrower.activity.LoginVerificationActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.activity.MyStationActivity;
import com.alnera.borrower.activity.NoRepaymentPlanActivity;
import com.alnera.borrower.activity.NotificationActivity;
import com.alnera.borrower.activity.OptionFeedbackActivity;
import com.alnera.borrower.activity.PersonActivity;
import com.alnera.borrower.activity.RepaymentPlanActivity;
import com.alnera.borrower.activity.SelectAddressActivity;
import com.alnera.borrower.activity.SetActivity;
import com.alnera.borrower.activity.SetPhotoActivity;
import com.alnera.borrower.service.UpdateService;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.tools.SPUtils;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The Mine tab of a logged-in user. */
public class MineTest extends AppTest {

    /**
     * Reads a view's text as a String. The id must name a TextView or a subclass of it, or the
     * cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the latest toast equals text. Calling equals on text avoids a null failure while
     * no toast has been shown yet.
     */
    private void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in and waits for the Mine tab's loan query to finish. */
    private MainActivity mine() {
        MainActivity main = logIn();
        // The Mine tab shows a dialog while its loan query runs; waiting for it to close means
        // Constant.loanStatus is set.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    private PersonActivity person(MainActivity main) {
        main.findViewById(R.id.user_name_tv).performClick();
        return next(main, PersonActivity.class);
    }

    @Test
    public void viewMyAccount() {
        MainActivity main = mine();
        assertTrue(main.findViewById(R.id.user_name_tv).isShown());
        // A new user with no loan has loan status 0.
        assertEquals(0, Constant.loanStatus);
        PersonActivity person = person(main);
        String phone = SPUtils.getStringBykey("userName");
        assertEquals(phone, text(person, R.id.account_tv));
        assertEquals(phone, text(person, R.id.phone_tv));
        // The user has not done real-name authentication, so the auth row shows the auth_no
        // string.
        assertEquals(person.getString(R.string.auth_no), text(person, R.id.auth_tv));
    }

    @Test
    public void noRepaymentPlanWithoutALoan() {
        MainActivity main = mine();
        main.findViewById(R.id.repayment_plan_tv).performClick();
        NoRepaymentPlanActivity none = next(main, NoRepaymentPlanActivity.class);
        // Without a loan, the plan entry opens NoRepaymentPlanActivity, and its ok_tv closes that
        // screen.
        assertTrue(texts(none.getWindow().getDecorView()).contains("暂无还款计划"));
        none.findViewById(R.id.ok_tv).performClick();
        assertTrue(none.isFinishing());
    }

    /** Posts to the backend stand-in as another party would (the back office, another device). */
    private static void post(String path, String form) throws Exception {
        // setDoOutput makes the request a POST. The form is written as UTF-8 bytes exactly as
        // given, so it must already be URL-encoded. Anything other than 200 fails the test, and
        // closing the input stream ends the exchange.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void repaymentPlanOfALoanInRepayment() throws Exception {
        MainActivity main = mine();
        // The userId and token of the logged-in user are appended, so the server applies the
        // changes to this user's loan.
        String session = "&userId=" + Constant.userId + "&token=" + Constant.token;
        post("api/loan/saveLoan", "enterpriseId=1&applyAmount=50000&applyTerm=12&rate=6" + session);
        post("api/loan/updateLoanStatus", "loanStatus=7" + session); // the loan is paid out
        main.getSupportFragmentManager().findFragmentByTag("PERSONAL").onResume(); // back on the Mine tab
        // Waits until the resumed fragment has reloaded the status into Constant; otherwise the
        // plan entry would still act as if there were no loan.
        waitFor(() -> Constant.loanStatus == 7);
        main.findViewById(R.id.repayment_plan_tv).performClick();
        RepaymentPlanActivity plan = next(main, RepaymentPlanActivity.class);
        WebView web = plan.findViewById(R.id.webview);
        assertEquals(server.baseUrl() + "wap/borrower/repaymentPlan?userId=" + Constant.userId, shadowOf(web).getLastLoadedUrl());
        // 4303.32 is the equal-instalment payment for 50000 at 6% a year over 12 months: 50000 ×
        // 0.005 / (1 − 1.005^−12) ≈ 250 / 0.058095 ≈ 4303.32.
        assertTrue(page(web).contains("第1期：应还4303.32元") && page(web).contains("第12期"));
    }

    @Test
    public void myStationLoadsTheUsersPage() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.my_station_tv).performClick();
        MyStationActivity station = next(main, MyStationActivity.class);
        WebView web = station.findViewById(R.id.webview);
        // The station URL carries only userId, with no token, unlike the notices and progress
        // pages.
        assertEquals(server.baseUrl() + "wap/borrower/powerStation?userId=" + Constant.userId, shadowOf(web).getLastLoadedUrl());
        assertTrue(page(web).contains("暂无电站"));
    }

    @Test
    public void notificationsLoadTheUsersPage_andTheErrorPageOnFailure() throws Exception {
        MainActivity main = mine();
        // A saved loan gives the notices page an entry to show.
        post("api/loan/saveLoan", "enterpriseId=1&applyAmount=50000&userId=" + Constant.userId + "&token=" + Constant.token);
        main.findViewById(R.id.notification_fl).performClick();
        NotificationActivity notes = next(main, NotificationActivity.class);
        WebView web = notes.findViewById(R.id.webview);
        String url = server.baseUrl() + "wap/borrower/noticesInfo?userId=" + Constant.userId
                + "&token=" + Constant.token + "&appType=0";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(page(web).contains("已提交申请，审核中"));
        // Calls the WebView's client as if the host lookup had failed; the screen must then load
        // the bundled error page.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
        // open throws IOException when the asset is missing, so this proves that the error page
        // the WebView loads ships with the app.
        notes.getAssets().open("error.html").close();
    }

    @Test
    public void editResidenceAddress() {
        PersonActivity person = person(mine());
        person.findViewById(R.id.address_fl).performClick();
        SelectAddressActivity select = next(person, SelectAddressActivity.class);
        select.findViewById(R.id.title_bar_right).performClick();
        // Saving before all levels are picked is refused with a toast, and the screen stays open.
        assertEquals("地址还没有选完整哦", ShadowToast.getTextOfLatestToast());
        ViewGroup picker = select.findViewById(R.id.apvAddress);
        // The address picker has three levels. find returns the first ListView in depth-first
        // order each time, and idle lets the next level fill after each pick.
        for (int level = 0; level < 3; level++) {
            ListView list = find(picker, ListView.class);
            list.performItemClick(list.getChildAt(0), 0, 0);
            idle();
        }
        select.findViewById(R.id.title_bar_right).performClick();
        waitToast("地址修改成功！");
        assertTrue(select.isFinishing());

        person.findViewById(R.id.address_detail_fl).performClick();
        AddressDetailActivity detail = next(person, AddressDetailActivity.class);
        detail.findViewById(R.id.title_bar_right).performClick();
        idle(); // butterknife lets the next click through
        assertEquals("请输入地址！", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.address_et)).setText("光明路8号");
        // The counter shows characters typed out of 60; the five-character address gives 5/60.
        assertEquals("5/60", text(detail, R.id.count_number_tv));
        detail.findViewById(R.id.title_bar_right).performClick();
        waitToast("地址修改成功！");
        assertTrue(detail.isFinishing());
        ReflectionHelpers.callInstanceMethod(person, "onResume"); // back on the profile page
        // The profile shows the region string that the save stored under "regions", and the check
        // on length rules out an empty value matching an empty key.
        assertEquals(SPUtils.getStringBykey("regions"), text(person, R.id.address_tv));
        assertTrue(text(person, R.id.address_tv).length() > 0);
        assertEquals("光明路8号", text(person, R.id.address_detail_tv));
    }

    @Test
    public void setEmergencyContact_checksInOrder() {
        PersonActivity person = person(mine());
        person.findViewById(R.id.contact_data_fl).performClick();
        ContactDataActivity contact = next(person, ContactDataActivity.class);
        View save = contact.findViewById(R.id.title_bar_right);
        save.performClick();
        assertEquals("请输入联系人姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.name_et)).setText("张三");
        save.performClick();
        assertEquals("请输入联系人手机号！", ShadowToast.getTextOfLatestToast());
        ((TextView) contact.findViewById(R.id.phone_et)).setText("12345");
        save.performClick();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        ((TextView) contact.findViewById(R.id.phone_et)).setText("13912345678");
        save.performClick();
        assertEquals("请选择和联系人的关系！", ShadowToast.getTextOfLatestToast());

        String online = server.baseUrl();
        try {
            // Nothing listens on port 1, so loading the relation list fails. The finally block
            // puts back the real address so that the later steps and tests reach the server.
            System.setProperty("borrower.server", "http://127.0.0.1:1/"); // the relations fail to load
            contact.findViewById(R.id.relation_fl).performClick();
            ContactsRelationActivity failed = next(contact, ContactsRelationActivity.class);
            waitToast("网络异常");
            // With no relations loaded, ok_tv has nothing to pick and the screen stays open.
            failed.findViewById(R.id.ok_tv).performClick(); // nothing to pick
            assertFalse(failed.isFinishing());
        } finally {
            System.setProperty("borrower.server", online);
        }
        contact.findViewById(R.id.relation_fl).performClick();
        ContactsRelationActivity relation = next(contact, ContactsRelationActivity.class);
        // Waits for the relation list to arrive from the server before confirming. ok_tv without a
        // choice then sets 父母.
        waitFor(() -> ReflectionHelpers.getField(relation, "dataList") != null);
        relation.findViewById(R.id.ok_tv).performClick();
        assertEquals("父母", text(contact, R.id.relation_tv));
        save.performClick();
        waitToast("联系人修改成功！");
        // A successful save stores both the relation and the phone under the urgent keys.
        assertEquals("父母", SPUtils.getStringBykey("urgentRelation"));
        assertEquals("13912345678", SPUtils.getStringBykey("urgentPhone"));
    }

    @Test
    public void relationsComeFromTheCache_savingAfterALoginElsewhereEndsTheSession() throws Exception {
        PersonActivity person = person(mine());
        person.findViewById(R.id.contact_data_fl).performClick();
        ContactDataActivity contact = next(person, ContactDataActivity.class);
        contact.findViewById(R.id.relation_fl).performClick();
        ContactsRelationActivity first = next(contact, ContactsRelationActivity.class);
        waitFor(() -> ReflectionHelpers.getField(first, "dataList") != null);

        // another device logs in with the same account
        post("api/user/login", "userName=" + SPUtils.getStringBykey("userName") + "&password=abc123");

        contact.findViewById(R.id.relation_fl).performClick();
        ContactsRelationActivity cached = next(contact, ContactsRelationActivity.class);
        // The second relation screen has its dataList at once, without waiting, so the list comes
        // from the cache and not the server.
        assertTrue(ReflectionHelpers.getField(cached, "dataList") != null); // no server round trip
        cached.findViewById(R.id.ok_tv).performClick();
        ((EditText) contact.findViewById(R.id.name_et)).setText("李四");
        ((TextView) contact.findViewById(R.id.phone_et)).setText("13912345678");
        // The save goes to the server with the old token, which the login elsewhere has replaced.
        // The app then clears Constant.userId, removes the stored token and opens the login
        // screen.
        contact.findViewById(R.id.title_bar_right).performClick();
        waitToast("您在另一台设备已登录，请重新登录！");
        assertEquals(null, Constant.userId);
        assertTrue(!SPUtils.contains(contact, "token"));
        next(contact, LoginVerificationActivity.class);
    }

    @Test
    public void sendFeedback_emptyIsRefused() {
        MainActivity main = mine();
        main.findViewById(R.id.set_fl).performClick();
        SetActivity set = next(main, SetActivity.class);
        set.findViewById(R.id.feedback_fl).performClick();
        OptionFeedbackActivity feedback = next(set, OptionFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("  ");
        feedback.findViewById(R.id.title_bar_right).performClick();
        idle(); // butterknife lets the next click through
        assertEquals("请输入反馈意见！", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedback_et)).setText("希望增加还款提醒");
        // The counter shows characters typed out of 100; the eight-character text gives 8/100.
        assertEquals("8/100", text(feedback, R.id.count_number_tv));
        feedback.findViewById(R.id.title_bar_right).performClick();
        waitToast("反馈成功！");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void changeAvatar_defaultPhotoOrAdjustedAlbumPicture() throws Exception {
        MainActivity main = mine();
        PersonActivity person = person(main);
        person.findViewById(R.id.photo_fl).performClick();
        SetPhotoActivity set = next(person, SetPhotoActivity.class);
        RecyclerView defaults = set.findViewById(R.id.photo_rv);
        // Waits until the four default photos have loaded. Measuring and laying out the list at
        // 480×800 creates the item views, so child 1 exists to be clicked.
        waitFor(() -> defaults.getAdapter().getItemCount() == 4);
        defaults.measure(0, 0);
        defaults.layout(0, 0, 480, 800);
        defaults.getChildAt(1).performClick();
        waitToast("头像修改成功！");
        // Picking the second default stores that image's URL on the server as photoUrl.
        assertEquals(server.baseUrl() + "img/avatar2.png", SPUtils.getStringBykey("photoUrl"));

        // A 300×200 blue PNG is written into the app's pictures folder so that the picker lists
        // it.
        File album = set.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        album.mkdirs();
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(album, "me.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        person.findViewById(R.id.photo_fl).performClick();
        SetPhotoActivity again = next(person, SetPhotoActivity.class);
        again.findViewById(R.id.album_tv).performClick();
        // peek leaves the request in the queue for next, and the same intent is later used to hand
        // back the picker's result.
        Intent request = shadowOf(again).peekNextStartedActivityForResult().intent;
        PictureSelectorActivity selector = next(again, PictureSelectorActivity.class);
        ListView images = find(selector.getWindow().getDecorView(), ListView.class);
        images.performItemClick(images.getChildAt(0), 0, 0);
        shadowOf(again).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        AdjustMyImageActivity adjust = next(again, AdjustMyImageActivity.class);
        // Confirming the adjusted picture uploads it. The new photoUrl is then downloaded and
        // decoded to show that a real image was stored.
        adjust.findViewById(R.id.confirm).performClick();
        waitToast("头像修改成功！");
        String url = SPUtils.getStringBykey("photoUrl");
        try (InputStream in = new URL(url).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertTrue(uploaded.getWidth() > 0);
        }
    }

    @Test
    public void checkForUpdate_downloadsTheNewVersionForTheInstaller() throws Exception {
        MainActivity main = mine();
        // Waits for the startup version check to store IS_NEED_UPDATE before opening settings, so
        // the new-version mark is already known.
        waitFor(() -> SPUtils.contains(main, "IS_NEED_UPDATE"));
        main.findViewById(R.id.set_fl).performClick();
        SetActivity set = next(main, SetActivity.class);
        assertEquals("1.0.0 版", text(set, R.id.version_tv));
        assertEquals(View.VISIBLE, set.findViewById(R.id.newversion_iv).getVisibility());
        set.findViewById(R.id.version_fl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The permissions are granted before ok is tapped, so the download can go on and start
        // UpdateService.
        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.ok_tv).performClick();
        idle();
        Intent start = shadowOf(set).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // Runs UpdateService's work synchronously on the given intent; it is expected to start the
        // installer once the file is written.
        Robolectric.buildIntentService(UpdateService.class, start).create().handleIntent();
        Intent install = shadowOf(set.getApplication()).getNextStartedActivity();
        // The installer gets an APK type, a content URI and a read grant; without
        // FLAG_GRANT_READ_URI_PERMISSION the installer could not open the URI.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = set.getContentResolver().openInputStream(install.getData())) {
            assertTrue(in.readAllBytes().length > 0); // the installer reads the file that the app wrote
        }
    }

    /**
     * Searches depth-first from v and returns the first view of class cls, which may be v itself,
     * or null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
