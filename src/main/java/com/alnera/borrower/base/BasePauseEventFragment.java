/*
 * Subscribes the fragment to the default EventBus only between onResume and onPause; the
 * isRegistered check avoids the exception EventBus throws on a second register.
 */
package com.alnera.borrower.base;

import org.greenrobot.eventbus.EventBus;

/**
 * 只在前台时接收EventBus消息
 */
public abstract class BasePauseEventFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
