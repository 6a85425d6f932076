package com.alnera.borrower.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Error view over a list. State 0 hides it, 1 is a network error, 3 an empty list. Only the
 * network error reacts to a tap, by calling the no-net click listener.
 */
public class WrongNet extends FrameLayout {
    private TextView textView;
    private int errorState;
    private OnClickListener noNetClickListener;

    public WrongNet(Context context) {
        this(context, null);
    }

    public WrongNet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrongNet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Covers the list beneath unless the layout gives its own background.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noNetClickListener != null && errorState == 1) {
                    noNetClickListener.onClick(WrongNet.this);
                }
            }
        });
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setErrorType(0);
    }

    public int getErrorState() {
        return errorState;
    }

    public void setErrorType(int type) {
        errorState = type;
        switch (type) {
            case 1:
                textView.setText("网络异常，点击重试");
                break;
            case 3:
                textView.setText("暂无数据");
                break;
            default:
                textView.setText("");
                break;
        }
        // Only the error state takes touches, so an empty list still lets the list beneath scroll.
        textView.setClickable(type == 1);
        setVisibility(type == 1 || type == 3 ? VISIBLE : GONE);
    }

    public void setNoNetClickListener(OnClickListener listener) {
        noNetClickListener = listener;
    }
}
