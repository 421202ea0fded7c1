package org.dratalia.mobile.encuestas.detail;

import org.dratalia.mobile.sigmacore.viewcontroller.ControllerManager;

/**
 * Names the controller of the survey answering screen in ControllerManager.
 */
class EncuestaDetailControllerInfo implements ControllerManager.ControllerInfo {
    @Override
    public String getControllerTag() {
        return "encuestas.detail.controller";
    }
}
