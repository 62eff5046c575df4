/*
 * Both vote methods take the same four strings, so the side is known only by which method is
 * called; onDismiss takes nothing.
 */
package com.norlaria.agent.interfaces;

/**
 * Callbacks of the PK vote buttons (list rows and VoteDialog): a vote for the blue or the red side
 * with the PK's type, the side's user or department id and the PK's id, and the dialog closing.
 */
public interface VoteShowListenerInterface {
    void toVoteForBule(String pkType, String userId, String departmentId, String pkId);

    void toVoteForRed(String pkType, String userId, String departmentId, String pkId);

    void onDismiss();
}
