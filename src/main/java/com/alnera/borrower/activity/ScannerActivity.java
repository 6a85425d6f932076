/*
 * Lets the user pick one gallery image with PictureSelector, decodes it to a Bitmap, hands its
 * bytes to DeCodeActivity and then closes. The result hook inherited from BasicScannerActivity
 * only finishes the screen. Results are matched by request code, so only the gallery pick is
 * processed.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alnera.borrower.R;
import com.alnera.borrower.tools.BytesBitmapUtil;
import com.alnera.borrower.view.CustomTitleBar;
import com.alnera.borrower.view.PicManagerUtil;

import java.io.File;
import java.util.List;

/**
 * 扫描业务员二维码：从相册选取含二维码的图片，交给DeCodeActivity识别（识别出的文本以StringEventBus发出）
 */
public class ScannerActivity extends BasicScannerActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private static final int CHOOSE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.getTitleBarLeftBtn().setOnClickListener(this);
        findViewById(R.id.album_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.album_tv:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other requests are ignored, and the screen stays open.
        if (requestCode != CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Only the first item is used; single selection mode is requested, and an empty list
        // returns.
        if (selectList.size() == 0) {
            return;
        }
        Bitmap bitmap = PicManagerUtil.decodeFile(new File(selectList.get(0).getPath()));
        // If the file cannot be decoded, nothing is sent and the screen stays open.
        if (bitmap == null) {
            return;
        }
        // The bitmap travels as bytes from BytesBitmapUtil.getBytes. The screen finishes right
        // after, so going back does not return here.
        DeCodeActivity.gotoActivity(this, BytesBitmapUtil.getBytes(bitmap));
        finish();
    }

    /**
     * Pictures are decoded by DeCodeActivity; this screen has no camera preview of its own.
     */
    @Override
    void onResultActivity(Result result, ParsedResultType type, Bundle bundle) {
        finish();
    }
}
