/*
 * Stand-in for Spotlight (com.wooplr:Spotlight, served by no registry reachable here).
 * What a spotlight or sequence reports: the user clicked or skipped a spotlight (by its usage
 * id), or a sequence has no spotlight left. ISpotlightItemActions are actions the app runs
 * before and after a step.
 */
package com.wooplr.spotlight.utils;

public interface SpotlightListener {

    void onUserClicked(String spotlightId);

    void onUserSkip(String spotlightId);

    void onSpotlightFinished();

    interface ISpotlightItemActions {
        void executePrevAction();

        void executePostAction();
    }
}
