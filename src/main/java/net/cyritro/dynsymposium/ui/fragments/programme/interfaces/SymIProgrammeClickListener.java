package net.cyritro.dynsymposium.ui.fragments.programme.interfaces;

import net.cyritro.dynsymposium.global.models.SymEventDetails;

/**
 * Told when an activity of the programme list is tapped.
 */
public interface SymIProgrammeClickListener {

    void onClickProgramme(SymEventDetails.Programme programme);
}
