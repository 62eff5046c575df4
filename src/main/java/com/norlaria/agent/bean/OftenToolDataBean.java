/*
 * Groups two Strings and an Android Drawable. The fields are package-private, so code in the same
 * package can read or write them without the accessors. The class does not implement Serializable.
 */
package com.norlaria.agent.bean;

import android.graphics.drawable.Drawable;

public class OftenToolDataBean {
    String id;
    String name;
    Drawable resourcesIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Drawable getResourcesIcon() {
        return resourcesIcon;
    }

    public void setResourcesIcon(Drawable resourcesIcon) {
        this.resourcesIcon = resourcesIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
