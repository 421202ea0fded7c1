/*
 * Binds contact locations into rows of the same item layout as ContactItemsAdapter, but with no
 * selection filter and no location tap. Each non-empty field is parsed from HTML and given
 * LinkMovementMethod, so links inside the text respond to taps. Empty fields are hidden. Every row
 * shows its 1-based number, and tapping a phone number opens the dialer.
 */
package com.caltemex.features.contact.fragments.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemContactItemBinding;
import com.caltemex.global.models.ContactLocations;
import com.caltemex.network.responses.ContactItemResponse;
import com.caltemex.utils.texts.HtmlParser;

import net.cyritro.libuniversiacore.PatternUtils;

public class ContactNoLocationsItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final ContactItemResponse response;
    public static final String CONTACT = "Contact";
    private final Activity activity;


    /**
     * Default constructor
     *
     * @param response ContactItemResponse
     * @param context  Activity
     */
    public ContactNoLocationsItemsAdapter(ContactItemResponse response, Activity context) {

        this.activity = context;
        this.response = response;
    }

    /**
     * Method on create view holder
     *
     * @param viewGroup ViewGroup
     * @param i         int
     * @return ContactNoLocationsViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Unlike ContactItemsAdapter, this adapter sets no minimum row height in code.
        ItemContactItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_contact_item, viewGroup, false);

        return new ContactNoLocationsViewHolder(binding);
    }

    /**
     * Method on bind view holder
     *
     * @param holder ViewHolder
     * @param i      int
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // The item is looked up by the holder's adapter position, which is also used for the
        // number label below.
        ContactLocations contactContactItem = response.locations.get(holder.getAdapterPosition());
        ContactNoLocationsViewHolder currentViewHolder = (ContactNoLocationsViewHolder) holder;


        if (contactContactItem.name != null && !contactContactItem.name.isEmpty()) {

            currentViewHolder.getBinding().itemName.setVisibility(View.VISIBLE);
            // As in the other adapter, the name goes in as both the third and fourth parameter;
            // the other fields pass the name third.
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(CONTACT, -1, contactContactItem.name, contactContactItem.name);
            currentViewHolder.getBinding().itemName.setText(HtmlParser.setTextViewHTML(textViewParams, this.activity, true), TextView.BufferType.SPANNABLE);
            // LinkMovementMethod makes link spans in the parsed text respond to taps instead of
            // showing as plain text.
            currentViewHolder.getBinding().itemName.setMovementMethod(LinkMovementMethod.getInstance());
        } else
            currentViewHolder.getBinding().itemName.setVisibility(View.GONE);
        if (contactContactItem.address != null && !contactContactItem.address.isEmpty()) {

            currentViewHolder.getBinding().itemAddress.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(CONTACT, -1, contactContactItem.name, contactContactItem.address);
            // Address text is parsed the same way as the name, and its links can be tapped too.
            currentViewHolder.getBinding().itemAddress.setText(HtmlParser.setTextViewHTML(textViewParams, this.activity, true), TextView.BufferType.SPANNABLE);
            currentViewHolder.getBinding().itemAddress.setMovementMethod(LinkMovementMethod.getInstance());
        } else
            currentViewHolder.getBinding().itemAddress.setVisibility(View.GONE);

        if (contactContactItem.email != null && !contactContactItem.email.isEmpty()) {

            currentViewHolder.getBinding().itemMail.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(CONTACT, -1, contactContactItem.name, contactContactItem.email);
            // Every field in this adapter passes true as the last argument, including email and
            // phone.
            currentViewHolder.getBinding().itemMail.setText(HtmlParser.setTextViewHTML(textViewParams, this.activity, true), TextView.BufferType.SPANNABLE);
            currentViewHolder.getBinding().itemMail.setMovementMethod(LinkMovementMethod.getInstance());
            // Linkify runs only when the whole email text matches the platform email pattern, so
            // partial matches stay plain.
            if (PatternUtils.match(Patterns.EMAIL_ADDRESS, contactContactItem.email)) {

                // Links are added only when the whole text is a valid email address.
                Linkify.addLinks(currentViewHolder.getBinding().itemMail, Linkify.EMAIL_ADDRESSES);
            }

        } else
            currentViewHolder.getBinding().itemMail.setVisibility(View.GONE);

        if (contactContactItem.phone != null && !contactContactItem.phone.isEmpty()) {

            currentViewHolder.getBinding().itemPhone.setVisibility(View.VISIBLE);
            HtmlParser.TextViewParams textViewParams = new HtmlParser.TextViewParams(CONTACT, -1, contactContactItem.name, contactContactItem.phone);
            // The phone text is parsed with HTML like the other fields, and the tap handler is set
            // on the same view.
            currentViewHolder.getBinding().itemPhone.setText(HtmlParser.setTextViewHTML(textViewParams, this.activity, true), TextView.BufferType.SPANNABLE);
            currentViewHolder.getBinding().itemPhone.setMovementMethod(LinkMovementMethod.getInstance());
            // The lambda captures this row's location, so a tap dials the number of the row
            // currently bound.
            currentViewHolder.getBinding().itemPhone.setOnClickListener(view -> onPhoneClick(contactContactItem, view));
        } else
            currentViewHolder.getBinding().itemPhone.setVisibility(View.GONE);

        // Every row shows its label whether or not it has a location: the row at adapter position
        // 0 shows "1".
        String position = String.valueOf(holder.getAdapterPosition() + 1);
        currentViewHolder.getBinding().posContactItemList.setText(position);


    }

    private void onPhoneClick(ContactLocations contactLocations, View view) {

        dialPhone(contactLocations.phone);
    }

    /**
     * Method dial phone
     *
     * @param phone String
     */
    private void dialPhone(String phone) {

        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer as its own task.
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

        // A null location list gives zero rows, so onBindViewHolder never reads a null list.
        return this.response.locations != null ? this.response.locations.size() : 0;
    }

    /**
     * Class to hold the Contact Item View Holder
     */
    static class ContactNoLocationsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The binding created in onCreateViewHolder; every field update in onBindViewHolder goes
         * through it.
         */
        private final ItemContactItemBinding binding;

        /**
         * Default constructor
         *
         * @param mbinding ItemContactItemBinding
         */
        ContactNoLocationsViewHolder(ItemContactItemBinding mbinding) {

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
