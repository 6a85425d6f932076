/*
 * Counts down on a verification-code button: the CountDownTimer base calls onTick at each
 * interval, which disables the button and shows the remaining whole seconds. When the time runs
 * out, onFinish restores the send text and makes the button clickable again. Both callbacks use
 * the Context kept by the constructor to resolve the text color.
 */
package com.alnera.borrower.tools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.alnera.borrower.R;

public  class TimeCount extends CountDownTimer {
    private Context context;
    TextView getVerficationBtn;

    public TimeCount(Context context, TextView btn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        this.context = context;
        this.getVerficationBtn = btn;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        getVerficationBtn.setText("发送验证码");
        getVerficationBtn.setClickable(true);
        getVerficationBtn.setTextColor(context.getResources().getColor(R.color.color_fc9a20));
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        getVerficationBtn.setClickable(false);
        getVerficationBtn.setTextColor(context.getResources().getColor(R.color.color_fc9a20));
        // Integer division truncates, so 59999 ms remaining shows 59秒.
        getVerficationBtn.setText(millisUntilFinished / 1000 + "秒");
    }
}
