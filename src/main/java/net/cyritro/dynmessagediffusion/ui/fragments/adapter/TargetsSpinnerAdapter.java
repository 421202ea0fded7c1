/*
 * Spinner adapter that lists target groups by title, using one layout for the closed spinner and
 * another for the open drop-down. Both views are inflated through data binding and filled from the
 * list the adapter was built with.
 */
package net.cyritro.dynmessagediffusion.ui.fragments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.databinding.ItemSpinnerClosedBinding;
import com.caltemex.databinding.ItemSpinnerOpenedBinding;

import java.util.List;

import net.cyritro.dynmessagediffusion.network.responses.NotificationTargetsResponse;

public class TargetsSpinnerAdapter extends ArrayAdapter<NotificationTargetsResponse.Target> {

    private final List<NotificationTargetsResponse.Target> targets;


    public TargetsSpinnerAdapter(Context context, List<NotificationTargetsResponse.Target> targets){
        // Resource id 0 is passed because getView and getDropDownView are overridden, so
        // ArrayAdapter never inflates its own resource.
        super(context, 0, targets);
        this.targets = targets;


    }

    @Override
    public NotificationTargetsResponse.Target getItem(int position) {
        // Returns null for a null or empty list instead of indexing into it, so callers must
        // handle null.
        if(targets != null && targets.size() > 0){

            return targets.get(position);
        }

        return null;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {


        return createItemView(position, parent, "open");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        return createItemView(position, parent, "closed");

    }

    /**
     * Inflates a new view on each call. Any type other than "closed" gets the opened layout;
     * getDropDownView passes "open", which lands in the else branch.
     */
    private View createItemView(int position, ViewGroup parent, String type){

        if(type.equals("closed")){

            final ItemSpinnerClosedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_spinner_closed, parent, false);

            binding.txtItemTitleClosed.setText(targets.get(position).getTitle());

            return binding.getRoot();
        }else{
            final ItemSpinnerOpenedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_spinner_opened, parent, false);

            binding.txtItemTitleOpen.setText(targets.get(position).getTitle());

            return binding.getRoot();
        }

    }
}
