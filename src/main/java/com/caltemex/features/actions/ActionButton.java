/*
 * Describes one slot of the actions overlay: the view resource IDs of its container, image and
 * label, its index in the layout order, and the widget item assigned when buttons are loaded.
 */
package com.caltemex.features.actions;

import net.cyritro.libuniversiacore.BaseItem;

public class ActionButton {

    /**
     * Null until loadButtons assigns an item; onClickAction later passes this item on to the home
     * activity.
     */
    private BaseItem widget;
    private int position;
    private int idContainer;
    private int idImg;
    private int idTxt;


    /**
     * The widget is left unset here; all three IDs are looked up in the inflated overlay layout.
     */
    public ActionButton(int _position, int _idContainer, int _idImg, int _idTxt){
        position = _position;
        idContainer = _idContainer;
        idImg = _idImg;
        idTxt = _idTxt;
    }

    public int getIdImg() {
        return idImg;
    }

    public void setIdImg(int idImg) {
        this.idImg = idImg;
    }

    public int getIdTxt() {
        return idTxt;
    }

    public void setIdTxt(int idTxt) {
        this.idTxt = idTxt;
    }

    public int getIdContainer() {
        return idContainer;
    }

    public void setIdContainer(int idContainer) {
        this.idContainer = idContainer;
    }

    public BaseItem getWidget() {
        return widget;
    }

    public void setWidget(BaseItem widget) {
        this.widget = widget;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
