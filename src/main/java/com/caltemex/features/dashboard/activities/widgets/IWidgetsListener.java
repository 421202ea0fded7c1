/*
 * Callback for a widget click, carrying the clicked item and a display flag.
 */
package com.caltemex.features.dashboard.activities.widgets;

import net.cyritro.libuniversiacore.BaseItem;

public interface IWidgetsListener {
    void onClickWidget(BaseItem item_selected, boolean show_insider);
}
