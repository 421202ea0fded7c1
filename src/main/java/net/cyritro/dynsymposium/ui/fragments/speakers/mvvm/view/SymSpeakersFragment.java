/*
 * Each time the view is created, reads the event details from the arguments. When they hold at
 * least one speaker, it attaches the inner SpeakersAdapter to the list; otherwise no adapter is
 * set and only the no-data view shows. Each row binds a speaker's name, currentLocation and
 * picture; the picture is loaded through BitmapsUtils after its URL is switched to https. A tap
 * calls openSpeaker, which puts the Speaker into a Bundle and starts SymSpeakerActivity through
 * SymNavigationManager. The fragment keeps no fields of its own between calls.
 */
package net.cyritro.dynsymposium.ui.fragments.speakers.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.base.SymBaseFragment;
import net.cyritro.dynsymposium.global.models.SymEventDetails;
import net.cyritro.dynsymposium.ui.activities.speaker.mvvm.view.SymSpeakerActivity;
import net.cyritro.dynsymposium.utils.navigation.SymNavigationManager;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

/**
 * The event's speakers tab: name, current post and picture of each; a tapped speaker opens with
 * the curriculum. Without speakers the no-data text shows.
 */
public class SymSpeakersFragment extends SymBaseFragment {

    public static final String EVENT_DETAILS_ARG = "event_details_arg";

    public static SymSpeakersFragment newInstance(SymEventDetails eventDetails) {
        SymSpeakersFragment fragment = new SymSpeakersFragment();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_DETAILS_ARG, eventDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sym_fragment_event_speakers, container, false);
        // Missing arguments and missing details both end as null, and null leads to the no-data
        // view below.
        SymEventDetails eventDetails = getArguments() != null ? (SymEventDetails) getArguments().getSerializable(EVENT_DETAILS_ARG) : null;
        List<SymEventDetails.Speaker> speakers = eventDetails != null ? eventDetails.speakers : null;
        // Null and empty lists are treated alike: zero speakers gives false, exactly as a null
        // list does.
        boolean hasSpeakers = speakers != null && !speakers.isEmpty();
        RecyclerView list = root.findViewById(R.id.rvSpeakersItems);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (hasSpeakers) {
            // The adapter is only built from a non-null, non-empty list, which is why its
            // getItemCount can call speakers.size() without a null check.
            list.setAdapter(new SpeakersAdapter(speakers));
        }
        list.setVisibility(hasSpeakers ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.llNoDataSpeakers).setVisibility(hasSpeakers ? View.GONE : View.VISIBLE);
        return root;
    }

    /**
     * The speaker travels as a Serializable under the key that SymSpeakerActivity defines.
     */
    private void openSpeaker(SymEventDetails.Speaker speaker) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SymSpeakerActivity.SPEAKER_ARG, speaker);
        SymNavigationManager.getInstance(getActivity()).navigateToActivity(getCompatActivity(), SymSpeakerActivity.class, bundle);
    }

    /**
     * Not static, so that rows can call the enclosing fragment's getCompatActivity and
     * openSpeaker.
     */
    private class SpeakersAdapter extends RecyclerView.Adapter<SpeakerViewHolder> {

        private final List<SymEventDetails.Speaker> speakers;

        SpeakersAdapter(List<SymEventDetails.Speaker> speakers) {
            this.speakers = speakers;
        }

        @NonNull
        @Override
        public SpeakerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpeakerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sym_speaker_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SpeakerViewHolder holder, int position) {
            SymEventDetails.Speaker speaker = speakers.get(position);
            holder.name.setText(speaker.name);
            holder.location.setText(speaker.currentLocation);
            // A null or empty picture URL skips the network load; R.drawable.ic_user is passed to
            // the loader as its placeholder too.
            if (!StringUtils.isEmptyOrNull(speaker.picture)) {
                BitmapsUtils.GlideLoadImage(getCompatActivity(), SymUrlUtils.changeUrlProtocol(speaker.picture, "https"),
                        R.drawable.ic_user, holder.picture, null, null, true, true, null, true);
            } else {
                // Holders are recycled, so setting the placeholder here stops a speaker without a
                // picture from showing the image of the row's previous speaker.
                holder.picture.setImageResource(R.drawable.ic_user);
            }
            // The listener is set again on every bind, so a recycled row opens the speaker it
            // shows now and not the one it showed before.
            holder.itemView.setOnClickListener(v -> openSpeaker(speaker));
        }

        @Override
        public int getItemCount() {
            return speakers.size();
        }
    }

    /**
     * Finds the three views once per inflated row, so each bind only sets their contents.
     */
    private static class SpeakerViewHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;
        final TextView location;

        SpeakerViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.ivSpeaker);
            name = view.findViewById(R.id.tvSpeakerName);
            location = view.findViewById(R.id.tvSpeakerLocation);
        }
    }
}
