package com.caltemex.features.navlist.fragments;

import com.caltemex.global.models.Navegable;

/**
 * Click on an entry of a navigation list.
 */
public interface INavListClickListener {

    void onClickNavList(Navegable navegable);
}
