/*
 * Shows subscription categories as rows, each with a caption and a switch; a null entry, or one
 * with a null title, shows as a loading row instead. The switch does not toggle on its own. A
 * press asks the check listener to change that category, and passes a callback that sets the
 * switch to the requested state only when the listener calls it. addNullData and removeNull add
 * and drop a trailing null placeholder. The adapter keeps the caller's list by reference, so those
 * two methods change that same list.
 */
package com.caltemex.features.settings.activities.subscribe.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemSubscriptionCategoryBinding;
import com.caltemex.databinding.ListProgressLayoutBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.settings.activities.subscribe.ISubscriptionCheckListener;
import com.caltemex.network.responses.SubscriptionCategory;

import java.util.List;

public class UserSubscriptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<SubscriptionCategory> categories;
    private final ISubscriptionCheckListener checkListener;

    public UserSubscriptionsAdapter(Context context, List<SubscriptionCategory> categories, ISubscriptionCheckListener listener) {
        this.context = context;
        this.categories = categories;
        this.checkListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for a category that has a title; any other type
        // builds the progress row.
        if (viewType == 0) {
            ItemSubscriptionCategoryBinding holderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_subscription_category, parent, false);
            return new SubscriptionViewHolder(holderBinding);
        } else {
            ListProgressLayoutBinding holderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_progress_layout, parent, false);
            return new LoadingViewHolder(holderBinding);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubscriptionViewHolder) {

            // Reads the holder's current adapter position rather than the position argument, then
            // uses it to index the list.
            int currentPosition = holder.getAdapterPosition();

            SubscriptionCategory category = categories.get(currentPosition);

            ItemSubscriptionCategoryBinding binding = ((SubscriptionViewHolder) holder).getBinding();

            binding.txtSwitchCategorySubscribe.setText(category.title);
            // The localized prefix and the title are joined directly, with no separator.
            binding.switchCategorySubscribe.setContentDescription(context.getResources().getString(R.string.ACCESSIBILITY_TOGGLE_NEWSLETTER_SUB) + category.title);
            binding.switchCategorySubscribe.setChecked(category.acceptation);

            // Being non-clickable, a tap does not flip the switch itself; its checked state
            // changes only through checkSwitch or uncheckSwitch after the listener reports
            // success.
            binding.switchCategorySubscribe.setClickable(false);
            // The touch listener is set again on every bind, so a recycled holder captures the
            // category and binding of its current row.
            binding.switchCategorySubscribe.setOnTouchListener((view, event) -> onCategoryTouch(binding, category, view, event));
        }
    }

    /**
     * Acts only on ACTION_DOWN, so each press sends one request, asking for the opposite of the
     * switch's current state: a checked switch requests false, and the callback later unchecks it.
     * It returns false, so the event is not consumed.
     */
    private boolean onCategoryTouch(ItemSubscriptionCategoryBinding binding, SubscriptionCategory category, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (binding.switchCategorySubscribe.isChecked()) {
                checkListener.onCheckedCategory(category, false, () -> uncheckSwitch(binding));
            } else {
                checkListener.onCheckedCategory(category, true, () -> checkSwitch(binding));
            }
        }
        return false;
    }

    private static void uncheckSwitch(ItemSubscriptionCategoryBinding binding) {
        binding.switchCategorySubscribe.setChecked(false);
    }

    private static void checkSwitch(ItemSubscriptionCategoryBinding binding) {
        binding.switchCategorySubscribe.setChecked(true);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A negative position, a null entry or an entry with a null title all give type 1, the
        // loading row.
        if (position >= 0) {
            if (categories.get(position) != null && categories.get(position).title != null) {
                return 0;
            }
            return 1;
        }
        return 1;
    }

    /**
     * Appends the null placeholder and notifies at the new last index: with 5 categories it lands
     * at index 5.
     */
    public void addNullData() {
        categories.add(null);
        notifyItemInserted(categories.size() - 1);
    }

    /**
     * Removes the last element whatever it is, so the placeholder must be last. After removal the
     * size equals the removed index: going from 6 elements to 5 notifies removal at index 5.
     */
    public void removeNull() {
        categories.remove(categories.size() - 1);
        notifyItemRemoved(categories.size());
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach the caption and switch directly.
     */
    static class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        private final ItemSubscriptionCategoryBinding binding;

        public SubscriptionViewHolder(ItemSubscriptionCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemSubscriptionCategoryBinding getBinding() {
            return binding;
        }
    }
}
