// Stand-in for the Baidu OCR SDK (com.baidu.ocr), written for this project.
// The recognition service is not rebuilt. The access token is made here from the keys, and a
// bank card image is not read for its number: the number comes from a text file lying beside
// the image (the image path + ".txt"), whose digits are the card number. An image without one
// is reported as an error, as an unreadable card would be. Answers arrive on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        final String ak, final String sk) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
                    listener.onError(new OCRError("ak and sk are required"));
                } else {
                    listener.onResult(new AccessToken("local." + ak));
                }
            }
        });
    }

    public void recognizeBankCard(final BankCardParams params, final OnResultListener<BankCardResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                File image = params.getImageFile();
                String number = "";
                if (image != null && image.isFile()) {
                    try {
                        number = readDigits(new File(image.getPath() + ".txt"));
                    } catch (IOException e) {
                        // no number beside the image
                    }
                }
                if (number.isEmpty()) {
                    listener.onError(new OCRError("no bank card number recognized"));
                } else {
                    listener.onResult(new BankCardResult(number));
                }
            }
        });
    }

    private static String readDigits(File file) throws IOException {
        StringBuilder digits = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                digits.append(line.replaceAll("\\D", ""));
            }
        } finally {
            reader.close();
        }
        return digits.toString();
    }
}
