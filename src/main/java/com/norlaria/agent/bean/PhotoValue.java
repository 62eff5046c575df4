/*
 * Serializable value that groups a list of PhotoModel pictures with a position, an optional title
 * and a delete flag. There is no no-arg constructor, so every instance comes through one of the
 * two constructors below.
 */
package com.norlaria.agent.bean;

import com.photoselector.model.PhotoModel;

import java.io.Serializable;
import java.util.List;

public class PhotoValue implements Serializable {
    private boolean delete;
    private List<PhotoModel> pictures;
    private int position;
    private String title;

    /**
     * Delegates with a null title and delete false; for example PhotoValue(3, pics) yields
     * position 3, pictures pics, title null and delete false.
     */
    public PhotoValue(int position, List<PhotoModel> pictures) {
        this(null, position, pictures, false);
    }

    public PhotoValue(String title, int position, List<PhotoModel> pictures, boolean delete) {
        this.title = title;
        this.position = position;
        this.pictures = pictures;
        this.delete = delete;
    }

    public boolean getDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public List<PhotoModel> getPictures() {
        return pictures;
    }

    public void setPictures(List<PhotoModel> pictures) {
        this.pictures = pictures;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
