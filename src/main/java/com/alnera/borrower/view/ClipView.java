/*
 * Draws a crop overlay: a translucent dark mask over everything except a vertically centred
 * window, then a white outline around that window. The window's left edge sits at SX and its right
 * edge at width minus EX. Both values are public static, so every instance shares them.
 */
package com.alnera.borrower.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

@SuppressLint("DrawAllocation")
public class ClipView extends View {
    public static int SX=0;
    public static int EX=2;
    private  DisplayMetrics dm;
    @SuppressLint("DrawAllocation")
	@Override 
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getWidth(); 
		int height = this.getHeight(); 
		Paint tPaint =  new Paint();
        // The 0xAA alpha leaves the mask partly see-through.
        tPaint.setColor(0xAA000000);
		//绘制感光区域外的边框
		canvas.drawRect(0, 0, width ,  (height-width+SX*2)/2, tPaint);
		canvas.drawRect(0, (height-width+SX*2)/2, SX,(height+width-SX*2)/2, tPaint);
        // The right strip is EX pixels wide and fills the gap the window leaves at the right edge.
        canvas.drawRect(width-EX, (height-width+SX*2)/2, width, (height+width-SX*2)/2, tPaint);
        canvas.drawRect(0,  (height+width-SX*2)/2, width, height,tPaint);
        
        tPaint =  new Paint();  
        tPaint.setColor(0xFFFFFFFF);
        //绘制感光区域边框
        canvas.drawLine(SX, (height-width+SX*2)/2, width-EX, (height-width+SX*2)/2, tPaint);
        canvas.drawLine(SX, (height-width+SX*2)/2, SX, (height+width-SX*2)/2, tPaint);
        canvas.drawLine(width-EX,  (height-width+SX*2)/2, width-EX, (height+width-SX*2)/2, tPaint);
        canvas.drawLine(SX, (height+width-SX*2)/2, width-EX, (height+width-SX*2)/2, tPaint);
	}
	private void setDisplayMetrics(Context context){
		dm = context.getResources().getDisplayMetrics();
	}
	public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setDisplayMetrics(context);
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDisplayMetrics(context);
	}

	public ClipView(Context context) {
		super(context);
		setDisplayMetrics(context);  
	}

}
