/*
 * Adapter for the commercial notifications list, backed by one list of CommercialNotification
 * objects. The row kind comes from each entry. A null entry is a loading row, an entry with a null
 * id is the footer, and any other entry is a commercial item. The caller pages with addNullData
 * and removeNull, appends with addNotifications and closes the list with addFooterInfo. Binding
 * fills the title, HTML body, relative time and bank label, and a tap refreshes all rows and then
 * forwards the entry to the commercial click listener.
 */
package com.caltemex.features.notifications.fragments.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemNotificationsCommercialBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.notifications.fragments.INotificationsCommercialClickListener;
import com.caltemex.global.models.CommercialNotification;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Commercial notifications list adapter
 */
public class NotificationsCommercialAdapter extends NotificationsBaseAdapter {


    private final Activity activity;
    private final INotificationsCommercialClickListener clickListener;
    /**
     * Mixes real entries, null loading placeholders and an id-less footer entry, which
     * getItemViewType tells apart.
     */
    private final List<CommercialNotification> commercialNotifications;

    public NotificationsCommercialAdapter(Activity activity,
                                          INotificationsCommercialClickListener clickListener) {
        this.commercialNotifications = new ArrayList<>();
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows are skipped, and footer rows fail the commercial binding check, so only
        // commercial items are filled in.
        if (holder instanceof LoadingViewHolder) {
            // do nothing nothing
        } else {
            BindingViewHolder viewHolder = (BindingViewHolder) holder;
            if (viewHolder.getBinding() instanceof ItemNotificationsCommercialBinding) {
                // The bound position selects the notification.
                final CommercialNotification notification = commercialNotifications.get(position);
                ItemNotificationsCommercialBinding commercialTripView =
                        (ItemNotificationsCommercialBinding) viewHolder.getBinding();
                HtmlParser.TextViewParams params =
                        new HtmlParser.TextViewParams(
                                "commercialNotification",
                                notification.mId != null ? notification.mId : 0,
                                notification.getTitle(),
                                notification.mBody
                        );

                commercialTripView.notificationsBody.setText(HtmlParser.setTextViewHTML(params, activity, false));
                commercialTripView.notificationsTitle.setText(notification.mTitle);
                final PrettyTime p = new PrettyTime(new Date());
                p.setLocale(Locale.getDefault());
                if (notification.mDate != null) {
                    final long date;
                    // Values under 13 digits are taken as seconds. A 10-digit value times 1000
                    // gives milliseconds, and 13-digit values are already milliseconds.
                    if (String.valueOf(notification.mDate).length() < 13) {
                            date = notification.mDate * 1000;
                    } else {
                        date = notification.mDate;
                    }
                    final String timeString = p.format(new Date(date));
                    commercialTripView.notificationsDate.setText(timeString);
                }
                commercialTripView.notificationsTitle.setTextAppearance(activity.getApplicationContext(), R.style.BodyRegular);
                // The commercial layout's own container view takes the tap, not the plain-list
                // container used by the other adapters.
                commercialTripView.notificationsCommContainer.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        handleCommercialNotificationClick(notification);
                    }
                });
                // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or
                // not the entry is from the bank.
                commercialTripView.tvBankNotification.setVisibility(
                        notification.isFromBank() ? View.VISIBLE : View.INVISIBLE
                );
            }
        }
    }

    /**
     * All rows are rebound first, then the listener gets the entry captured when the row was
     * bound.
     */
    private void handleCommercialNotificationClick(CommercialNotification notification) {
        notifyDataSetChanged();
        clickListener.onClickNotificationCommercial(notification);
    }

    @Override
    public int getItemCount() {
        return commercialNotifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below zero skip the list and report loading. Only here does an entry map to
        // VIEW_TYPE_ITEM_COMMERCIAL, which selects the commercial layout.
        int pos = position;
        if (pos >= 0) {
            if (this.commercialNotifications.get(pos) != null && this.commercialNotifications.get(pos).getId() != null) {
                return VIEW_TYPE_ITEM_COMMERCIAL;
            } else if (this.commercialNotifications.get(pos) != null) {
                return VIEW_FOOTER;
            }
        }
        return VIEW_TYPE_LOADING;
    }

    /**
     * The null entry is shown as the loading row until removeNull takes it off.
     */
    public void addNullData() {
        commercialNotifications.add(null);
        notifyItemInserted(commercialNotifications.size() - 1);
    }

    public void removeNull() {
        // Drops the last element unconditionally, so call it only while a null placeholder is
        // last. After removal, size() is the removed index.
        commercialNotifications.remove(commercialNotifications.size() - 1);
        notifyItemRemoved(commercialNotifications.size());
    }

    public void addNotifications(List<CommercialNotification> commercialNotificationsList) {
        commercialNotifications.addAll(commercialNotificationsList);
        // Appends the page and rebinds every row instead of notifying a range.
        notifyDataSetChanged();
    }

    /**
     * This method adds an empty commercial notification at the end of the list,
     * having this item, and using the <code>getItemViewType</code> method, it'll set the footer
     * ViewHolder for the position you add the item.
     * Nothing is added if the last element already is the footer.
     */
    public void addFooterInfo() {
        // With an empty list pos is -1, which reports loading, so an empty list still gets a
        // footer.
        int pos = commercialNotifications.size() - 1;
        if (getItemViewType(pos) != VIEW_FOOTER) {
            commercialNotifications.add(new CommercialNotification());
            notifyItemInserted(commercialNotifications.size() - 1);
        }
    }
}
