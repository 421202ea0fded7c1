/*
 * onCreateView reads the event details back from the arguments. It hands their programme and zone
 * to SymProgrammesAdapter, with this fragment as the click listener, and shows either the list or
 * the no-data view depending on adapter.hasProgrammes(). A tapped activity comes back through
 * onClickProgramme, which packs the activity and the same zone id into a Bundle and opens
 * SymProgrammeActivity through SymNavigationManager. eventDetails is the state the two methods
 * share, and it is set when the view is created.
 */
package net.cyritro.dynsymposium.ui.fragments.programme.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.programme.mvvm.view.SymProgrammeActivity;
import net.cyritro.dynsymposium.ui.fragments.programme.adapters.SymProgrammesAdapter;
import net.cyritro.dynsymposium.ui.fragments.programme.interfaces.SymIProgrammeClickListener;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;

/**
 * The event's programme tab: its activities by day; a tapped activity opens in full, with its
 * times in the event's zone. Without a programme the no-data text shows.
 */
public class SymProgrammeFragment extends SymBaseFragment implements SymIProgrammeClickListener {

    public static final String EVENT_DETAILS_ARG = "event_details_arg";

    /**
     * Written in onCreateView and read again in onClickProgramme for the zone id, so a click
     * depends on a view created from arguments that held the details.
     */
    private SymEventDetails eventDetails;

    public static SymProgrammeFragment newInstance(SymEventDetails eventDetails) {
        SymProgrammeFragment fragment = new SymProgrammeFragment();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_DETAILS_ARG, eventDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sym_fragment_event_programme, container, false);
        // Without arguments, eventDetails keeps its earlier value (null on a fresh fragment), and
        // the adapter is then given a null programme and a null zone.
        if (getArguments() != null) {
            eventDetails = (SymEventDetails) getArguments().getSerializable(EVENT_DETAILS_ARG);
        }
        SymProgrammesAdapter adapter = new SymProgrammesAdapter(getCompatActivity(),
                eventDetails != null ? eventDetails.programme : null, eventDetails != null ? eventDetails.timezone : null, this);
        RecyclerView list = root.findViewById(R.id.rvProgramme);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // The list and the no-data view both take their visibility from the same hasProgrammes
        // result, so exactly one of them shows.
        list.setVisibility(adapter.hasProgrammes() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.llNoDataProgramme).setVisibility(adapter.hasProgrammes() ? View.GONE : View.VISIBLE);
        return root;
    }

    @Override
    public void onClickProgramme(SymEventDetails.Programme programme) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SymProgrammeActivity.PROGRAMME_ARG, programme);
        // The zone id is the same one the adapter was given, so the detail screen and the list
        // show an activity's times in the same zone.
        bundle.putString(SymProgrammeActivity.TIMEZONE_ARG, eventDetails.timezone);
        SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymProgrammeActivity.class, bundle);
    }
}
