/*
 * Callbacks that receive the active and deactivated sortable widget lists after a widget is
 * activated or deactivated, or only the active list after it changes.
 */
package com.caltemex.features.dashboard.activities.helper;

import java.util.List;

import net.cyritro.libuniversiacore.Sortable;

public interface OnWidgetsListChangedListener {

    void onActiveWidget(List<Sortable> actives, List<Sortable> deactives);

    void onDeactiveWidget(List<Sortable> actives, List<Sortable> deactives);

    void onActiveWidgetsListChanged(List<Sortable> actives);
}
