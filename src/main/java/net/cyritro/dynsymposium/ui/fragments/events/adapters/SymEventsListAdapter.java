/*
 * Shows events in a RecyclerView list, where a null entry in the backing list stands for a loading
 * row at the end. Non-null entries get view type 0 and are bound to an event card with title,
 * formatted opening date, place and an optional remote image. Null entries get type 1 and a
 * progress row whose loader is tinted with the app's primary color. Callers append a null
 * placeholder before a page fetch with addNullData, drop it with removeNull, then append the page
 * with addEvents. Tapping a card passes its event to the listener given at construction.
 */
package net.cyritro.dynsymposium.ui.fragments.events.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.databinding.SymEventListItemLayoutBinding;
import net.cyritro.dynsymposium.databinding.SymItemListProgressLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymEvent;
import net.cyritro.dynsymposium.utils.texts.SymDateUtils;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymEventsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = SymEventsListAdapter.class.getSimpleName();

    /**
     * Rows in display order; a null entry is the loading placeholder and every other entry is an
     * event.
     */
    private final List<SymEvent> events = new ArrayList<>();
    private final Context context;

    private final IEventsClickListener clickListener;

    public SymEventsListAdapter(Context context, IEventsClickListener iEventsClickListener){
        this.context = context;
        clickListener = iEventsClickListener;
    }

    /**
     * Appends a null placeholder, which getItemViewType reports as type 1, and notifies only the
     * inserted position.
     */
    public void addNullData() {
        this.events.add(null);
        notifyItemInserted(this.events.size() - 1);
    }

    /**
     * Removes the last item only when it is the null placeholder, so an empty list or a list
     * ending in an event is left unchanged.
     */
    public void removeNull() {
        if (this.events.size() > 0) {
            if (getItemViewType(this.events.size() - 1) == 1) {
                this.events.remove(this.events.size() - 1);
                // After the removal the size equals the removed index; with four events plus a
                // placeholder, index 4 is removed, size becomes 4 and position 4 is notified.
                notifyItemRemoved(this.events.size());
            }
        }
    }

    /**
     * New events go after any existing rows, so a trailing placeholder must be removed first or it
     * ends up between pages.
     */
    public void addEvents(List<SymEvent> events){
        this.events.addAll(events);
        notifyDataSetChanged();
    }

    public void removesAll(){
        this.events.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes from getItemViewType for a non-null entry.
        if (viewType == 0) {
            SymEventListItemLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_event_list_item_layout, parent, false);
            return new SymEventsListAdapter.EventViewHolder(binding);
        } else {
            SymItemListProgressLayoutBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_item_list_progress_layout, parent, false);
            // The loader is recolored each time a progress holder is created, not on bind.
            BitmapsUtils.changeLottieAnimatioColor(binding.listItemLoader, context.getColor(com.caltemex.R.color.appCrueColorPrimary));
            return new SymEventsListAdapter.ProgressViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Progress holders need no binding, so only event holders are filled here.
        if (holder instanceof SymEventsListAdapter.EventViewHolder) {
            SymEvent item = getItem(holder.getAdapterPosition());
            SymEventListItemLayoutBinding binding = ((SymEventsListAdapter.EventViewHolder) holder).getBinding();
            // Reset on every bind because a recycled holder may have had the overlay hidden by an
            // earlier failed image load.
            binding.itemEventDarkBg.setVisibility(View.VISIBLE);
            // Without an image the pattern is set as the background and the image resource is
            // cleared with 0, so a recycled view does not keep an earlier picture.
            if(StringUtils.isEmptyOrNull(item.image)) {
                binding.itemEventBg.setBackgroundResource(R.mipmap.symposium_pattern);
                binding.itemEventBg.setImageResource(0);
            } else {
                BitmapsUtils.GlideLoadImage(context, SymUrlUtils.changeUrlProtocol(item.image,"https"), R.mipmap.symposium_pattern, binding.itemEventBg, R.mipmap.symposium_pattern, null,true, true, new RequestListener() {

                    // Hiding the dark overlay on failure; returning false lets Glide carry on with
                    // its normal failure handling.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        binding.itemEventDarkBg.setVisibility(View.GONE);
                        return false;
                    }

                    // Returning false lets Glide put the loaded image into the target as usual.
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            }

            binding.itemEventTitle.setText(item.title);
            // openingDate is multiplied by 1000L to turn seconds into milliseconds, and the long
            // literal keeps the product from overflowing int; 86400 becomes 86400000.
            binding.itemEventOpeningDate.setText(SymDateUtils.getLocaleDateString(item.openingDate * 1000L, "dd MMM yyyy, HH:mm", Locale.getDefault().getLanguage(), item.timezone));
            binding.itemEventLocation.setText(item.place);

            // The listener is replaced on each bind, so the captured item always matches the row's
            // current event.
            binding.itemEventContent.setOnClickListener(view -> onEventClicked(item, view));
        }
    }

    private void onEventClicked(SymEvent item, View view) {
        clickListener.onClickEvent(item);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }


    public SymEvent getItem(int position) {
        return events.get(position);
    }

    /**
     * Returns 0 for an event and 1 for the null placeholder; removeNull depends on the value 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (events.get(position) != null) {
            return 0;
        }
        return 1;
    }

    /**
     * Keeps the card binding so onBindViewHolder can reach its views.
     */
    static class EventViewHolder extends RecyclerView.ViewHolder {

        private final SymEventListItemLayoutBinding binding;

        EventViewHolder(@NonNull SymEventListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SymEventListItemLayoutBinding getBinding() {
            return binding;
        }

    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {

        private final SymItemListProgressLayoutBinding binding;

        public ProgressViewHolder(@NonNull SymItemListProgressLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Receives the event behind a tapped card.
     */
    public interface IEventsClickListener{
        void onClickEvent(SymEvent item);
    }

}
