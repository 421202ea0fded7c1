/*
 * Binds each Content of a FormItemResponse to an item_form row that shows its title, and passes
 * the Content of a tapped row to the IFormItemClickListener. The list is taken once in the
 * constructor, and the adapter offers no way to replace it afterwards.
 */
package com.caltemex.features.form.fragments.general;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.global.models.Content;
import com.caltemex.network.responses.FormItemResponse;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.libuniversiacore.OnSafeClickListener;

/**
 * The forms of a forms screen, one row with its title each; a tap opens the form.
 */
public class FormItemsAdapter extends RecyclerView.Adapter<FormItemsAdapter.FormItemViewHolder> {

    private final List<Content> forms;
    private final IFormItemClickListener listener;

    public FormItemsAdapter(FormItemResponse response, IFormItemClickListener listener) {
        // A null response or null content gives an empty list, so getItemCount returns 0 instead
        // of failing.
        this.forms = response != null && response.content != null ? response.content : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public FormItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form, parent, false);
        return new FormItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FormItemViewHolder holder, int position) {
        // Final so the click listener below keeps the Content of this position; a holder bound
        // again gets a new listener with its new Content.
        final Content form = forms.get(position);
        holder.title.setText(form.title);
        holder.itemView.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                listener.onClickFormItem(form);
            }
        });
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    static class FormItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;

        FormItemViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            title = itemView.findViewById(R.id.txtFormItemTitle);
        }
    }
}
