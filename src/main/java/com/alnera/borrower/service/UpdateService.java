/*
 * Downloads the installer from the address saved under UPDATEINFO_URL in preferences, writes it to
 * update.apk in app storage, then starts the system installer on that file. The work runs on the
 * IntentService worker thread, so the blocking execute call is allowed there. A non-2xx status or
 * any IOException logs and returns before the install intent is built, so the installer is only
 * started after a complete copy.
 */
package com.alnera.borrower.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.alnera.borrower.tools.SPUtils;
import com.socks.okhttp.plus.OkHttpProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包（地址为SP中的UPDATEINFO_URL），下载完成后交给系统安装
 */
public class UpdateService extends IntentService {
    private static final String TAG = "UpdateService";

    public UpdateService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = SPUtils.getStringBykey("UPDATEINFO_URL");
        File dir = getExternalFilesDir(null);
        // The external app files directory can be null when that storage is unavailable, so the
        // internal files directory is used instead; the fixed name means each download overwrites
        // the previous one.
        File apk = new File(dir != null ? dir : getFilesDir(), "update.apk");
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = OkHttpProxy.getInstance().newCall(request).execute();
            // This inner finally closes the response on every path, including the early return for
            // a failed status, which releases the connection.
            try {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "download failed: " + response.code());
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(apk);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "download failed", e);
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The file is shared as a content URI whose authority is the package name plus
        // .fileprovider, which must match a provider authority the app declares or getUriForFile
        // throws; the read-permission flag lets the installer open it, and NEW_TASK is needed
        // because a service has no task to start an activity in.
        install.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
