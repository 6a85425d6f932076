/*
 * Decodes a QR code from image bytes handed over by gotoActivity under the "bytes" extra. onCreate
 * turns the bytes into a bitmap, blocks touches on the window and shows the progress dialog. It
 * then passes the bitmap to QRDecode with this activity as the callback. onResultActivity posts
 * TEXT results as a StringEventBus and only logs URI results, then dismisses the dialog and
 * finishes.
 */
package com.alnera.borrower.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;
import com.alnera.borrower.eventbus.StringEventBus;
import com.mylhyl.zxing.scanner.decode.QRDecode;
import com.mylhyl.zxing.scanner.result.URIResult;

import org.greenrobot.eventbus.EventBus;

public class DeCodeActivity extends BasicScannerActivity {
	public static void gotoActivity(Activity context, byte[] bytes) {
		Intent it = new Intent(context, DeCodeActivity.class);
		it.putExtra("bytes", bytes);
		context.startActivity(it);
	}

	@Override
	void onResultActivity(Result result, ParsedResultType typeResult,
			Bundle bundle) {
		Log.e("type", typeResult.name());
		switch (typeResult) {
		case URI:
			URIResult uriResult = (URIResult) bundle
					.getSerializable("SCAN_RESULT");
			Log.e("result", uriResult.getTitle() + "==" + uriResult.getUri());
			break;

		case TEXT:
			Log.e("result", bundle.get("SCAN_RESULT").toString());
			EventBus.getDefault().post(new StringEventBus(bundle.get("SCAN_RESULT").toString()));
			break;
		}
		dismissProgressDialog();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Without extras, or with empty or undecodable bytes, nothing is decoded and no dialog is
		// shown.
		if (null == extras) {
			return;
		}
		byte[] bytes = extras.getByteArray("bytes");
		if (bytes != null && bytes.length > 0) {
			Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (null != bmp) {
				// Touches are blocked while the decode runs; the activity finishes once a result
				// arrives.
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				showProgressDialog();
				QRDecode.decodeQR(bmp, this);
			}
		}
	}
}
