/*
 * Pairs a drawable resource id with an upper and a lower line of text.
 */
package com.alnera.borrower.entity;

import android.support.annotation.DrawableRes;

public class ProgressInfo {

    @DrawableRes
    private int main_icon;
    private String text_up;
    private String text_down;

    public int getMain_icon() {
        return main_icon;
    }

    public void setMain_icon(int main_icon) {
        this.main_icon = main_icon;
    }

    public String getText_up() {
        return text_up;
    }

    public void setText_up(String text_up) {
        this.text_up = text_up;
    }

    public String getText_down() {
        return text_down;
    }

    public void setText_down(String text_down) {
        this.text_down = text_down;
    }
}
