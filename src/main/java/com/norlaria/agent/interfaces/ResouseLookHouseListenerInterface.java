/*
 * Only the list position is passed, so the receiver must find the house itself.
 */
package com.norlaria.agent.interfaces;

/**
 * ResouseLookHouseAdapter's callback: the viewed house at this position was deleted.
 */
public interface ResouseLookHouseListenerInterface {
    void onDeleteHouse(int position);
}
