/*
 * Lets the user pan, pinch-zoom and rotate a bitmap shown in the activity's image view, then
 * captures the window, crops a square from it, posts the crop on the default EventBus and finishes
 * the activity. setBitmap must come before initResource, which reads screen metrics, fits and
 * centres the bitmap and applies the matrix. The touch handlers share matrix, savedMatrix, prev,
 * mid, oldDist and mode: a down event snapshots savedMatrix and picks a mode, each move rebuilds
 * matrix from that snapshot, and CheckView pushes it to the view and clamps the zoom.
 * rotateImageView advances rotationIndex, which the hit test and centering both read.
 */
package com.alnera.borrower.controller;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alnera.borrower.R;
import com.alnera.borrower.activity.AdjustMyImageActivity;
import com.alnera.borrower.eventbus.BitmapEvenBus;
import com.alnera.borrower.view.ClipView;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

@SuppressLint("FloatMath")
public class AdjustMyInfoImageController {
    // 三种状态 无,拖拉,放大
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    // 手机屏幕状态相关属性
    private int statusBarHeight = 0;
    private int titleBarHeight = 0;
    private DisplayMetrics dm;
    /**
     * Screen size in pixels from setDisplayMetrics; only getBitmap reads these, because center()
     * declares locals with the same names.
     */
    private int width, height;
    // 旋转角度及记录
    private int angleInt = 0;
    private int rotationIndex = 0;
    // 图片缩放相关属性
    private static final float MAX_SCALE = 10f;
    /**
     * Lower zoom bound for CheckView: half the width-fit ratio when minZoom shrinks the bitmap,
     * otherwise 1.
     */
    private float minScaleR;
    private Bitmap bitmap;
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * Starts at 0, which equals NONE, so moves before any touch-down change nothing.
     */
    private int mode = 0;//初始状态
    private PointF prev = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    /**
     * Taken from the activity; isOnCP uses its width and height as the unscaled image size when
     * building the touch area.
     */
    private Rect rectIV;
    //控制的activity
    private AdjustMyImageActivity activity;

    public AdjustMyInfoImageController(AdjustMyImageActivity activity) {
        this.activity = activity;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Order matters: dm must be set before minZoom and center read it, and a null bitmap fails in
     * minZoom.
     */
    public void initResource() {
        setDisplayMetrics();
        rectIV = activity.getRect();
        getStatusBarHeight();
        minZoom();
        center();
        activity.setImageMatrix(matrix);
    }

    private void setDisplayMetrics() {
        dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    // 获取到状态栏的高度
    private void getStatusBarHeight() {
        // Reads an internal dimension id by reflection; on any exception the trace is printed and
        // statusBarHeight keeps its previous value.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both bitmap sides are compared with the screen width. With width 1080 and a 3000x2000
     * bitmap, min(0.18, 0.27) = 0.18 is below 0.5, so the matrix is scaled by max(0.36, 0.54) =
     * 0.54 and minScaleR stays 0.18. With an 800x600 bitmap, min is 0.675, so there is no scaling
     * and minScaleR becomes 1.
     */
    private void minZoom() {
        minScaleR = Math.min(dm.widthPixels / (float) bitmap.getWidth() / 2,
                dm.widthPixels / (float) bitmap.getHeight() / 2);
        if (minScaleR < 0.5) {
            float scale = Math.max(dm.widthPixels / (float) bitmap.getWidth(),
                    dm.widthPixels / (float) bitmap.getHeight());
            matrix.postScale(scale, scale);
        } else {
            minScaleR = 1;
        }
    }

    private void center() {
        center(true, true);
    }

    /**
     * Maps the bitmap bounds through a copy of matrix to find the current on-screen rect, then
     * translates. When the rect is smaller than the screen it is centred; when it is larger, a gap
     * at one edge is closed. For example, with screen height 1920, status bar 72 and a mapped
     * height of 1080 at top 0, deltaY = (1920 - 1080 - 72) / 2 = 384. Any current rotation is then
     * posted again about the view centre.
     */
    protected void center(boolean horizontal, boolean vertical) {
        ImageView imageView = (ImageView) activity.findViewById(R.id.imageView);
        Matrix m = new Matrix();
        m.set(matrix);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);

        float height = rect.height();
        float width = rect.width();

        float deltaX = 0, deltaY = 0;

        if (vertical) {
            int screenHeight = dm.heightPixels;
            if (height < screenHeight) {
                deltaY = (screenHeight - height - statusBarHeight) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < screenHeight) {
                deltaY = imageView.getHeight() - rect.bottom;
            }
        }

        if (horizontal) {
            float screenWidth = dm.widthPixels;
            if (width < screenWidth) {
                deltaX = (screenWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if ((rect.right > screenWidth)) {
                deltaX = (screenWidth - width) / 2 - rect.left;
            }
        }
        matrix.postTranslate(deltaX, deltaY);  //左右移动至中点和上下移动到中点

        if (rotationIndex % 4 != 0) {
            matrix.postRotate(-90 * (rotationIndex % 4), imageView.getWidth() / 2, imageView.getHeight() / 2);
        }
    }

    /**
     * The snapshot taken here is the base every onTouchMove rebuilds from; a touch outside the
     * image leaves mode NONE, so that gesture never drags.
     */
    public void onTouchDown(MotionEvent event) {
        savedMatrix.set(matrix); //保存初始图像的Matrix
        prev.set(event.getX(), event.getY());//把当前坐标保存至prev
        if (isOnCP(event.getX(), event.getY())) {
            mode = DRAG;
        } else {
            mode = NONE;//不在拖动区域
        }
    }

    /**
     * Zoom starts only if the fingers are more than 10 px apart and the first pointer is on the
     * image; otherwise mode is unchanged. mid is the midpoint of pointers 0 and 1.
     */
    public void onTouchPointerDown(MotionEvent event) {//如果多于一点手指触摸
        oldDist = spacing(event);
        boolean onCP = isOnCP(event.getX(), event.getY());
        if (oldDist > 10f && onCP) {
            savedMatrix.set(matrix);
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            mid.set(x / 2, y / 2);
            mode = ZOOM;
        }
    }

    /**
     * Resets to NONE, so moves are ignored until the next down event picks a mode.
     */
    public void setMode() {
        mode = NONE;
    }

    /**
     * Every move starts again from savedMatrix, so the offset and ratio are measured from where
     * the gesture began, not added up step by step. For example, fingers 200 px apart at
     * pointer-down and 300 px now give a scale of 1.5 about mid. Zoom moves with the fingers 10 px
     * apart or less are skipped.
     */
    public void onTouchMove(MotionEvent event) {

        if (mode == DRAG) {
            matrix.set(savedMatrix);
            matrix.postTranslate(event.getX() - prev.x, event.getY() - prev.y);
        } else if (mode == ZOOM) {
            float newDist = spacing(event);
            if (newDist > 10f) {
                matrix.set(savedMatrix);
                float tScale = (newDist / oldDist); //相对于当前图像的缩放倍数
                matrix.postScale(tScale, tScale, mid.x, mid.y);
            }
        }
    }

    /**
     * 多指触控的相关方法
     */
    @SuppressLint("FloatMath")
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 判断是否在可拖动图片的范围
     * 当矩阵旋转时平移点对应的顶点会发生变化。左上为0，左下为1，右下为2，右上为3
     */
    private boolean isOnCP(float x, float y) {
        RectF editable = null;
        float[] m = new float[9];//该tag用以取得图像的当前属性，如坐标和缩放尺寸
        matrix.getValues(m);
        float scale = Math.max(Math.abs(m[Matrix.MSCALE_X]), Math.abs(m[Matrix.MSKEW_X]));
        switch (rotationIndex) {
            case 0:
                editable = new RectF(
                        m[Matrix.MTRANS_X],
                        m[Matrix.MTRANS_Y],
                        m[Matrix.MTRANS_X] + rectIV.width() * scale,
                        m[Matrix.MTRANS_Y] + rectIV.height() * scale);
                break;
            case 1:
                editable = new RectF(
                        m[Matrix.MTRANS_X],
                        m[Matrix.MTRANS_Y] - rectIV.width() * scale,
                        m[Matrix.MTRANS_X] + rectIV.height() * scale,
                        m[Matrix.MTRANS_Y]);
                break;
            case 2:
                editable = new RectF(
                        m[Matrix.MTRANS_X] - rectIV.width() * scale,
                        m[Matrix.MTRANS_Y] - rectIV.height() * scale,
                        m[Matrix.MTRANS_X],
                        m[Matrix.MTRANS_Y]);
                break;
            case 3:
                editable = new RectF(
                        m[Matrix.MTRANS_X] - rectIV.height() * scale,
                        m[Matrix.MTRANS_Y],
                        m[Matrix.MTRANS_X],
                        m[Matrix.MTRANS_Y] + rectIV.width() * scale);
                break;
        }
        return editable != null && editable.contains(x, y);
    }

    /**
     * The view gets the matrix before the clamps run, so a corrected matrix is shown only when it
     * is applied next. If the zoom falls below minScaleR, the matrix is reset to a pure scale and
     * then centred, which adds back the rotation. If it goes above MAX_SCALE, the snapshot from
     * the start of the gesture is restored.
     */
    public void CheckView() { //图片缩放处理
        activity.setImageMatrix(matrix);
        float[] p = new float[9];
        matrix.getValues(p);
        float scale = Math.max(Math.abs(p[Matrix.MSCALE_X]), Math.abs(p[Matrix.MSKEW_X]));
        if (mode == ZOOM) {
            if (scale < minScaleR) {
                matrix.setScale(minScaleR, minScaleR);
                center();
            }
            if (scale > MAX_SCALE)//超过最大放大倍数时还原
                matrix.set(savedMatrix);
        }
    }

    /**
     * Leaves without posting any bitmap.
     */
    public void backEditPageActivity() {
        activity.finish();
    }

    /**
     * The crop is posted before finish(), so subscribers receive it while this activity is still
     * open.
     */
    public void gotoConfirmActivity() {
        //通过EventBus将新的Bitmap传回去
        Bitmap newBitmap = getBitmap();
        EventBus.getDefault().post(new BitmapEvenBus(newBitmap));
        System.gc();
        activity.finish();
    }

    /**
     * Bar heights are refreshed first because the crop's top edge depends on them. The square's
     * side is width - SX - EX - 1. Its top sits halfway down the space left below the bars, offset
     * by SX and EX. createBitmap throws if this region runs past the captured bitmap.
     */
    private Bitmap getBitmap() {
        getBarHeight();
        Bitmap bitmap = takeScreenShot();
        return Bitmap.createBitmap(bitmap,
                ClipView.SX + 1,
                (height - width + ClipView.SX + ClipView.EX + statusBarHeight + titleBarHeight) / 2 + 1,
                width - ClipView.SX - ClipView.EX - 1,
                width - ClipView.SX - ClipView.EX - 1);
    }

    // 获取状态栏高度以及标题栏高度
    private void getBarHeight() {
        // 获取状态栏高度
        Rect frame = new Rect();
        // The top of the visible frame gives the status bar height, and the content view's top
        // minus that gives the title bar height.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;

        int contentViewTop = activity.getWindow()
                .findViewById(android.R.id.content).getTop();
        titleBarHeight = contentViewTop - statusBarHeight;
    }

    /**
     * 截取当前窗口的绘制缓存
     *
     * @return Bitmap
     */
    private Bitmap takeScreenShot() {
        // Returns the decor view's drawing cache, which covers the whole window, including the
        // crop overlay drawn on top of the image.
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * matrix turns about the view centre and savedMatrix about the origin, so the snapshot also
     * turns -90 degrees before the next gesture rebuilds from it.
     */
    public void rotateImageView() {
        angleInt++;
        rotationIndex = angleInt % 4;
        //matrix设置操作
        matrix.postRotate(-90,activity.getImageView().getWidth() / 2, activity.getImageView().getHeight() / 2);
        savedMatrix.postRotate(-90 );
        activity.setImageMatrix(matrix);
    }
}
