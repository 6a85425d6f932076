/*
 * A confirmation screen whose exit button posts a StringEventBus carrying "exit" on the default
 * EventBus and then closes itself; the logout itself is done by the subscriber. The ButterKnife
 * binding made in onCreate is released in onDestroy.
 */
package com.alnera.borrower.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alnera.borrower.R;
import com.alnera.borrower.eventbus.StringEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出登录提示：确认后由SetActivity退出登录
 */
public class ExitPromptActivity extends Activity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_prompt);
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.exit_tv)
    void OnClick() {
        // SetActivity logs out on any StringEventBus.
        EventBus.getDefault().post(new StringEventBus("exit"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
