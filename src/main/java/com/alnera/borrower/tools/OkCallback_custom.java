/*
 * Wraps an OkHttp callback so callers get results on the main thread. The constructor may show a
 * loading dialog; onResponse reads the body on the network thread and posts to a main-looper
 * Handler, where the dialog is dismissed, an optional WrongNet view is set to 0 after a reply or 1
 * after an error, and the JSON code chooses between onSuccess and onFailure. Subclasses implement
 * only the two abstract methods; setNoNet and setShowWrongToast take effect only if called before
 * the reply is handled.
 */
package com.alnera.borrower.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.view.DialogUtils;
import com.alnera.borrower.view.WrongNet;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 网络请求回调，结果在主线程返回。
 * code 2：提示msg，onFailure(2)；code 3：账号在别处登录，清除登录信息，onFailure(3)；
 * 其他返回内容（包括没有code的）：onSuccess(body)；网络或HTTP错误：onFailure(HTTP状态码或-1)。
 */
public abstract class OkCallback_custom implements Callback {

    private final Context context;
    /**
     * Main-looper handler, so both abstract callbacks and all view work run on the UI thread
     * instead of the OkHttp worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private WrongNet wrongNet;
    private boolean showWrongToast = true;

    public OkCallback_custom(Context context) {
        this(context, true);
    }

    /**
     * @param showDialog 请求期间是否显示加载中弹窗
     */
    public OkCallback_custom(Context context, boolean showDialog) {
        this.context = context;
        // The dialog is shown only for an Activity that is not finishing, because a dialog needs
        // an activity window; otherwise dialog stays null and dismissDialog does nothing.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = DialogUtils.createLoadingDialog(context);
            dialog.show();
        }
    }

    public abstract void onSuccess(String response);

    public abstract void onFailure(int code);

    /**
     * 网络错误时显示在wrongNet上
     */
    public OkCallback_custom setNoNet(WrongNet wrongNet) {
        this.wrongNet = wrongNet;
        return this;
    }

    /**
     * 是否提示服务器返回的错误信息
     */
    public void setShowWrongToast(boolean showWrongToast) {
        this.showWrongToast = showWrongToast;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        deliverError(-1);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            // Non-2xx replies are closed here to free the connection and reported with their HTTP
            // status, e.g. a 500 reaches onFailure(500).
            response.close();
            deliverError(response.code());
            return;
        }
        final String body;
        try {
            // string() blocks, so the body is read here on the network thread; a read error takes
            // the same path as a failed call and ends in onFailure(-1).
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (wrongNet != null) {
                    wrongNet.setErrorType(0);
                }
                handleBody(body);
            }
        });
    }

    private void handleBody(String body) {
        int code = 0;
        String msg = null;
        try {
            JsonElement element = new Gson().fromJson(body, JsonElement.class);
            // A body that is not a JSON object, or has no primitive code, leaves code at 0 and
            // goes to onSuccess; e.g. {"code":"x"} throws NumberFormatException in getAsInt and
            // also ends in onSuccess.
            JsonObject json = element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
            JsonElement codeElement = json == null ? null : json.get("code");
            if (codeElement != null && codeElement.isJsonPrimitive()) {
                code = codeElement.getAsInt();
                JsonElement msgElement = json.get("msg");
                msg = msgElement != null && msgElement.isJsonPrimitive() ? msgElement.getAsString() : null;
            }
        } catch (JsonParseException | NumberFormatException e) {
            code = 0;
        }
        if (code == 2) {
            if (showWrongToast) {
                T.showShort(context, msg);
            }
            onFailure(2);
        } else if (code == 3) {
            //账号在另一台设备登录
            Constant.userId = null;
            // Clears every saved preference, not only the login keys.
            SPUtils.clear(context);
            T.showShort(context, "您在另一台设备已登录，请重新登录！");
            onFailure(3);
        } else {
            onSuccess(body);
        }
    }

    private void deliverError(final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (wrongNet != null) {
                    wrongNet.setErrorType(1);
                }
                onFailure(code);
            }
        });
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
    }
}
