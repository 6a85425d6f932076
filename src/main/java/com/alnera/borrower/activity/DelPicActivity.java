/*
 * Shows the picture at the "filepath" extra and lets the user delete it after confirming. The
 * title bar's right button opens a centered popup and dims the window to 0.3 alpha. Cancel or a
 * touch outside dismisses the popup, and the dismiss listener restores full alpha. Confirming
 * returns result code 1 with the "position" it was started with, then finishes.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.GlideApp;
import com.alnera.borrower.view.CustomTitleBar;

/**
 * 删除图片
 */
public class DelPicActivity extends BaseActivity {
    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Index from the starting intent, -1 when absent; returned unchanged on confirm.
     */
    private int position;

    @Override
    public void initView() {
        // The popup is built before the right button's listener is set, so the button never sees a
        // null popupWindow.
        initPopwindow();

        String filepath = getIntent().getStringExtra("filepath");
        position = getIntent().getIntExtra("position", -1);

        GlideApp.with(mContext).load(filepath).into(imageView);

        titleBar.getTitleBarRightBtn().setBackgroundResource(R.drawable.del_pic_bg);
        titleBar.getTitleBarRightBtn().setGravity( Gravity.CENTER );

        titleBar.getTitleBarRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStart();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_del_pic;
    }


    //创建popupWindow
    private void initPopwindow() {

        //加载一个view
        LayoutInflater myInflater = LayoutInflater.from(mContext);
        // Inflated with no parent; its size comes from the PopupWindow constructor below.
        contentView = myInflater.inflate(R.layout.popwindow_del_pic, null, false);

        //取消删除
        TextView cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //确认删除
        TextView okTv = (TextView) contentView.findViewById(R.id.ok_tv);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also triggers the dismiss listener, restoring window alpha
                // before finish.
                popupWindow.dismiss();

                Intent intent = new Intent();
                intent.putExtra("position", position);
                // Result code 1 marks a confirmed delete; leaving without confirming sets no
                // result here.
                setResult(1, intent);
                finish();
            }
        });

        //获取屏幕宽度
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Popup width is the screen width less AppUtil.dip2px(14) on each side; if that returns 42
        // on a 1080-pixel screen, the width is 1080 - 84 = 996.
        int widthVaule = metric.widthPixels - AppUtil.dip2px(14) * 2;// 弹窗宽度（像素）
        popupWindow = new PopupWindow(contentView, widthVaule, WindowManager.LayoutParams.WRAP_CONTENT);

        //使其聚焦
        popupWindow.setFocusable(true);
        //设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 设置允许点击
        popupWindow.setTouchable(true);

        // 添加关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变化
                AppUtil.backgroundAlpha(mContext, 1f);

            }
        });
    }

    private void popupWindowStart() {
        // 参数1：parent 父View；参数2：显示位置；参数3，4：x，y偏移
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // 设置背景颜色变化
        AppUtil.backgroundAlpha(this, 0.3f);

    }
}
