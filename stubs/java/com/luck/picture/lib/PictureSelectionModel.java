// Stand-in for PictureSelector (com.luck.picture.lib), written for this project.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Options of one pick, sent to the picker activity.
 */
public class PictureSelectionModel {
    private final Activity mActivity;
    private int mSelectionMode = PictureConfig.SINGLE;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel selectionMode(int mode) {
        mSelectionMode = mode;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelector.EXTRA_SELECTION_MODE, mSelectionMode);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
