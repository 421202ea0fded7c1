package net.cyritro.dynsymposium.global.config;

/**
 * The host app's drawables the module draws with (SymposiumInterface.getDrawables), as resource
 * ids: the curved layer and shadow under the event headers, the buttons' selector and the sign-up
 * button background. The module does not start while any of them is missing (null).
 */
public class SymDrawableResources {

    private final Integer curvedViewLayer;
    private final Integer overShadowGradient;
    private final Integer btnSelector;
    private final Integer bgFlBtn;

    public SymDrawableResources(Integer curvedViewLayer, Integer overShadowGradient, Integer btnSelector, Integer bgFlBtn) {
        this.curvedViewLayer = curvedViewLayer;
        this.overShadowGradient = overShadowGradient;
        this.btnSelector = btnSelector;
        this.bgFlBtn = bgFlBtn;
    }

    public Integer getCurvedViewLayer() {
        return curvedViewLayer;
    }

    public Integer getOverShadowGradient() {
        return overShadowGradient;
    }

    public Integer getBtnSelector() {
        return btnSelector;
    }

    public Integer getBgFlBtn() {
        return bgFlBtn;
    }
}
