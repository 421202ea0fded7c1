/*
 * Shows the one or two partial widget items it receives as the "Widgets" argument in a two-column,
 * vertical staggered grid. Tapping an item navigates by that item's destiny type.
 */
package com.caltemex.features.home.fragments.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caltemex.R;
import com.caltemex.databinding.FragmentPartialWidgetsBinding;
import com.caltemex.features.base.BaseFragment;
import com.caltemex.features.home.fragments.adapter.PartialsWidgetsGridAdapter;
import com.caltemex.utils.navigation.NavigationManager;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.BaseItem;

public class PartialWidgetsFragment extends BaseFragment {

    /**
     * The same string is the transaction tag HomeFragment uses when adding this fragment.
     */
    public static final String TAG = "PublicInfoFragment";

    private FragmentPartialWidgetsBinding binding;

    /**
     * Sets no arguments, so setupList returns early and the grid stays empty.
     */
    public static PartialWidgetsFragment newInstance() {
        return new PartialWidgetsFragment();
    }

    public static PartialWidgetsFragment newInstance(List<BaseItem> list) {
        PartialWidgetsFragment fragment = new PartialWidgetsFragment();
        Bundle bundle = new Bundle();
        // The cast needs the list to be an ArrayList; HomeFragment's getPartialPair builds one.
        bundle.putParcelableArrayList("Widgets", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partial_widgets, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list is set up before the superclass hook runs.
        setupList();
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupList() {
        if (getArguments() == null) {
            return;
        }
        ArrayList<BaseItem> items = getArguments().getParcelableArrayList("Widgets");
        PartialsWidgetsGridAdapter adapter = new PartialsWidgetsGridAdapter(getCompatActivity().getApplicationContext(), items, this::onItemClicked);
        // With two columns, a partial pair sits side by side, and a single item takes one column.
        binding.rvPartialItems.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.rvPartialItems.setAdapter(adapter);
    }

    private void onItemClicked (BaseItem item) {
        NavigationManager.navigateToDestiny(getCompatActivity(), item.getDestinyType(), item);
    }

}
