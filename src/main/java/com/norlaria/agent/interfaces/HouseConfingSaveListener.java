/*
 * save has no arguments or result, so no outcome is reported back through it.
 */
package com.norlaria.agent.interfaces;

/**
 * Save callback of a room-configuration tab (the host's save button calls it).
 */
public interface HouseConfingSaveListener {
    void save();
}
