/*
 * Keeps each subclass instance subscribed to the default EventBus from onCreate until onDestroy,
 * even while stopped; a subclass needs at least one @Subscribe method, or register throws.
 */
package com.alnera.borrower.base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建到销毁期间都接收EventBus消息（在后台时也接收）
 */
public abstract class BaseEventActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
