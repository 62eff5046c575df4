/*
 * Pairs a key list with a map, both created empty. Nothing keeps the two in step: adding to one
 * never changes the other, and either setter may replace its collection with null.
 */
package com.norlaria.agent.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SerializableHashMap implements Serializable {
    private List<String> keys = new ArrayList<>();
    private HashMap<String, Object> map = new HashMap<>();

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
