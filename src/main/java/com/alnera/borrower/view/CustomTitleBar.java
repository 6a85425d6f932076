/*
 * Title bar layout that inflates custom_title_bar into itself and keeps references to its left
 * image button, right button and title. The constructor configures these three views from
 * CustomTitleBar XML attributes. Each button can be shown or hidden, and the title and right
 * button each choose between an image and styled text. Callers can later attach one click listener
 * to both buttons, read the child views or replace the title text.
 */
package com.alnera.borrower.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnera.borrower.R;

/**
 *
 * 可在xml布局中通过自定义属性设置控件的背景，左右按钮与标题的图片、文字、颜色、大小和粗细
 *
 */
public class CustomTitleBar extends RelativeLayout {
    private ImageButton titleBarLeftBtn;
    private Button titleBarRightBtn;
    private TextView titleBarTitle;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated children to this layout, so the findViewById calls
        // below find them; they must run after this inflate.
        LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);
        titleBarLeftBtn = (ImageButton)findViewById(R.id.title_bar_left);
        titleBarRightBtn = (Button)findViewById(R.id.title_bar_right);
        titleBarTitle = (TextView)findViewById(R.id.title_bar_title);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        if(a!=null) {
            int id;
            String s = null;

            //控件的背景

            id = a.getResourceId(R.styleable.CustomTitleBar_custom_title_bar_bg, R.color.white);
            // Falls back to the white color resource when no background attribute is given.
            setBackgroundResource(id);

            //左边的按钮

            if(a.getBoolean(R.styleable.CustomTitleBar_custom_title_bar_show_left_btn, true)) {
                titleBarLeftBtn.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the button's space in the layout.
                titleBarLeftBtn.setVisibility(View.INVISIBLE);
            }
            //默认是返回键，可设置图片
            id = a.getResourceId(R.styleable.CustomTitleBar_custom_title_bar_left_img, R.drawable.login_btn_back);
            if(id!=-1) {
                titleBarLeftBtn.setImageResource(id);
            }

            //中间的字体


            //判断字体是设置图片还是文字
            id = a.getResourceId(R.styleable.CustomTitleBar_custom_title_bar_title_img, -1);
            // A title image takes precedence: when it is set it becomes the title's background,
            // and the text, color, size and style attributes are not read.
            if(id!=-1){
                titleBarTitle.setBackgroundResource(id);
            }else {
                s = a.getString(R.styleable.CustomTitleBar_custom_title_bar_title);
                if(!TextUtils.isEmpty(s)) {
                    titleBarTitle.setText(s);
                }
                id = a.getColor(R.styleable.CustomTitleBar_custom_title_bar_title_color, Color.BLACK);
                titleBarTitle.setTextColor(id);
                // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to
                // avoid scaling it twice; the -1 default leaves the layout's own size when the
                // attribute is absent.
                float f = a.getDimension(R.styleable.CustomTitleBar_custom_title_bar_title_font_size, -1);
                if(f>0) {
                    titleBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
                }
                s=a.getString(R.styleable.CustomTitleBar_custom_title_bar_title_font_style);
                // Only the exact value bold is recognised, and it is drawn as fake bold on the
                // paint rather than with a bold typeface.
                if(s!=null && s.equals("bold")) {
                    titleBarTitle.getPaint().setFakeBoldText(true);
                }
            }



            //右边的按钮


            if(a.getBoolean(R.styleable.CustomTitleBar_custom_title_bar_show_right_btn, true)) {
                titleBarRightBtn.setVisibility(View.VISIBLE);
            }else{
                titleBarRightBtn.setVisibility(View.INVISIBLE);
            }

            //判断是是图片还是文字
            s = a.getString(R.styleable.CustomTitleBar_custom_title_bar_right_txt);
            // Right text takes precedence over the right image: the image attribute is read only
            // when the text is missing or empty. The text color defaults to white.
            if(!TextUtils.isEmpty(s)){
                titleBarRightBtn.setText(s);

                id = a.getColor(R.styleable.CustomTitleBar_custom_title_bar_right_color, Color.WHITE);
                titleBarRightBtn.setTextColor(id);

                float f = a.getDimension(R.styleable.CustomTitleBar_custom_title_bar_right_size, -1);
                if(f>0) {
                    titleBarRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
                }

                s=a.getString(R.styleable.CustomTitleBar_custom_title_bar_right_style);
                if(s!=null && s.equals("bold")) {
                    titleBarRightBtn.getPaint().setFakeBoldText(true);
                }
            }else {
                id = a.getResourceId(R.styleable.CustomTitleBar_custom_title_bar_right_img, -1);
                if(id!=-1){
                    titleBarRightBtn.setBackgroundResource(id);
                }
            }

            // Returns the TypedArray for reuse; it must not be read after this.
            a.recycle();
        }
    }

    /**
     * 设置左右按钮的可单击事件
     */
    public void setTitleClickListener(OnClickListener onClickListener) {
        // A null listener leaves existing listeners in place instead of clearing them; since both
        // buttons share one listener, handlers tell them apart by view id.
        if(onClickListener!=null) {
            titleBarLeftBtn.setOnClickListener(onClickListener);
            titleBarRightBtn.setOnClickListener(onClickListener);
        }
    }

    public ImageButton getTitleBarLeftBtn() {
        return titleBarLeftBtn;
    }

    public Button getTitleBarRightBtn() {
        return titleBarRightBtn;
    }

    public TextView getTitleBarTitle() {
        return titleBarTitle;
    }

    /**
     * Only sets the text; a title image set in XML stays as the background.
     */
    public void setTitleText(String text) {
        titleBarTitle.setText(text);
    }
}
