// Stand-in for the OliveApp image capture / liveness SDK (com.oliveapp), written for this
// project. It detects no face, action or card: the picture comes from the device's camera app
// (MediaStore.ACTION_IMAGE_CAPTURE, its preview bitmap) and is handed on as JPEG bytes.
package com.oliveapp.libimagecapture;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

public abstract class ImageCaptureActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    /** Gets the picture; the screen finishes afterwards. */
    protected abstract void onImageCaptured(byte[] jpeg);

    /** Gets why no picture was taken; the screen finishes afterwards. */
    protected abstract void onCaptureFailed(String reason, String errorCode);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            capture();
        }
    }

    private void capture() {
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (SecurityException e) {
            // the app declares the camera permission and it is not granted yet
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            fail("no camera", "2");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture();
        } else {
            fail("camera permission denied", "3");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (picture == null) {
            fail("capture cancelled", "1");
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        onImageCaptured(jpeg.toByteArray());
        finish();
    }

    private void fail(String reason, String errorCode) {
        onCaptureFailed(reason, errorCode);
        finish();
    }
}
