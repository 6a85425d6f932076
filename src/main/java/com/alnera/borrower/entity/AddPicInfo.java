/*
 * Holds one picture slot as its upload goes on; setState returns this, so it can be chained, while
 * every other setter returns nothing.
 */
package com.alnera.borrower.entity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * One picture slot. state is 0 empty, 1 uploading, 2 uploaded. filepath is the local file, path
 * the server path after upload.
 */
public class AddPicInfo {
    /**
     * state takes the 0/1/2 codes listed above; setState stores any int exactly as given.
     */
    private int state;
    private String filepath;
    private String path;
    private String progress;
    private String title;
    private List<LocalMedia> selectList;

    public int getState() {
        return state;
    }

    /**
     * Returning this lets creation and state setting fit in one expression, e.g. new
     * AddPicInfo().setState(0).
     */
    public AddPicInfo setState(int state) {
        this.state = state;
        return this;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }
}
