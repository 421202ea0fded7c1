/*
 * Adapts a list of DegreesResponse entries to a Spinner, showing each entry's name. getView gives
 * the collapsed row (item_spinner_closed) and getDropDownView gives the rows of the open list
 * (item_spinner_opened). Both delegate to inflateItemView, which chooses the layout by the CLOSED
 * or OPEN tag and builds a new view on every call.
 */
package com.caltemex.features.marks.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemSpinnerClosedBinding;
import com.caltemex.databinding.ItemSpinnerOpenedBinding;
import com.caltemex.network.responses.DegreesResponse;

import java.util.List;

public class DegreesSpinnerAdapter extends ArrayAdapter<DegreesResponse> {

    public static final String CLOSED = "closed";
    public static final String OPEN = "open";
    /**
     * Kept alongside the copy given to the ArrayAdapter superclass so that getItem and the row
     * views index the same list.
     */
    private final List<DegreesResponse> degrees;

    public DegreesSpinnerAdapter(Context context, List<DegreesResponse> degrees) {
        super(context, 0, degrees);
        this.degrees = degrees;
    }

    @Override
    public DegreesResponse getItem(int position) {
        // Returns null whenever the list is null or empty; for a non-empty list the position has
        // to be valid.
        if (degrees != null && degrees.size() > 0) {
            return degrees.get(position);
        }
        return null;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return inflateItemView(position, parent, OPEN);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return inflateItemView(position, parent, CLOSED);
    }

    private View inflateItemView(int position, ViewGroup parent, String type) {
        // Both a null entry and a null name fall back to empty text, so a gap in the list still
        // renders a blank row.
        if (type.equals(CLOSED)) {
            ItemSpinnerClosedBinding itemNoSpinnerClosedBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_spinner_closed, parent, false);
            itemNoSpinnerClosedBinding.txtItemTitleClosed.setText(degrees.get(position) != null && degrees.get(position).name != null ? degrees.get(position).name : "");
            return itemNoSpinnerClosedBinding.getRoot();
        } else {
            ItemSpinnerOpenedBinding itemNoSpinnerOpenedBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_spinner_opened, parent, false);
            itemNoSpinnerOpenedBinding.txtItemTitleOpen.setText(degrees.get(position) != null && degrees.get(position).name != null ? degrees.get(position).name : "");
            return itemNoSpinnerOpenedBinding.getRoot();
        }
    }
}
