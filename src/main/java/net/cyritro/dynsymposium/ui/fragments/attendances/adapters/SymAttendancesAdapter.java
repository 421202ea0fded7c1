/*
 * Adapter for a paged list of attendances in which a null entry stands for a loading footer.
 * getItemViewType maps real items to type 0 and null to type 1, and onCreateViewHolder inflates an
 * attendance row or a tinted progress row to match. While the next page loads, the caller adds the
 * footer with addNullData, removes it with removeNull, then appends the page with addAttendances.
 * Binding fills each row's image, title, canceled flag and status, and taps are forwarded to the
 * click listener.
 */
package net.cyritro.dynsymposium.ui.fragments.attendances.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dynsymposium.R;
import net.cyritro.dynsymposium.databinding.SymAttendanceListItemLayoutBinding;
import net.cyritro.dynsymposium.databinding.SymItemListProgressLayoutBinding;
import net.cyritro.dynsymposium.global.models.SymAttendance;
import net.cyritro.dynsymposium.utils.texts.SymUrlUtils;
import net.cyritro.libuniversiacore.BitmapsUtils;
import net.cyritro.libuniversiacore.StringUtils;

public class SymAttendancesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static String TAG = SymAttendancesAdapter.class.getSimpleName();

    /**
     * Backing list owned by the adapter; besides attendances it may hold null entries that render
     * as progress rows.
     */
    private final List<SymAttendance> attendances = new ArrayList<>();
    private final Context context;
    private final IAttendancesClickListener clickListener;

    public SymAttendancesAdapter(Context context, IAttendancesClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Appends a null placeholder at the end and notifies only that inserted position.
     */
    public void addNullData(){
        attendances.add(null);
        notifyItemInserted(attendances.size() - 1);
    }

    /**
     * Removes the last entry only when it is a null placeholder. After removal the size equals the
     * old last index, so notifyItemRemoved(size) reports the right position: with 5 entries the
     * null at index 4 is removed, size becomes 4 and position 4 is notified.
     */
    public void removeNull(){
        if(attendances.size() > 0 && getItemViewType(attendances.size() - 1) == 1){
            // Element is null - Remove from list
            attendances.remove(attendances.size()-1);
            notifyItemRemoved(attendances.size());
        }
    }

    /**
     * Appends after whatever is already in the list, including a footer that is still there, then
     * refreshes every row.
     */
    public void addAttendances(List<SymAttendance> attendances) {
        this.attendances.addAll(attendances);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Type 0 is a real attendance; any other type gets the progress layout.
        if (viewType == 0) {
            // Attendance
            SymAttendanceListItemLayoutBinding attnListItemLayoutbinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_attendance_list_item_layout, parent, false);
            viewHolder = new AttendanceViewHolder(attnListItemLayoutbinding);
        }
        else {
            // Progress
            SymItemListProgressLayoutBinding progressListItemLayoutbinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sym_item_list_progress_layout, parent, false);
            // The loading animation is tinted with the app's primary colour once, when the holder
            // is created.
            BitmapsUtils.changeLottieAnimatioColor(progressListItemLayoutbinding.listItemLoader, context.getColor(com.caltemex.R.color.appCrueColorPrimary));
            viewHolder = new ProgressViewHolder(progressListItemLayoutbinding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind, so only attendance rows are filled.
        if(holder instanceof AttendanceViewHolder) {
            SymAttendance item = getItem(holder.getAdapterPosition());
            SymAttendanceListItemLayoutBinding binding = ((AttendanceViewHolder) holder).getBinding();

            // Event image
            binding.itemAttendanceDarkBg.setVisibility(View.VISIBLE);
            if (StringUtils.isEmptyOrNull(item.eventImage)) {
                // Place image
                binding.itemAttendanceBg.setBackgroundResource(R.mipmap.symposium_pattern);
                // Clears any image left in a recycled view so the pattern background shows
                // through.
                binding.itemAttendanceBg.setImageResource(0);
            } else {
                // Display event image
                String attendanceImg = StringUtils.isEmptyOrNull(item.eventImage) ? null : SymUrlUtils.changeUrlProtocol(item.eventImage, "https");
                // On a load failure the dark overlay is hidden; returning false from both
                // callbacks leaves Glide's normal handling in place, so the pattern placeholder
                // still applies.
                BitmapsUtils.GlideLoadImage(context, attendanceImg, R.mipmap.symposium_pattern, binding.itemAttendanceBg, R.mipmap.symposium_pattern, null, true, true, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Hide dark effect
                        binding.itemAttendanceDarkBg.setVisibility(View.GONE);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            }

            // Event title
            binding.itemAttendanceTitle.setText(item.eventTitle);

            // Event canceled
            binding.tvAttendanceCanceled.setVisibility(item.canceled ? View.VISIBLE : View.GONE);
            // The canceled label always uses the error colour, whether or not it is visible.
            binding.tvAttendanceCanceled.setTextColor(context.getColor(com.caltemex.R.color.appCrueColorErrorColour));

            // Event content
            binding.itemAttendanceContent.setOnClickListener(view -> onItemClicked(item, view));

            // Attendance status
            switch (item.confirm){
                // Colours are always set or reset here, because recycled rows could otherwise keep
                // the success or warning colour of an earlier item; unknown values clear the text.
                case "pending":
                    binding.tvAttendanceStatus.setText(context.getString(com.caltemex.R.string.SYMP2_ATTEND_PENDING));
                    binding.tvAttendanceStatus.setTextColor(((AttendanceViewHolder) holder).defaultStatusColors);
                    break;
                case "confirm":
                    binding.tvAttendanceStatus.setText(context.getString(com.caltemex.R.string.SYMP2_ATTEND_CONFIRMED));
                    binding.tvAttendanceStatus.setTextColor(context.getColor(com.caltemex.R.color.success_color));
                    break;
                case "rejected":
                    binding.tvAttendanceStatus.setText(context.getString(com.caltemex.R.string.SYMP2_ATTEND_REJECTING));
                    binding.tvAttendanceStatus.setTextColor(context.getColor(com.caltemex.R.color.warning_color));
                    break;
                default:
                    binding.tvAttendanceStatus.setText(null);
                    binding.tvAttendanceStatus.setTextColor(((AttendanceViewHolder) holder).defaultStatusColors);
                    break;
            }
        }
    }

    private void onItemClicked(SymAttendance item, View cardView){
        clickListener.onClickAttendance(item);
    }

    @Override
    public int getItemCount() {
        return attendances.size();
    }

    public SymAttendance getItem(int position) {
        return attendances.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are the loading footer (type 1); every other entry is an attendance (type
        // 0).
        return attendances.get(position) != null ? 0 : 1;
    }

    /**
     * VIEWHOLDERS
     */

    static class AttendanceViewHolder extends RecyclerView.ViewHolder {
        private final SymAttendanceListItemLayoutBinding binding;
        /**
         * Captured from the freshly inflated layout before any bind recolours the view, so pending
         * and unknown statuses can restore the original colours.
         */
        private final ColorStateList defaultStatusColors;

        AttendanceViewHolder(SymAttendanceListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultStatusColors = binding.tvAttendanceStatus.getTextColors();
        }

        public SymAttendanceListItemLayoutBinding getBinding(){
            return binding;
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private final SymItemListProgressLayoutBinding binding;

        public ProgressViewHolder(SymItemListProgressLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * INTERFACES
     */

    public interface IAttendancesClickListener {
        /**
         * Receives the attendance whose row content was tapped.
         */
        void onClickAttendance(SymAttendance attendanceClicked);
    }
}
