/*
 * Besides the setup steps in its class comment, onCreate reports app start to PushAgent and makes
 * the title bar's left button finish the activity. onResume and onPause report page start and end
 * to MobclickAgent under the class's simple name. onDestroy unbinds the views and pops the
 * activity from ScreenManager, mirroring the push done in onCreate.
 */
package com.alnera.borrower.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alnera.borrower.R;
import com.alnera.borrower.view.CustomTitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Activity基类：设置布局、绑定控件、入栈，然后依次调用initInent()和initView()。
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Marked nullable because not every layout has R.id.titleBar; without one it stays null and no
     * back handler is set.
     */
    @Nullable
    @BindView(R.id.titleBar)
    protected CustomTitleBar titleBar;

    protected Activity mContext;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        // Binding must follow setContentView so the views exist, and come before initView so
        // subclasses can use the bound fields there.
        unbinder = ButterKnife.bind(this);
        ScreenManager.getScreenManager().pushActivity(this);
        PushAgent.getInstance(this).onAppStart();
        //标题栏左键默认返回
        if (titleBar != null) {
            titleBar.getTitleBarLeftBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initInent();
        initView();
    }

    public abstract int getLayout();

    public abstract void initView();

    /**
     * 读取intent数据，在initView()之前调用
     */
    protected void initInent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Removes this activity from the ScreenManager stack it joined in onCreate.
        ScreenManager.getScreenManager().popActivity(this);
    }
}
