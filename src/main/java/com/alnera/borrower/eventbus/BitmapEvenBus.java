/*
 * Event object carrying an Android Bitmap and, optionally, a nick name. The one-argument
 * constructor leaves nickName null, and with no setters the contents are fixed once built.
 */
package com.alnera.borrower.eventbus;

import android.graphics.Bitmap;

public class BitmapEvenBus {

	private Bitmap bitmap;
	private String nickName;
	
	public BitmapEvenBus(Bitmap bitmap){
		this.bitmap = bitmap;
	}
	
	public BitmapEvenBus(Bitmap bitmap, String string){
		this.bitmap = bitmap;
		this.nickName = string;
	}
	
	public Bitmap getBitmap(){return this.bitmap;}

	public String getNickName() {
		return nickName;
	}
	
}
