/*
 * Binds a list of contact locations into rows of one layout. Name, address, email and phone are
 * shown as HTML-parsed text, and empty fields are hidden. An optional selected position, a 1-based
 * string, collapses every other row to zero height so only that row is visible; a null selection
 * shows all rows. Rows that have a location show their 1-based number and pass a tap to the
 * fragment view. Tapping a phone number opens the dialer.
 */
package com.caltemex.features.contact.fragments.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemContactItemBinding;
import com.caltemex.features.contact.fragments.IContactFragmentView;
import com.caltemex.global.models.ContactLocations;
import com.caltemex.network.responses.ContactItemResponse;
import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.libuniversiacore.PatternUtils;

public class ContactItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ContactItemResponse response;
    public static final String CONTACT = "Contact";
    /**
     * 1-based row number as text, compared against each bound row; null disables the filter.
     */
    private final String selectedPosition;
    private final IContactFragmentView fragmentView;
    private final Activity activity;

    /**
     * Default constructor
     *
     * @param response         ContactItemResponse
     * @param fragmentView     IContactFragmentView
     * @param selectedPosition String
     * @param activity         Activity
     */
    public ContactItemsAdapter(ContactItemResponse response, IContactFragmentView fragmentView, String selectedPosition, Activity activity) {

        this.response = response;
        this.activity = activity;
        this.fragmentView = fragmentView;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Method on create view holder
     *
     * @param viewGroup ViewGroup
     * @param i         int
     * @return ContactItemViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        ItemContactItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_contact_item, viewGroup, false);
        int minHeightInDp = 160;
        // 160 dp is converted to pixels for the screen density; at a density of 2.0 this gives 320
        // px.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeightInDp, activity.getResources().getDisplayMetrics());
        binding.rlContactItem.setMinimumHeight(pixel);

        return new ContactItemViewHolder(binding);
    }

    /**
     * Method on bind view holder
     *
     * @param viewHolder ViewHolder
     * @param i          int
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The holder's adapter position is used instead of i; getItemCount returns 0 when the list
        // is null, so the list is non-null here.
        ContactLocations contactLocations = response.locations.get(viewHolder.getAdapterPosition());
        ContactItemViewHolder currentViewHolder = (ContactItemViewHolder) viewHolder;

        // The label is 1-based: the row at adapter position 0 gets "1".
        String position = String.valueOf(viewHolder.getAdapterPosition() + 1);

        // With selectedPosition "3", only the row at adapter position 2 is shown and every other
        // row collapses.
        if (selectedPosition != null && !selectedPosition.equals(position)) {

            hideContent(currentViewHolder);
        } else {

            showContent(currentViewHolder);
        }

        ItemContactItemBinding contactHeaderBinding = currentViewHolder.getBinding();

        // Views are shown for fields this row has and hidden otherwise, so a recycled holder does
        // not keep text from an earlier row.
        if (contactLocations.name != null && !contactLocations.name.isEmpty()) {

            contactHeaderBinding.itemName.setVisibility(View.VISIBLE);
            // The row name goes in as both the third and fourth parameter; the other fields pass
            // the name third and their own text fourth.
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(CONTACT, -1, contactLocations.name, contactLocations.name);
            contactHeaderBinding.itemName.setText(HtmlParser.setTextViewHTML(textViewParams, activity, true), TextView.BufferType.SPANNABLE);

        } else {

            contactHeaderBinding.itemName.setVisibility(View.GONE);
        }

        if (contactLocations.address != null && !contactLocations.address.isEmpty()) {

            contactHeaderBinding.itemAddress.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(CONTACT, -1, contactLocations.name, contactLocations.address);
            contactHeaderBinding.itemAddress.setText(HtmlParser.setTextViewHTML(textViewParams, activity, true), TextView.BufferType.SPANNABLE);

        } else {

            contactHeaderBinding.itemAddress.setVisibility(View.GONE);
        }

        if (contactLocations.email != null && !contactLocations.email.isEmpty()) {

            contactHeaderBinding.itemMail.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(CONTACT, -1, contactLocations.name, contactLocations.email);
            // Email and phone pass false as the last argument, while name and address pass true.
            contactHeaderBinding.itemMail.setText(HtmlParser.setTextViewHTML(textViewParams, activity, false), TextView.BufferType.SPANNABLE);
            if (PatternUtils.match(Patterns.EMAIL_ADDRESS, contactLocations.email)) {

                // Only email addresses become links, and only when the whole text matches the email
                // pattern.
                Linkify.addLinks(contactHeaderBinding.itemMail, Linkify.EMAIL_ADDRESSES);
            }
        } else {

            contactHeaderBinding.itemMail.setVisibility(View.GONE);
        }

        if (contactLocations.phone != null && !contactLocations.phone.isEmpty()) {

            contactHeaderBinding.itemPhone.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(CONTACT, -1, contactLocations.name, contactLocations.phone);
            contactHeaderBinding.itemPhone.setText(HtmlParser.setTextViewHTML(textViewParams, activity, false), TextView.BufferType.SPANNABLE);
            // The lambda captures this row's location, and rebinding replaces it, so a recycled
            // holder dials the number of the row it currently shows.
            contactHeaderBinding.itemPhone.setOnClickListener(view -> onPhoneClick(contactLocations, view));
        } else {

            contactHeaderBinding.itemPhone.setVisibility(View.GONE);
            // Clearing the listener stops a recycled holder from dialing a number left from an
            // earlier row.
            contactHeaderBinding.itemPhone.setOnClickListener(null);
        }

        if (contactLocations.hasLocation) {

            contactHeaderBinding.flTagContainer.setVisibility(View.VISIBLE);
            // The number shown is the same 1-based position used for the selection check.
            contactHeaderBinding.posContactItemList.setText(position);
            contactHeaderBinding.itemContactItemCont.setOnClickListener(view -> onLocationClick(contactLocations, view));
        } else {

            // INVISIBLE rather than GONE keeps the tag's space in the layout, so rows with and
            // without a location line up.
            contactHeaderBinding.flTagContainer.setVisibility(View.INVISIBLE);
            // Rows without a location get no container tap, and any listener from an earlier row
            // is removed.
            contactHeaderBinding.itemContactItemCont.setOnClickListener(null);
        }
    }

    private void onPhoneClick(ContactLocations contactLocations, View view) {

        dialPhone(contactLocations.phone);
    }

    private void onLocationClick(ContactLocations locations, View view) {

        // Passes the tapped location back to the fragment view, which decides what to do with it.
        this.fragmentView.onLocatedContactItemClick(locations);
    }

    /**
     * Method dial phone
     *
     * @param phone String
     */
    private void dialPhone(String phone) {

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Method on get item count
     *
     * @return int
     */
    @Override
    public int getItemCount() {

        // A null location list gives zero rows, so onBindViewHolder is never called.
        return this.response.locations != null ? this.response.locations.size() : 0;
    }

    /**
     * Method to hide content
     *
     * @param contactItemViewHolder ContactItemViewHolder
     */
    private void hideContent(ContactItemViewHolder contactItemViewHolder) {

        contactItemViewHolder.getBinding().itemContactItemCont.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = contactItemViewHolder.getBinding().itemContactItemCont.getLayoutParams();
        // Height 0 together with GONE collapses the row fully, so only the selected row takes up
        // space.
        layoutParams.height = 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contactItemViewHolder.getBinding().itemContactItemCont.setLayoutParams(layoutParams);
    }

    /**
     * Method to show content
     *
     * @param contactItemViewHolder ContactItemViewHolder
     */
    private void showContent(ContactItemViewHolder contactItemViewHolder) {

        contactItemViewHolder.getBinding().itemContactItemCont.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = contactItemViewHolder.getBinding().itemContactItemCont.getLayoutParams();
        int minHeightInDp = 160;
        // The same 160 dp as the minimum height set in onCreateViewHolder, giving back the height
        // that hideContent set to 0.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeightInDp, activity.getResources().getDisplayMetrics());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contactItemViewHolder.getBinding().itemContactItemCont.setLayoutParams(layoutParams);
        contactItemViewHolder.getBinding().itemContactItemCont.setVisibility(View.VISIBLE);
    }

    /**
     * Class to hold the Contact Item View Holder
     */
    static class ContactItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The binding created in onCreateViewHolder; all view access during binding goes through
         * it.
         */
        private final ItemContactItemBinding binding;

        /**
         * Default constructor
         *
         * @param mbinding ItemContactItemBinding
         */
        ContactItemViewHolder(ItemContactItemBinding mbinding) {

            super(mbinding.getRoot());
            binding = mbinding;
        }

        /**
         * Get the binding
         *
         * @return ItemContactItemBinding
         */
        public ItemContactItemBinding getBinding() {

            return binding;
        }
    }
}
