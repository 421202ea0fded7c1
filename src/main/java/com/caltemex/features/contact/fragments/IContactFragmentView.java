package com.caltemex.features.contact.fragments;

import com.caltemex.global.models.ContactLocations;

/**
 * The contact screen, told when the user picks a contact item that has a place on the map.
 */
public interface IContactFragmentView {

    void onLocatedContactItemClick(ContactLocations contactLocation);
}
