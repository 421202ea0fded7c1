/*
 * Adapts a list of Course objects to a Spinner, showing each course's descripcion as text. getView
 * supplies the collapsed row from item_spinner_closed and getDropDownView supplies the rows of the
 * open list from item_spinner_opened. Both go through inflateItemView, which picks the layout by
 * the CLOSED or OPEN tag and builds a new view on each call.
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
import com.caltemex.global.models.Course;

import java.util.List;

public class CoursesSpinnerAdapter extends ArrayAdapter<Course> {

    public static final String CLOSED = "closed";
    public static final String OPEN = "open";
    /**
     * Same list handed to the ArrayAdapter superclass; getItem and the row views read from this
     * reference.
     */
    private final List<Course> courses;

    public CoursesSpinnerAdapter(Context context, List<Course> courses) {
        super(context, 0, courses);
        this.courses = courses;
    }

    @Override
    public Course getItem(int position) {
        // A null or empty list yields null for any position; otherwise the position must be in
        // range.
        if (courses!= null && courses.size() > 0) {
            return courses.get(position);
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
        // A null descripcion shows as empty text rather than being passed to setText.
        if (type.equals(CLOSED)) {
            ItemSpinnerClosedBinding itemNoSpinnerClosedBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_spinner_closed, parent, false);
            itemNoSpinnerClosedBinding.txtItemTitleClosed.setText(courses.get(position).descripcion != null ? courses.get(position).descripcion : "");
            return itemNoSpinnerClosedBinding.getRoot();
        } else {
            ItemSpinnerOpenedBinding itemNoSpinnerOpenedBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_spinner_opened, parent, false);
            itemNoSpinnerOpenedBinding.txtItemTitleOpen.setText(courses.get(position).descripcion != null ? courses.get(position).descripcion : "");
            return itemNoSpinnerOpenedBinding.getRoot();
        }
    }
}
