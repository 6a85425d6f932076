/*
 * Serializable holder for one feature entry: three drawable resource ids for the main, left and
 * right icons, plus an upper and a lower text line.
 */
package com.alnera.borrower.entity;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

public class FeatureInfo implements Serializable {

    /**
     * Unlike most entity classes here, the setters return void, so calls can't be chained. An icon
     * that is never set keeps the int default 0.
     */
    @DrawableRes
    private int main_icon;
    @DrawableRes
    private int left_icon;
    @DrawableRes
    private int right_icon;
    private String text_up;
    private String text_down;

    public int getMain_icon() {
        return main_icon;
    }

    public void setMain_icon(int main_icon) {
        this.main_icon = main_icon;
    }

    public int getLeft_icon() {
        return left_icon;
    }

    public int getRight_icon() {
        return right_icon;
    }

    public void setRight_icon(int right_icon) {
        this.right_icon = right_icon;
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

    public void setLeft_icon(int left_icon) {
        this.left_icon = left_icon;
    }
}
