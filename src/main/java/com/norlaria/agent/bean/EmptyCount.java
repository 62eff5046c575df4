package com.norlaria.agent.bean;

public class EmptyCount {

    private String focusObject;
    private String fullObject;
    private String partPartObject;

    public String getFocusObject() {
        return focusObject;
    }

    public void setFocusObject(String focusObject) {
        this.focusObject = focusObject;
    }

    public String getFullObject() {
        return fullObject;
    }

    public void setFullObject(String fullObject) {
        this.fullObject = fullObject;
    }

    public String getPartPartObject() {
        return partPartObject;
    }

    public void setPartPartObject(String partPartObject) {
        this.partPartObject = partPartObject;
    }
}
