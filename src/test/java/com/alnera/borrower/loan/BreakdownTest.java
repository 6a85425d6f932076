/*
 * Robolectric tests of reporting a power outage through customer service. The report needs a
 * salesman recorded first, entered by scan on the Mine tab, and the test sees it refused without
 * one. The report screen caps the question at 500 characters and accepts four pictures, each
 * uploaded as it is picked. The test watches each upload through the state of the screen's
 * AddPicInfo list: 0 after a refused upload, 2 once uploaded. After submit, the server's stored
 * breakdowns are read by reflection to check the type, text and picture URLs that were sent.
 */
package com.alnera.borrower.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnera.borrower.R;
import com.alnera.borrower.activity.CustomServiceActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.activity.NoElectricityActivity;
import com.alnera.borrower.activity.SalemanInputActivity;
import com.alnera.borrower.entity.AddPicInfo;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Reporting a power outage or a station breakdown through customer service. */
public class BreakdownTest extends LoanSteps {

    /**
     * Opens customer service from the home tab and waits until its loading dialog closes, so later
     * clicks act on a loaded screen.
     */
    private CustomServiceActivity customService(MainActivity main) {
        main.findViewById(R.id.tab_first).performClick();
        idle();
        main.findViewById(R.id.custom_service).performClick();
        CustomServiceActivity service = next(main, CustomServiceActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return service;
    }

    @Test
    public void reportPowerOutage() throws Exception {
        MainActivity main = logIn();
        CustomServiceActivity none = customService(main);
        // Without a recorded salesman the outage entry shows a toast and opens nothing.
        none.findViewById(R.id.no_electricity).performClick();
        assertEquals("请您先录入业务员信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());

        main.findViewById(R.id.tab_mine).performClick();
        idle();
        main.findViewById(R.id.saleman_msg_fl).performClick();
        SalemanInputActivity input = next(main, SalemanInputActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // scan fills the salesman form from the JSON built by salesmanJson(1); the submit closes
        // the screen once the server accepts.
        scan(input, salesmanJson(1));
        input.findViewById(R.id.submit_btn).performClick();
        waitFor(input::isFinishing);

        CustomServiceActivity service = customService(main);
        service.findViewById(R.id.no_electricity).performClick();
        NoElectricityActivity report = next(service, NoElectricityActivity.class);
        // Submit stays disabled until the report has content.
        assertFalse(report.findViewById(R.id.submit).isEnabled());
        StringBuilder text = new StringBuilder();
        // 70 repeats of an 8-character phrase make 560 characters; the field keeps the first 500.
        for (int i = 0; i < 70; i++) {
            text.append("停电已有两天了，");
        }
        EditText question = report.findViewById(R.id.question);
        question.setText(text);
        assertEquals(500, question.length());
        // The counter shows the capped length against the 500 limit.
        assertEquals("500/500", ((TextView) report.findViewById(R.id.text_num)).getText().toString());
        RecyclerView slots = report.findViewById(R.id.rv);
        List<AddPicInfo> pics = ReflectionHelpers.getField(report, "addPicInfoList");
        // an empty picture is refused by the server; its slot takes another one
        File empty = picture("empty");
        long newest = empty.lastModified();
        new FileOutputStream(empty).close();
        empty.setLastModified(newest);
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickNewest(report);
        waitFor(() -> "请选择要上传的文件".equals(ShadowToast.getTextOfLatestToast()));
        // A refused upload leaves the slot at state 0, so it can take another picture.
        assertEquals(0, pics.get(0).getState());
        // Deleting the empty file keeps it from being picked again by the loop.
        empty.delete();
        for (int i = 0; i < 4; i++) {
            picture("fault" + i);
            slots.findViewHolderForAdapterPosition(i).itemView.performClick();
            pickNewest(report);
        }
        // Each of the 4 slots must reach state 2 (uploaded) before submit.
        waitFor(() -> pics.stream().allMatch(p -> p.getState() == 2));
        report.findViewById(R.id.submit).performClick();
        waitFor(report::isFinishing);
        assertEquals(report.getString(R.string.upload_suc), ShadowToast.getTextOfLatestToast());

        // The server's private breakdowns list holds what the report sent. Exactly one record,
        // with type "1" for an outage, the full 500-character text and an uploaded URL in
        // picture4.
        List<JsonObject> stored = ReflectionHelpers.getField(server, "breakdowns");
        assertEquals(1, stored.size());
        JsonObject saved = stored.get(0);
        assertEquals("1", saved.get("breakDownType").getAsString());
        assertEquals(question.getText().toString(), saved.get("content").getAsString());
        assertTrue(saved.get("picture4").getAsString().startsWith(server.baseUrl() + "upload/"));
    }
}
