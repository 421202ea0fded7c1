/*
 * Shows a contact's filiations as a vertical list, where each row has a description header and its
 * own nested RecyclerView of details. Each bind builds a fresh DirFiliationItemListAdapter for the
 * filiation at that position. It attaches that adapter, with a new LinearLayoutManager, to the
 * row's inner list, so recycled rows never keep an earlier filiation's details.
 */
package net.cyritro.dyndirectory.ui.activities.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.utils.texts.HtmlParser;

import java.util.List;
import java.util.Objects;

import net.cyritro.dyndirectory.R;
import net.cyritro.dyndirectory.databinding.DirItemDirectoryListFiliationBinding;
import net.cyritro.dyndirectory.network.responses.DirFiliation;

public class DirFiliationsListAdapter extends RecyclerView.Adapter<DirFiliationsListAdapter.FiliationsViewHolder> {

    static class FiliationsViewHolder extends RecyclerView.ViewHolder {
        private final DirItemDirectoryListFiliationBinding binding;

        public FiliationsViewHolder(DirItemDirectoryListFiliationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DirItemDirectoryListFiliationBinding getBinding() {
            return binding;
        }
    }

    private final Activity activity;
    /**
     * Created once from the application context and reused for every row inflation.
     */
    private final LayoutInflater inflater;
    private final List<DirFiliation> filiations;

    public DirFiliationsListAdapter(Activity activity, List<DirFiliation> filiations){
        this.activity = activity;
        inflater = LayoutInflater.from(activity.getApplicationContext());
        this.filiations = filiations;
    }

    @NonNull
    @Override
    public FiliationsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DirItemDirectoryListFiliationBinding vh = DataBindingUtil.inflate(inflater,
                R.layout.dir_item_directory_list_filiation, parent, false);
        return new FiliationsViewHolder(vh);
    }

    @Override
    public void onBindViewHolder(@NonNull FiliationsViewHolder holder, int position) {
        DirFiliation filiation = filiations.get(position);
        DirFiliationItemListAdapter adapter = new DirFiliationItemListAdapter(activity,filiation);

        DirItemDirectoryListFiliationBinding binding = holder.getBinding();
        binding.rvFiliationItemList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        // Unlike the detail rows, the header passes the filiation's businessCategory as the second
        // HtmlParser argument and its description as the text.
        final HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("directory",
                filiation.businessCategory,
                activity.getApplicationContext().getResources().getString(com.caltemex.R.string.DIRECTORY_OTHER_INFORMATION),
                filiation.description);
        binding.tvFiliationDescription.setText(HtmlParser.setTextViewHTML(params,activity,true));
        // A fixed ARGB background for the header, reapplied on every bind.
        binding.tvFiliationDescription.setBackgroundColor(Color.parseColor("#96C9C9C9"));
        binding.rvFiliationItemList.setAdapter(adapter);
        // requireNonNull cannot throw here, since the adapter was set just above.
        Objects.requireNonNull(binding.rvFiliationItemList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives zero rows, so onBindViewHolder never reads
        // it.
        return (filiations != null) ? filiations.size() : 0;
    }
}
