package com.caltemex.features.actions.listener;

import com.caltemex.features.actions.ActionButton;

/**
 * Click on one of the action buttons of the actions screen.
 */
public interface IActionsClickListener {

    void onClickAction(ActionButton actionButton);
}
