/*
 * Feeds a RecyclerView with directory contacts plus an optional trailing loading row. A null entry
 * in the list stands for that row: getItemViewType maps it to type 1 and onCreateViewHolder
 * inflates a progress layout for it, while real contacts get type 0 and a contact layout. Callers
 * add pages with addContacts, show the loader with addNullData, hide it with removeNull and clear
 * everything with removesAll. A click on a contact goes to the listener given at construction.
 */
package net.cyritro.dyndirectory.ui.activities.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dyndirectory.R;
import net.cyritro.dyndirectory.databinding.DirItemDirectoryListContactBinding;
import net.cyritro.dyndirectory.databinding.DirItemListProgressLayoutBinding;
import net.cyritro.dyndirectory.network.responses.DirContact;
import net.cyritro.dyndirectory.network.responses.DirFiliation;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.StringUtils;

public final class DirContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static class ContactViewHolder extends RecyclerView.ViewHolder{
        private final DirItemDirectoryListContactBinding binding;

        public ContactViewHolder(DirItemDirectoryListContactBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DirItemDirectoryListContactBinding getBinding() {
            return binding;
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder{
        private final DirItemListProgressLayoutBinding binding;

        public ProgressViewHolder(DirItemListProgressLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DirItemListProgressLayoutBinding getBinding() {
            return binding;
        }
    }

    private final Activity activity;
    /**
     * Holds contacts in display order, including any null placeholder added by addNullData.
     */
    private final List<DirContact> contacts = new ArrayList<>();
    private final ContactsAdapterListener listener;

    public interface ContactsAdapterListener{
        void onListItemClicked(DirContact contact);
    }

    public DirContactsAdapter(Activity activity, ContactsAdapterListener listener){
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Appends a null placeholder, whose index is the size minus one after the add. With 10
     * contacts, the loader is inserted at position 10.
     */
    public void addNullData() {
        contacts.add(null);
        notifyItemInserted(contacts.size()-1);
    }

    /**
     * Removes whatever entry is last. That entry is the placeholder when this follows addNullData
     * with no add in between. After the removal, the new size equals the removed index, so that is
     * the index passed to notifyItemRemoved.
     */
    public void removeNull() {
        if(contacts.size() > 0){
            contacts.remove(contacts.size()-1);
            notifyItemRemoved(contacts.size());
        }
    }

    /**
     * Appends the whole page and asks for a full rebind instead of a ranged insert.
     */
    public void addContacts(List<DirContact> contacts){
        this.contacts.addAll(contacts);
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place and reports the removed range from 0 to the old size; an empty list
     * sends no notification.
     */
    public void removesAll(){
        int size = contacts.size();
        if(size > 0){
            contacts.subList(0, size).clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            if (viewType == 0) {
                DirItemDirectoryListContactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.dir_item_directory_list_contact, parent, false);

                vh = new ContactViewHolder(binding);
            } else {
                DirItemListProgressLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.dir_item_list_progress_layout, parent, false);
                vh = new ProgressViewHolder(binding);
            }
            return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         if (holder instanceof  ContactViewHolder) {
             ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
             // This branch runs only for type 0, which getItemViewType gives to non-null entries.
             final DirContact contact = getItem(position);
             StringBuilder list = new StringBuilder();
             // Joins every filiation description with " / ", then cuts the three trailing
             // characters of the last separator. For example, descriptions "A" and "B" give "A / B
             // / " and then "A / B".
             for (DirFiliation item : contact.filiations) {
                 list.append(item.description).append(" / ");
             }
             String filiations = list.substring(0,list.toString().length()-3);
             contactViewHolder.getBinding().tvContactName.setText(StringUtils.capitalizeFirstLetterOfAllWords(contact.cn));

             // The joined summary is rendered through HtmlParser with the "directory" tag, an
             // empty second argument and the shared other-information string.
             final HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("directory",
                     "",
                     activity.getResources().getString(com.caltemex.R.string.DIRECTORY_OTHER_INFORMATION),
                     filiations);
             contactViewHolder.getBinding().tvContactFiliation.setText(HtmlParser.setTextViewHTML(params,activity,true));

             // The listener captures the contact from this bind, and binding again replaces it, so
             // a recycled row reports the contact it currently shows.
             contactViewHolder.getBinding().directoryContactContainer.setOnClickListener(new OnSafeClickListener() {
                 @Override
                 public void onSafeClick(View v) {
                     listener.onListItemClicked(contact);
                 }

             });
         } else if (holder instanceof ProgressViewHolder) {
             ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
             loadingViewHolder.getBinding().imgLoader.setColorFilter(activity.getColor(com.caltemex.R.color.appCrueColorPrimary));
         }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public DirContact getItem(int position){
        return contacts.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if(contacts.get(position) != null){
            return 0;
        } else{
            return 1;
        }
    }
}
