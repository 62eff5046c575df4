/*
 * Holds the current user's permissions keyed by mark and answers whether a given mark is present.
 */
package com.norlaria.agent.manager;

import com.norlaria.agent.bean.Permission;

import java.util.HashMap;
import java.util.Map;

public class PermissionManager {
    private static PermissionManager inst;

    private Map<String,Permission> permissionMap = new HashMap<String,Permission>();

    public static PermissionManager instance(){
        if(inst == null){
            inst = new PermissionManager();
        }
        return inst;
    }

    /**
     * Stores the caller's map itself, so clearList empties that same map.
     */
    public void setPermission(Map<String,Permission> permissionMap){
        this.permissionMap = permissionMap;
    }

    public void clearList() {
        if (permissionMap != null) {
            permissionMap.clear();
        }
    }

    public boolean judgeHouseTypePower(String permissionFlag) {
        boolean existTag = false;
        // True only for a key with a non-null Permission; an unknown or null flag gives false.
        if (permissionMap.get(permissionFlag) != null) {
            existTag = true;
        }
        return existTag;
    }
}
