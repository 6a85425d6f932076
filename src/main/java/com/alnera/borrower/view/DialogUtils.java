/*
 * Creates a loading dialog from a custom style and layout, and schedules delayed dismissal and
 * cancelability changes on an existing dialog through a Handler.
 */
package com.alnera.borrower.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.alnera.borrower.R;

public class DialogUtils {


    /**
     * 得到自定义的progressDialog
     *
     * @param context
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setContentView(R.layout.loading_dialog);// 设置布局
        return loadingDialog;

    }

    /**
     * Dismisses the dialog after 2000 ms and, through diaClick, makes it cancelable after 5000 ms.
     * Both delays count from this call and run on the calling thread's Looper, so the calling
     * thread must have one.
     */
    public static void calceDia(final Dialog dia){
        //关闭Dialog
        new Handler().postDelayed(new Runnable() {
            public void run() {

                dia.dismiss();

            }
            //可以修改dialog出现的时间，单位是毫秒
        }, 2000);
        //调用延迟取消方法
        diaClick(dia);
    }
    public static void diaClick(final Dialog dia){

         /*通过设置延时获取点击事件
     */
        new Handler().postDelayed(new Runnable() {
            public void run() {

                dia.setCancelable(true);

            }
        }, 5000);
    }



}
