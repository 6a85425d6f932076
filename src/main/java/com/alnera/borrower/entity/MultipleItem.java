/*
 * List row for a multi-type adapter. The constructor fixes the type that getItemType returns, and
 * the title string resource, content text and right icon are set with setters that return this.
 */
package com.alnera.borrower.entity;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {
    /**
     * Type codes 1 to 6 for the constructor. getItemType returns whatever int the constructor
     * received, with no check against these codes.
     */
    public static final int NO_INPUT = 1;
    public static final int INPUT = 2;
    public static final int JUMP = 3;
    public static final int SELECT = 4;
    public static final int INPUT_PHONE = 5;
    public static final int INPUT_RATE = 6;
    @StringRes
    private int title;
    private String content;
    @DrawableRes
    private int right_icon;
    private int itemType;

    public int getRight_icon() {
        return right_icon;
    }

    public MultipleItem setRight_icon(int right_icon) {
        this.right_icon = right_icon;
        return this;
    }

    public String getContent() {
        return content;
    }

    public MultipleItem setContent(String content) {
        this.content = content;
        return this;
    }

    public int getTitle() {
        return title;
    }

    public MultipleItem setTitle(@StringRes int title) {
        this.title = title;
        return this;
    }
    /**
     * itemType has no setter, so a row's type cannot change after it is built.
     */
    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
