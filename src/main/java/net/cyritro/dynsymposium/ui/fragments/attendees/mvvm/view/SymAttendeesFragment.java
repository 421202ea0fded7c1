/*
 * newInstance stores the event details in the arguments, but onCreateView never reads them back:
 * every view it inflates hides the list and shows the no-data view.
 */
package net.cyritro.dynsymposium.ui.fragments.attendees.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.global.models.SymEventDetails;

/**
 * The event's attendees tab. The event details the app reads carry no attendee list, so the tab
 * shows its no-data text.
 */
public class SymAttendeesFragment extends SymBaseFragment {

    public static final String EVENT_DETAILS_ARG = "event_details_arg";

    public static SymAttendeesFragment newInstance(SymEventDetails eventDetails) {
        SymAttendeesFragment fragment = new SymAttendeesFragment();
        Bundle args = new Bundle();
        // This is the same key the programme and speakers tabs use, so one SymEventDetails object
        // can feed all three tabs.
        args.putSerializable(EVENT_DETAILS_ARG, eventDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sym_fragment_event_attendees, container, false);
        // The list is hidden on every creation, whatever the arguments hold.
        root.findViewById(R.id.rvAttendeesItems).setVisibility(View.GONE);
        root.findViewById(R.id.llNoDataAttendees).setVisibility(View.VISIBLE);
        return root;
    }
}
