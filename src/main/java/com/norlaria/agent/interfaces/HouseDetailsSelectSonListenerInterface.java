/*
 * Only the child room's id string is passed, not its data.
 */
package com.norlaria.agent.interfaces;

/**
 * 房屋详情里点了某个子房间
 */
public interface HouseDetailsSelectSonListenerInterface {

    void onClickSonHouse(String sonId);
}
