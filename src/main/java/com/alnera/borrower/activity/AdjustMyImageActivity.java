/*
 * Shows a picture passed in as serialized bytes and lets the user move it with one or more
 * fingers, rotate it, go back, or confirm it. All image logic lives in
 * AdjustMyInfoImageController. The activity only routes input: touches on the image and clicks on
 * the back, confirm and rotate views go to the controller, and public getImageView, getRect and
 * setImageMatrix expose the image view. The bitmap is decoded once in onCreate, while onStart
 * builds a fresh controller and rewires the views each time it runs. The activity registers with
 * ScreenManager when created, unregisters when stopped, and reports page start and end to Umeng
 * analytics on resume and pause.
 */
package com.alnera.borrower.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alnera.borrower.R;
import com.alnera.borrower.base.ScreenManager;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.controller.AdjustMyInfoImageController;
import com.alnera.borrower.entity.SerializableData;
import com.alnera.borrower.tools.BytesBitmapUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class AdjustMyImageActivity extends Activity {

    private AdjustMyInfoImageController controller;

    /**
     * Decoded once in onCreate and reused by every controller that onStart creates.
     */
    private Bitmap bitmap;

    private ImageView screenshot_imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.adjust_my_info_view_image);
        ScreenManager.getScreenManager().pushActivity(this);
        PushAgent.getInstance(this).onAppStart();

        //获取传递的数据
        Intent intent = getIntent();
        //反序列化对象
        SerializableData serializableData = (SerializableData) intent.getSerializableExtra(Constant.IMAGE);
        // Expects the Constant.IMAGE extra to hold a SerializableData whose byte data decodes to a
        // bitmap.
        bitmap = BytesBitmapUtil.getBitmap(serializableData.getBitmap());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new controller replaces any earlier one whenever the activity starts again, and
        // initView hands it the views again.
        controller = new AdjustMyInfoImageController(this);
        controller.setBitmap(bitmap);
        initView();
    }

    private void initView() {
        ButtonOnClickListener buttonListener = new ButtonOnClickListener();
        ImageOnTouchListener imgListener = new ImageOnTouchListener();

        ImageView back_iBtn = (ImageView) findViewById(R.id.back_iBtn);
        back_iBtn.setOnClickListener(buttonListener);

        screenshot_imageView = (ImageView) findViewById(R.id.imageView);
        screenshot_imageView.setImageBitmap(bitmap);
        screenshot_imageView.setOnTouchListener(imgListener);

        ImageView btn_confirm = (ImageView) findViewById(R.id.confirm);
        btn_confirm.setOnClickListener(buttonListener);

        ImageView btn_rotate = (ImageView) findViewById(R.id.rotate);
        btn_rotate.setOnClickListener(buttonListener);

        // The controller's resources are initialized only after the bitmap and all listeners are
        // in place.
        controller.initResource();
    }

    private class ImageOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking drops the pointer-index bits. For example, a second finger going down
            // reports 0x105, which masks to 5, ACTION_POINTER_DOWN.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    controller.onTouchDown(event);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    controller.onTouchPointerDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    controller.onTouchMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger calls setMode, whether or not it is the last one down.
                    controller.setMode();
                    break;
            }
            // CheckView runs after every event, including ones no case handles, such as
            // ACTION_CANCEL.
            controller.CheckView();
            // Returning true claims the gesture, so the view keeps receiving the following move
            // and up events.
            return true;
        }

    }

    private class ButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_iBtn:
                    controller.backEditPageActivity();
                    break;
                case R.id.confirm:
                    controller.gotoConfirmActivity();
                    break;
                case R.id.rotate:
                    controller.rotateImageView();
                    break;
                default:
                    break;
            }
        }

    }

    public ImageView getImageView(){
        return screenshot_imageView;
    }


    public Rect getRect(){
        // Bounds of the drawable itself, not of the view; an image must already be set, as
        // initView does.
        return screenshot_imageView.getDrawable().getBounds();
    }


    public void setImageMatrix(Matrix matrix){
        screenshot_imageView.setImageMatrix(matrix);
    }

    /**
     * 界面停止运行执行相关操作
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters from ScreenManager on stop rather than on destroy.
        ScreenManager.getScreenManager().popActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name and session calls here pair with the end and pause calls in onPause.
        MobclickAgent.onPageStart("AdjustMyImageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdjustMyImageActivity");
        MobclickAgent.onPause(this);

    }
}
