/*
 * Shows the splash layout locked to portrait, then sends the user on. A boolean flag in the "VCZS"
 * preferences file picks the path. On the first launch the flag is cleared and the guide screen
 * opens at once. On later launches the handler posts goHome after SPLASH_DELAY_MILLIS, which opens
 * the main screen and finishes this one. Apart from that flow, onResume stores the path of any
 * data URI carried by the launching intent.
 */
package com.alnera.borrower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.alnera.borrower.R;
import com.alnera.borrower.tools.SPUtils;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {
    private TextView tv;
    /**
     * Created during field initialisation on the main thread, so the delayed goHome also runs on
     * the main thread.
     */
    private Handler handler = new Handler();

    /*闪屏停留时间1秒*/
    private static final long SPLASH_DELAY_MILLIS = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);

        // Turns off the analytics library's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);

        SharedPreferences sp = getSharedPreferences("VCZS", Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install takes the guide branch.
        boolean is_lead = sp.getBoolean("IS_FIRST_LEAD", true);
        if(is_lead){
            SharedPreferences.Editor editor = sp.edit();//创建编辑对象
            editor.putBoolean("IS_FIRST_LEAD", false);//存储是否第一次进入app
            // commit writes synchronously, so the flag is stored before the guide screen starts.
            // Because it is cleared before the guide is shown, the guide is skipped next time even
            // if the user leaves it early.
            editor.commit();
            startActivity(new Intent(this, LeadActivity.class));
            finish();
        }else {

            /*创建倒计时器*/
            new MyCountDownTimer(SPLASH_DELAY_MILLIS, 1000).start();

            /*延迟跳转页面*/
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goHome();
                }
            }, SPLASH_DELAY_MILLIS);
        }

    }

    /*页面跳转*/
    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    class MyCountDownTimer extends CountDownTimer {

        /**
         * 参数 millisInFuture 表示以「 毫秒」为单位倒计时的总数
         * 例如 millisInFuture = 1000表示1秒
         * countDownInterval=1000 表示 时间间隔为1000  即 1 秒后执行 onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//执行 millisInFuture / countDownInterval 次

        }

        @Override
        public void onFinish() {

        }
    }

     @Override
     protected void onResume() {
         super.onResume();
         // Runs on every resume, not only after onCreate, so the URI path is written under
         // "IS_UPLOAD_FILE" each time the screen comes back with that intent.
         if (getIntent().getData() != null){
             SPUtils.put(this,"IS_UPLOAD_FILE",getIntent().getData().getPath());
         }
     }

     @Override
     protected void onPause() {
         super.onPause();
     }

     @Override
     protected void onDestroy() {
         super.onDestroy();
         // Back during the delay closes the splash; the main screen is then not started.
         handler.removeCallbacksAndMessages(null);
     }
 }
