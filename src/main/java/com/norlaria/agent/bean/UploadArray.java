/*
 * Tracks images picked for upload and the URLs they produced, plus a separate photo counter. The
 * counter is not derived from either list: callers must keep it in step by calling photoCountAdd
 * and photoCountMinus as they add or remove items.
 */
package com.norlaria.agent.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadArray {
    /**
     * Both lists start as empty ArrayLists, so the getters return a live, non-null list unless a
     * setter has stored null; adding to the returned list changes this object.
     */
    private List<UploadImage> itemImageList = new ArrayList<>();
    private int photoCount;
    private List<UploadUrl> urlList = new ArrayList<>();

    public List<UploadImage> getItemImageList() {
        return itemImageList;
    }

    public void setItemImageList(List<UploadImage> itemImageList) {
        this.itemImageList = itemImageList;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public List<UploadUrl> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<UploadUrl> urlList) {
        this.urlList = urlList;
    }

    public void photoCountAdd() {
        photoCount++;
    }

    /**
     * The counter never drops below 0: at 0, a call leaves it at 0; at 2, two calls reach 0 and a
     * third does nothing.
     */
    public void photoCountMinus() {
        if (photoCount > 0) {
            photoCount--;
        }
    }
}
