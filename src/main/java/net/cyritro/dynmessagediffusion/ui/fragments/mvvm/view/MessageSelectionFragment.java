/*
 * Target-picking page that shows groups of notification targets and lists the chosen group's
 * children as checkboxes. When there is more than one group, a spinner lets the user switch
 * groups. Each checkbox change is forwarded, with the group title, to the listener given at
 * creation. On this page, Next is enabled only when the hosting activity already reports one or
 * more selected items. Groups without children are left out of the spinner, and an empty or
 * missing list shows the no-targets message instead.
 */
package net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dynmessagediffusion.R;
import net.cyritro.dynmessagediffusion.base.MsgDiffBaseFragment;
import net.cyritro.dynmessagediffusion.databinding.FragmentMessageSelectionSubjectsBinding;
import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;
import net.cyritro.dynmessagediffusion.ui.fragments.adapter.ItemsSelectionAdapter;
import net.cyritro.dynmessagediffusion.ui.fragments.adapter.TargetsSpinnerAdapter;
import net.cyritro.dynmessagediffusion.utils.ITargetSelectionClickListener;

public class MessageSelectionFragment extends MsgDiffBaseFragment implements AdapterView.OnItemSelectedListener {

    public static final String TAG = "MessageSelectionFragment";

    private FragmentMessageSelectionSubjectsBinding binding;

    /**
     * Held by reference, so checked flags set by the list adapter land in these objects and
     * survive switching between groups.
     */
    private final List<NotificationTargetsResponse.Target> targets;

    private TargetsSpinnerAdapter spinnerAdapter;

    private final ITargetSelectionClickListener listener;

    /**
     * Private, so instances are made only through newInstance.
     */
    private MessageSelectionFragment(List<NotificationTargetsResponse.Target> targets, ITargetSelectionClickListener listener){
        this.listener = listener;

        this.targets = targets;
    }

    public static MessageSelectionFragment newInstance(List<NotificationTargetsResponse.Target> targets, ITargetSelectionClickListener listener) {
        return new MessageSelectionFragment(targets, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message_selection_subjects, container, false);

        // Called from onCreateView, so the spinner and list are set up again each time the view is
        // recreated.
        this.setupTargets();

        return binding.getRoot();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if(menuVisible && getMessageActivity() != null){
            // The activity check covers calls made before the fragment is attached; Next is
            // enabled only for a selection that is non-null and non-empty.
            getMessageActivity().enableDisableNextButton(getMessageActivity().getSelectedItems() != null && getMessageActivity().getSelectedItems().size() > 0);
        }
    }

    private void setupTargets(){

        if(this.targets != null && this.targets.size() > 0){
            // This count includes groups with no children, while the spinner lists only groups
            // that have them: with 3 groups of which 1 has children, the spinner is shown and then
            // greyed out by disableSpinner.
            setSpinnerVisible(this.targets.size() > 1);

            // The first group with children is shown; if no group has children the first group
            // falls to the no-targets view. The spinner only lists groups with children.
            List<NotificationTargetsResponse.Target> withChildren = filterTargetsWithChildren(this.targets);
            setupTargetList(withChildren.isEmpty() ? this.targets.get(0) : withChildren.get(0));
        }else{
            this.setNoTargetsVisible(true);
        }
    }

    private void setSpinnerVisible(boolean visible){

        if(visible){
            binding.itemsSpinner.getBackground()
                    .setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(this.getMessageActivity().getColor(com.caltemex.R.color.appCrueColorPrimary), BlendModeCompat.SRC_ATOP));

            binding.itemsSpinner.setOnItemSelectedListener(this);

            List<NotificationTargetsResponse.Target> targets = filterTargetsWithChildren(this.targets);

            spinnerAdapter = new TargetsSpinnerAdapter(this.getMessageActivity(), targets);

            binding.itemsSpinner.setAdapter(spinnerAdapter);
            // Selecting position 0 makes getSelectedItem return the first group with children,
            // which setupTargetList then uses as the subject title.
            binding.itemsSpinner.setSelection(0);

            // With only one group to choose from, the spinner stays visible but is dimmed and
            // ignores input.
            if(targets.size() == 1){
                this.disableSpinner();
            }

        }else{
            binding.fmItemsSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new list in input order, keeping only groups whose child list is non-null and
     * non-empty.
     */
    private List<NotificationTargetsResponse.Target> filterTargetsWithChildren(List<NotificationTargetsResponse.Target> targets) {

        List<NotificationTargetsResponse.Target> ts = new ArrayList<>();

        for(NotificationTargetsResponse.Target t : targets){
            if(t.getTargets() != null && t.getTargets().size() > 0){
                ts.add(t);
            }
        }

        return ts;
    }

    private void setupTargetList(NotificationTargetsResponse.Target target){
        if(target.getTargets() != null && !target.getTargets().isEmpty()){
            binding.rvTargetsList.setAdapter(null);

            // With the spinner hidden there is no selected item, so the target's own title is used
            NotificationTargetsResponse.Target selectedTarget = (NotificationTargetsResponse.Target)binding.itemsSpinner.getSelectedItem();
            String subjectTitle = selectedTarget != null ? selectedTarget.getTitle() : target.getTitle();

            // A new adapter per group works over that group's own child list, so boxes checked
            // earlier show as checked when the user comes back to a group.
            binding.rvTargetsList.setAdapter(new ItemsSelectionAdapter(subjectTitle, target.getTargets(), (title, targetChild) -> {
                this.onTargetSelected(title, targetChild);
            }));

            binding.rvTargetsList.setHasFixedSize(false);
            // A new layout manager is set on each call, replacing the one used for the previous
            // group.
            binding.rvTargetsList.setLayoutManager(new LinearLayoutManager(getMessageActivity()));

            if(binding.rvTargetsList.getAdapter() != null){
                binding.rvTargetsList.getAdapter().notifyDataSetChanged();
            }
        }else{
            // A group without children switches the whole page to the no-targets view, including
            // hiding the spinner.
            setNoTargetsVisible(true);
        }
    }

    private void onTargetSelected(String subjectTitle, NotificationTargetsResponse.Target.TargetChild targetChild) {
        listener.onSelected(subjectTitle, targetChild);
    }

    private void disableSpinner() {
        binding.itemsSpinner.setAlpha(0.5f);
        binding.itemsSpinner.setEnabled(false);
    }

    private void onSpinnerTargetSelected(NotificationTargetsResponse.Target target){
        if(target == null){
            return;
        }


        setupTargetList(target);


    }

    private void setNoTargetsVisible(boolean visible){
        // Showing the no-targets view also hides the spinner frame and the select-targets heading.
        if(visible){
            binding.rvTargetsList.setVisibility(View.GONE);
            binding.tvTitleNoTargets.setVisibility(View.VISIBLE);

            binding.fmItemsSpinner.setVisibility(View.GONE);
            binding.tvSelectTargets.setVisibility(View.GONE);
        }else{
            binding.tvTitleNoTargets.setVisibility(View.GONE);
            binding.rvTargetsList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        if(spinnerAdapter != null){
            // spinnerAdapter is null when the spinner was never set up, so selections are ignored
            // in that case; getItem may return null, which onSpinnerTargetSelected drops.
            onSpinnerTargetSelected(spinnerAdapter.getItem(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
