package com.caltemex.features.lessons.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemLessonsWidgetsGridBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.activities.mvvm.view.HomeActivity;
import com.caltemex.features.lessons.adapter.LessonsWidgetsAdapter;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;

/**
 * Hosts a grid of lesson widgets and hands taps on them back to the hosting activity.
 */
public class LessonsWidgetsFragment extends BaseFragment {

    private ItemLessonsWidgetsGridBinding binding;
    private final List<BaseItem> items = new ArrayList<>();

    /**
     * Copies the given items into its own list, so later changes to the caller's list are not seen
     * here. They are kept in the arguments too.
     */
    public LessonsWidgetsFragment(List<BaseItem> items) {
        this.items.addAll(items);
        Bundle args = new Bundle();
        args.putParcelableArrayList("items", new ArrayList<>(items));
        setArguments(args);
    }

    /**
     * Used when the system recreates the fragment; the items come back from the arguments.
     */
    public LessonsWidgetsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (items.isEmpty() && getArguments() != null) items.addAll(getArguments().getParcelableArrayList("items"));
        binding = DataBindingUtil.inflate(inflater, R.layout.item_lessons_widgets_grid, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is given this fragment so a tapped cell can call onGridItemClick.
        binding.widgetsGrid.setAdapter(new LessonsWidgetsAdapter(items, this));
    }

    public void onGridItemClick(BaseItem baseItem) {
        // Does nothing once the fragment is detached. The cast fails if the host is not a
        // HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).onClickWidget(baseItem, "list", false);
        }
    }
}
