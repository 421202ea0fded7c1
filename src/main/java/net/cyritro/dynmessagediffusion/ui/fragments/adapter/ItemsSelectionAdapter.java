/*
 * Shows the children of one target group as a list of checkboxes and keeps each child's checked
 * flag in step with its box. Every change, whether from a tap or from checkAll or uncheckAll, is
 * written into the TargetChild object itself and then reported to the listener with the group's
 * subject title. Because the state lives in the list it was given, a new adapter over the same
 * list shows the earlier choices again.
 */
package net.cyritro.dynmessagediffusion.ui.fragments.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSubjectMessageSelectionBinding;

import java.util.List;

import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;
import net.cyritro.dynmessagediffusion.utils.ITargetSelectionClickListener;

public class ItemsSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller rather than copied, so setChecked here changes the objects the caller
     * holds.
     */
    private final List<NotificationTargetsResponse.Target.TargetChild> targets;
    private final ITargetSelectionClickListener listener;
    /**
     * Passed with every listener call so the receiver knows which group a child belongs to.
     */
    private final String subjectTitle;

    public ItemsSelectionAdapter(String subjectTitle, List<NotificationTargetsResponse.Target.TargetChild> targets, ITargetSelectionClickListener listener) {
        this.subjectTitle = subjectTitle;
        this.targets = targets;
        this.listener = listener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView attaches the row itself.
        ItemSubjectMessageSelectionBinding dataBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_subject_message_selection,
                        parent,
                        false);

        return new TargetViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final NotificationTargetsResponse.Target.TargetChild item = targets.get(position);
        // The cast holds because onCreateViewHolder only creates TargetViewHolder.
        final TargetViewHolder targetHolder = ((TargetViewHolder) holder);

        targetHolder.getBinding().cbTarget.setText(item.getName());
        // The old listener is cleared before setChecked, so a recycled row's old listener does
        // not fire with its old position here.
        targetHolder.getBinding().cbTarget.setOnCheckedChangeListener(null);
        // The box shows the model's flag, so a row that is rebound after scrolling keeps its
        // state.
        targetHolder.getBinding().cbTarget.setChecked(item.isChecked());

        targetHolder.getBinding().cbTarget.setOnCheckedChangeListener((compoundButton, checked) -> {
            onTargetCheckedChanged(position, compoundButton, checked);
        });
    }

    private void onTargetCheckedChanged(int position, CompoundButton button, boolean checked){
        // The model is updated before the listener is called, so the listener sees the new flag.
        targets.get(position).setChecked(checked);

        notifyTargetSelected(targets.get(position));
    }

    private void notifyTargetSelected(NotificationTargetsResponse.Target.TargetChild item){
        listener.onSelected(subjectTitle, item);
    }

    /**
     * Sets each child's flag to true and reports every child to the listener in list order; with 3
     * children, the listener is called 3 times.
     */
    public void checkAll(boolean checked) {
        for(int i = 0; i < targets.size(); i++){
            targets.get(i).setChecked(true);
            notifyTargetSelected(targets.get(i));
        }
    }

    /**
     * Sets each child's flag to false and reports every child, one listener call per child, as
     * checkAll does.
     */
    public void uncheckAll(boolean uncheck){
        for(int i = 0; i < targets.size(); i++){
            targets.get(i).setChecked(false);
            notifyTargetSelected(targets.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the checkbox directly.
     */
    private static class TargetViewHolder extends RecyclerView.ViewHolder {

        private final ItemSubjectMessageSelectionBinding binding;

        TargetViewHolder(ItemSubjectMessageSelectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSubjectMessageSelectionBinding getBinding() {
            return binding;
        }

    }
}
