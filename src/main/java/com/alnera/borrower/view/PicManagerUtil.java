/*
 * Loads an image file as a downsampled Bitmap in two passes: the first reads only the dimensions,
 * and the second decodes the pixels with a power-of-two sample size.
 */
package com.alnera.borrower.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PicManagerUtil {

	public static Bitmap decodeFile(File f){
	    Bitmap b = null;
	    final int IMAGE_MAX_SIZE = 1024; //最大的尺寸   
	    try {
	        //Decode image size
	        BitmapFactory.Options o = new BitmapFactory.Options();
	        o.inJustDecodeBounds = true;

	        FileInputStream fis = new FileInputStream(f);
	        BitmapFactory.decodeStream(fis, null, o);
	        fis.close();
	        int scale = 1;
	        if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) { 
	            // The sample size is 2 raised to round(log2(largest side / 500)). For example,
	            // 4000/500 = 8 gives 2^3 = 8, decoding a 500-pixel side. Images whose sides are
	            // all within 1024 keep scale 1.
	            scale = (int) Math.pow(2, (int) Math.round(Math.log(500/(double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));    
	        }

	        //Decode with inSampleSize
	        BitmapFactory.Options o2 = new BitmapFactory.Options();
	        o2.inSampleSize = scale;
	        fis = new FileInputStream(f);
	        b = BitmapFactory.decodeStream(fis, null, o2);
	        fis.close();
	    } catch (IOException e) {
			e.printStackTrace();
		}
	    return b;
	}
}
