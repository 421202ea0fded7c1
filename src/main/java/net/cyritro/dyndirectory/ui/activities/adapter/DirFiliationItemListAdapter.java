/*
 * Lists the non-empty fields of one DirFiliation as rows, each with an icon chosen by field name.
 * The constructor turns the filiation into FiliationItem name/value pairs once, in a fixed order.
 * onBindViewHolder then renders each pair through HtmlParser, makes email values linkable and
 * phone values dialable, and sets the row separator. The name constants tie the two together: the
 * constructor tags each item with one, and binding matches on it.
 */
package net.cyritro.dyndirectory.ui.activities.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.List;

import net.cyritro.dyndirectory.R;
import net.cyritro.dyndirectory.databinding.DirItemDirectoryListFiliationItemBinding;
import net.cyritro.dyndirectory.network.responses.DirFiliation;
import net.cyritro.libuniversiacore.BaseItem;
import net.cyritro.libuniversiacore.Global;
import net.cyritro.libuniversiacore.OnSafeClickListener;
import net.cyritro.libuniversiacore.Param;
import net.cyritro.libuniversiacore.PatternUtils;

final class DirFiliationItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Immutable name/value pair. The name is one of the field constants below, and the value is
     * the text shown in the row.
     */
    public static class FiliationItem {
        private final String name;
        private final String value;

        public FiliationItem(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    static class FiliationViewHolder extends RecyclerView.ViewHolder {
        private final DirItemDirectoryListFiliationItemBinding binding;

        FiliationViewHolder(DirItemDirectoryListFiliationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public DirItemDirectoryListFiliationItemBinding getBinding() {
            return binding;
        }
    }

    private final Activity activity;
    private final List<FiliationItem> items = new ArrayList<>();
    /**
     * Tags stored in each FiliationItem and compared case-insensitively in onBindViewHolder to
     * choose the icon and behaviour.
     */
    private final String ouName                 = "ou";
    private final String businessCategoryName   = "businessCategory";
    private final String emailName              = "email";
    private final String phoneName              = "phone";
    private final String postalAddressName      = "postalAddress";
    private final String othersName             = "others";

    /**
     * A field becomes an item only if it is neither null nor empty. Items keep this order: ou,
     * businessCategory, email, phone, postalAddress, others. So a filiation with only email and
     * postalAddress yields two rows, with email at position 0.
     */
    public DirFiliationItemListAdapter(Activity activity, DirFiliation filiation){
        this.activity = activity;

        if(filiation.ou!=null && !filiation.ou.equals("")){
            // Every " $ " inside ou, businessCategory, postalAddress and others becomes a line
            // break, so "Building 1 $ Floor 2" shows on two lines. Email and phone are kept as
            // given, and the pattern checks in binding test that raw text.
            items.add(new FiliationItem(ouName, filiation.ou.replace(" $ ", "\n")));
        }
        if(filiation.businessCategory!=null && !filiation.businessCategory.equals("")){
            items.add(new FiliationItem(businessCategoryName, filiation.businessCategory.replace(" $ ", "\n")));
        }
        if(filiation.email!=null && !filiation.email.equals("")){
            items.add(new FiliationItem(emailName, filiation.email));
        }
        if(filiation.phone!=null && !filiation.phone.equals("")){
            items.add(new FiliationItem(phoneName, filiation.phone));
        }
        if(filiation.postalAddress!=null && !filiation.postalAddress.equals("")){
            items.add(new FiliationItem(postalAddressName, filiation.postalAddress.replace(" $ ", "\n")));
        }
        if(filiation.others!=null && !filiation.others.equals("")){
            items.add(new FiliationItem(othersName, filiation.others.replace(" $ ", "\n")));
        }
    }

    /**
     * Inflates the single filiation row layout; viewType is ignored because this adapter has only
     * one row type.
     */
    public FiliationViewHolder createFiliationViewHolder(ViewGroup parent, int viewType){
        DirItemDirectoryListFiliationItemBinding vh = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                    R.layout.dir_item_directory_list_filiation_item, parent, false);
        return new FiliationViewHolder(vh);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFiliationViewHolder( parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FiliationItem item = items.get(position);
        // The cast holds because onCreateViewHolder only ever builds a FiliationViewHolder.
        DirItemDirectoryListFiliationItemBinding binding = (( FiliationViewHolder) holder).getBinding();
        // The binding's dark-mode flag is set only when Global reports dark mode for the activity.
        if (Global.isDarkModeEnabled(activity)){
            binding.setDarkMode(true);
        }

        // Tints the icon background with the primary colour on every bind, before the icon
        // drawable is chosen below.
        binding.ivFiliationItem.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(com.caltemex.R.color.appCrueColorPrimary)));
        AppLog.i("Directory Test","onBindViewHolder: "+ item.getValue());
        // Every value, whatever its field, is rendered through HtmlParser with the "directory"
        // tag, an empty second argument and the other-information string.
        final HtmlParser.TextViewParams params = new HtmlParser.TextViewParams("directory",
                "",
                activity.getResources().getString(com.caltemex.R.string.DIRECTORY_OTHER_INFORMATION),
                item.getValue());
        binding.tvFiliationItem.setText(HtmlParser.setTextViewHTML(params,activity,true));
        // Selectable text plus LinkMovementMethod lets the user copy the value and tap any link
        // spans in it, such as those Linkify adds for emails.
        binding.tvFiliationItem.setTextIsSelectable(true);
        binding.tvFiliationItem.setMovementMethod(LinkMovementMethod.getInstance());

        // Clears any click listener left from an earlier bind of this recycled row. Only the phone
        // branch sets a new one, so without this reset an address row could dial a number from a
        // previous bind.
        binding.llFiliationItem.setOnClickListener(null);
        // Names are compared ignoring case. Exactly one branch matches each item the constructor
        // builds, and each branch sets the row's icon.
        if(item.getName().equalsIgnoreCase(ouName)){
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_ou);

        } else if(item.getName().equalsIgnoreCase(businessCategoryName)){
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_portfolio);

        } else if(item.getName().equalsIgnoreCase(emailName)){
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_mail);

            // Email links are added only when the value matches the platform email pattern;
            // otherwise the text stays plain.
            if(PatternUtils.match(Patterns.EMAIL_ADDRESS, item.getValue())) {
                Linkify.addLinks(binding.tvFiliationItem, Linkify.EMAIL_ADDRESSES);
            }
        } else if(item.getName().equalsIgnoreCase(phoneName)){
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_phone);

            // The click listener is attached only when the value looks like a phone number; it
            // packs the displayed text into a "phone" Param on a new BaseItem and dials it through
            // the "speedDial" destination, as the contact's own phones do.
            if(PatternUtils.match(Patterns.PHONE, item.getValue())) {
                binding.llFiliationItem.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        BaseItem baseItem = new BaseItem();
                        ArrayList<Param> params = new ArrayList<>();
                        Param param = new Param();
                        param.setName("phone");
                        param.setValue(binding.tvFiliationItem.getText().toString());
                        params.add(param);
                        baseItem.setParams(params);
                        NavigationManager.navigateToDestiny(activity, "speedDial", baseItem);
                    }
                });
            }

        } else if(item.getName().equalsIgnoreCase(postalAddressName)){
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_location);

        } else if(item.getName().equalsIgnoreCase(othersName)){
            binding.ivFiliationItem.setBackgroundResource(R.drawable.ic_directory_more);
        }

        // Hides the separator on the last row, and on a lone row, which is also the last row. Rows
        // that are not last show it.
        if((position != 0 && position == items.size()-1) || items.size() ==1 ) {
            // With three items, position 2 hides the separator while positions 0 and 1 show it;
            // with one item, position 0 hides it.
            binding.separator.setVisibility(View.GONE);
        } else {
            binding.separator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
