package com.alnera.borrower.loan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnera.borrower.AppTest;
import com.alnera.borrower.R;
import com.alnera.borrower.activity.AuthActivity;
import com.alnera.borrower.activity.BindCardActivity;
import com.alnera.borrower.activity.CompanyIntroduceActivity;
import com.alnera.borrower.activity.CompanyListActivity;
import com.alnera.borrower.activity.DeCodeActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.activity.SalemanInputActivity;
import com.alnera.borrower.activity.ScannerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Steps shared by the salesman, loan and breakdown tests: a real-name user, pictures and the QR scan. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class LoanSteps extends AppTest {
    protected static final String CARD = "6216610000001233"; // a card of the first bank that the chosen company offers
    private static long pictureTime = System.currentTimeMillis();

    /** The permissions the screens ask for are granted, so AndPermission goes straight on. */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A new user who passes real-name authentication through the Home tab's apply entry and AuthActivity. */
    protected MainActivity authenticate() {
        MainActivity main = logIn();
        authenticate(main, R.id.apply, CARD);
        return main;
    }

    /** The Home tab's apply entry → company list → the third company, its first agent and bank → BindCardActivity. */
    protected BindCardActivity toBindCard(MainActivity main) {
        return next(applyAtCompany(main), BindCardActivity.class);
    }

    /** The Home tab's apply entry → company list → the third company, its first agent and bank → apply. */
    protected CompanyIntroduceActivity applyAtCompany(MainActivity main) {
        main.findViewById(R.id.tab_first).performClick();
        idle();
        main.findViewById(R.id.apply).performClick();
        return applyAt(next(main, CompanyListActivity.class), 3);
    }

    /** An image file in the folder the picture picker lists, newer than any before it. */
    protected File picture(String name, Bitmap bitmap) {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        file.setLastModified(pictureTime += 2000);
        return file;
    }

    protected File picture(String name) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 120, 200));
        return picture(name, b);
    }

    /** Picks the newest picture in the picker that {@code from} opened and hands the result back. */
    protected void pickNewest(Activity from) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity(); // the same start, also listed among plain starts
        PictureSelectorActivity picker = launch(PictureSelectorActivity.class, request.intent);
        ListView list = findList(picker.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** A salesman of the server data, as the QRInfo JSON that the salesman's QR code carries. */
    protected static String salesmanJson(int index) {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                LoanSteps.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        return data.getAsJsonArray("salesmen").get(index).toString();
    }

    /** Scans a QR picture of {@code text}: scan → ScannerActivity's album → picker → DeCodeActivity. */
    protected void scan(SalemanInputActivity input, String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap qr = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        picture("qr", qr);
        input.findViewById(R.id.scan_ll).performClick();
        ScannerActivity scanner = next(input, ScannerActivity.class);
        scanner.findViewById(R.id.album_tv).performClick();
        pickNewest(scanner);
        DeCodeActivity decode = next(scanner, DeCodeActivity.class);
        waitFor(decode::isFinishing);
    }
}
