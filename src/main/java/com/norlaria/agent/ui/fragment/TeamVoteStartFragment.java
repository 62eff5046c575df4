package com.norlaria.agent.ui.fragment;

/**
 * 团队投票，进行中: the running arenas (isStop 1) of team PK (pkType 2), listed, paged and opened
 * like the individual ones.
 */
public class TeamVoteStartFragment extends PersonalVoteStartFragment {

    public TeamVoteStartFragment() {
        pkType = 2;
    }
}
