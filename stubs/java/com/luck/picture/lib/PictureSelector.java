// Stand-in for PictureSelector (com.luck.picture.lib), written for this project.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: PictureSelector.create(activity).openGallery(..).selectionMode(..).forResult(code)
 * opens PictureSelectorActivity for a result, and obtainMultipleResult reads the picked files
 * from the result data.
 */
public final class PictureSelector {
    static final String EXTRA_RESULT_PATHS = "com.luck.picture.lib.RESULT_PATHS";

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Opens the gallery of the given mime type; this stand-in offers images only. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /** The files picked, in order; empty when the picker was cancelled or data is null. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        if (paths != null) {
            for (String path : paths) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }
}
