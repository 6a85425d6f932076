/*
 * A RecyclerView holder that turns taps on the whole row into AdapterView-style item clicks. It
 * also offers chained setters for text, text colour and images by view id. A row with no
 * background gets the theme's selectable background as touch feedback, keeping its padding. Clicks
 * report the adapter position, or a hand-set position when the holder has none.
 */
package com.alnera.borrower.adapter;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AdapterView.OnItemClickListener mListener;
    /**
     * -1 means no position has been set; onClick falls back to this value only when the adapter
     * position is unavailable.
     */
    private int mPosition = -1;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);

        this.mListener = listener;

        itemView.setOnClickListener(this);

        // Padding is read first and reapplied afterwards, because setting a background resource
        // can replace the view's padding with the drawable's.
        if (itemView.getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();
            int paddingTop = itemView.getPaddingTop();
            int paddingBottom = itemView.getPaddingBottom();
            int paddingLeft = itemView.getPaddingLeft();
            int paddingRight = itemView.getPaddingRight();

            // If the theme does not resolve the attribute, the row stays without a background.
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)) {
                itemView.setBackgroundResource(typedValue.resourceId);
            }

            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // This is -1 while the holder is unbound or its item is being removed. The hand-set
            // mPosition covers that case, and with neither available the click is dropped.
            int position = getAdapterPosition();
            if (position >= 0) {
                // The AdapterView argument is always null here, so listeners must not rely on it.
                mListener.onItemClick(null, view, position, getItemId());
            } else if (mPosition > -1) {
                mListener.onItemClick(null, view, mPosition, getItemId());
            }
        }
    }

    private View findViewById(int id) {
        // Id 0 addresses the row view itself, so every setter can target the root.
        if (id == 0) return itemView;
        return itemView.findViewById(id);
    }

    public SmartViewHolder text(int id, CharSequence text) {
        View v = findViewById(id);
        // A view that is missing or of another type is skipped silently. Each setter returns this
        // so that calls can be chained.
        if (v instanceof TextView)
            ((TextView) v).setText(text);
        return this;
    }

    public SmartViewHolder text(int id, @StringRes int text) {
        View v = findViewById(id);
        if (v instanceof TextView)
            ((TextView) v).setText(text);
        return this;
    }

    public SmartViewHolder textColorId(int id, int colorRes) {
        View v = findViewById(id);
        if (v instanceof TextView)
            ((TextView) v).setTextColor(ContextCompat.getColor(v.getContext(), colorRes));
        return this;
    }

    public SmartViewHolder image(int id, int resId) {
        View v = findViewById(id);
        if (v instanceof ImageView)
            ((ImageView) v).setImageResource(resId);
        return this;
    }
}
