/*
 * Only an int position is passed; no row data comes with it.
 */
package com.norlaria.agent.interfaces;

/**
 * Delete callback of a room-configuration row (the row's position in its list).
 */
public interface HouseConfingDeleteListener {
    void delete(int position);
}
