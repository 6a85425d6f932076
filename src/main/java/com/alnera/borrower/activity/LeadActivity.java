/*
 * Shows a portrait-only intro pager of two drawable pages, and leaves for MainActivity either
 * through the start button or by a long left swipe on the last page. onCreate wires the button,
 * fills the drawable list and then calls initData, which builds the pager and its listeners. The
 * page listener keeps currentItem in step with the pager and shows the button only on the last
 * page. The touch listener reads currentItem to decide on the swipe exit.
 */
package com.alnera.borrower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.alnera.borrower.R;
import com.alnera.borrower.adapter.LeadViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeadActivity extends Activity {

    /**
     * Drawable resource ids, one per page; its size sets the page count.
     */
    private List<Integer> viewPagerList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * No views are ever stored in it; only its length is read, as the page count that marks the
     * last page.
     */
    private ImageView[] imageViews;
    private int currentItem;
    private Button btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_lead);

        btn = (Button)findViewById(R.id.lead_start_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this activity after MainActivity starts, so Back does not return
                // to the intro.
                Intent intent = new Intent(LeadActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Pages have to be added before initData, because imageViews is sized from this list there
        // and never resized.
        viewPagerList.add(R.drawable.guide1);
        viewPagerList.add(R.drawable.guide2);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initData() {

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new LeadViewPagerAdapter(this, viewPagerList));
        viewPager.setOnPageChangeListener(new ViewPagerPageChangeListener());
        if (viewPagerList.size() > 0) {
            currentItem = 0;
            viewPager.setCurrentItem(0);  // 设置第1个页卡 索引号从0开始
        }

        imageViews = new ImageView[viewPagerList.size()];


        viewPager.setOnTouchListener(new View.OnTouchListener() {

            // These fields live on the listener instance, so the DOWN position is still known when
            // the matching UP arrives.
            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endX = event.getX();
                        endY = event.getY();
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point point = new Point();
                        wm.getDefaultDisplay().getSize(point);
                        int screenWidth = point.x;

                        // 在最后一页向左滑动超过屏幕宽度的四分之一时进入主页
                        if (currentItem == imageViews.length - 1) {
                            // Only a leftward drag counts, and it must cover at least a quarter of
                            // the display width (integer division). On a 1080-pixel screen the
                            // limit is 270, so a drag from x=900 to x=600 moves 300 and exits,
                            // while 900 to 700 moves 200 and does not.
                            if ((startX - endX) > 0 && (startX - endX) >= screenWidth / 4) {
                                Intent intent = new Intent(LeadActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        break;
                }

                // Returning false leaves the event unconsumed, so the ViewPager still pages
                // normally.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //记录当前selectedPosition的位置
            currentItem = viewPager.getCurrentItem();
            // With two pages, position 1 shows the button and position 0 hides it; GONE also
            // removes its layout space.
            if (currentItem == imageViews.length - 1) {
                btn.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
