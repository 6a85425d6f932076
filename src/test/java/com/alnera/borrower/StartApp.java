/*
 * Walks the first-run path by handing each screen's last started intent to the next activity, and
 * takes a snapshot after each step. show walks the visible view tree for its texts and draws the
 * decor view into a bitmap. That drawing needs the native graphics mode and the fixed screen size
 * declared on the class; without them the view has no real pixels or size to capture.
 */
package com.alnera.borrower;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alnera.borrower.activity.LeadActivity;
import com.alnera.borrower.activity.MainActivity;
import com.alnera.borrower.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: `mvn -q test -Dtest=StartApp`. Launches SplashActivity with the backend stand-in on
 * 127.0.0.1, goes through the first-run guide to MainActivity, prints the screen's texts and writes
 * target/start-*.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        LeadActivity lead = next(splash, LeadActivity.class);
        show(lead, "target/start-guide.png");
        ((ViewPager) lead.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The page change is posted to the main thread, so it has to run before the second
        // snapshot.
        idle();
        show(lead, "target/start-guide2.png");
        lead.findViewById(R.id.lead_start_btn).performClick();
        MainActivity main = next(lead, MainActivity.class);
        // Forty 50 ms sleeps, each followed by an idle, give the home page about two seconds of
        // real time. In that time its network replies can arrive and be posted to the main thread,
        // which an idle alone would not wait for.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            idle();
        }
        show(main, "target/start-screen.png");
    }

    private void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        for (String t : texts(root)) {
            System.out.println("   " + t);
        }
        // The bitmap takes the decor view's laid-out size. At w360dp-h640dp and xhdpi (density 2),
        // that is about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen written to " + png);
    }
}
