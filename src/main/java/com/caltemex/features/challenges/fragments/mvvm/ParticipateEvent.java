/*
 * Bus event that describes a participation in either a challenge or a promotion. The four-argument
 * constructor fills in the promotion id, button and button position and leaves participated false.
 * The two-argument constructor sets only the type and the participated flag, so promoId and
 * buttonPos stay 0 and promoButton stays null. Setters let any field be changed after
 * construction, and toString lists all five.
 */
package com.caltemex.features.challenges.fragments.mvvm;

import com.caltemex.global.models.PromoButton;

import net.cyritro.libuniversiacore.AppCrueBusEvent;

public class ParticipateEvent extends AppCrueBusEvent {
    // Type of event
    public enum EventType {
        CHALLENGE,
        PROMOTION
    }

    private EventType type;
    private int promoId;
    private PromoButton promoButton;
    /**
     * Boxed Boolean, so the two-argument constructor or setPartitipated can store null here.
     */
    private Boolean participated;
    /**
     * Position of the promotion button this event refers to. It stays 0 for events built with the
     * two-argument constructor.
     */
    private int buttonPos;

    public ParticipateEvent(EventType type, int promoId, PromoButton promoButton, int buttonPos) {
        this.participated = false;

        this.type = type;
        this.promoId = promoId;
        this.promoButton = promoButton;
        this.buttonPos = buttonPos;
    }

    public ParticipateEvent(EventType type, Boolean participated) {
        this.participated = false;

        this.type = type;
        this.participated = participated;
    }

    // Getters and setters
    public EventType getType() {
        return type;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ParticipateEvent{" +
                "type=" + type +
                ", buttonPos=" + buttonPos +
                ", promoId=" + promoId +
                ", promoButton=" + promoButton +
                ", isPartitipated=" + participated +
                '}';
    }

    public int getButtonPos() {
        return buttonPos;
    }

    public void setButtonPos(int buttonPos) {
        this.buttonPos = buttonPos;
    }

    public int getPromoId() {
        return promoId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public PromoButton getPromoButton() {
        return promoButton;
    }

    public void setPromoButton(PromoButton promoButton) {
        this.promoButton = promoButton;
    }

    public Boolean getPartitipated() {
        return participated;
    }

    public void setPartitipated(Boolean partitipated) {
        this.participated = partitipated;
    }
}
