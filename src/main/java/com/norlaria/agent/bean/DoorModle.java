/*
 * Tree node with an id, a roomTypeName and a child list of the same class. A leaf can hold either
 * a null or an empty list, so code walking the tree must check for both.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class DoorModle {

    private String id;
    private List<DoorModle> list;
    private String roomTypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DoorModle> getList() {
        return list;
    }

    public void setList(List<DoorModle> list) {
        this.list = list;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }
}
