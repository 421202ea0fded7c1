/*
 * Callback that reports a chosen target child together with a string type label.
 */
package net.cyritro.dynmessagediffusion.utils;

import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;

public interface ITargetSelectionClickListener {

    void onSelected(String type, NotificationTargetsResponse.Target.TargetChild item);
}
