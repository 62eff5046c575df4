/*
 * Serializable holder of id, name and parent strings. Parent is plain text, so building a
 * department tree means matching it against other instances' ids.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;

public class Department implements Serializable {

    private String id;
    private String name;
    private String parent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
