/*
 * Adapter for the inbox list built from the TwinPush SDK's InboxNotification entries. An entry's
 * row kind depends on whether it is null or has an id: null means loading, an id means an item,
 * and no id means the footer. Item rows show the wrapped notification's title, HTML message and
 * creation time, and the footer row shows a fixed resource string. The caller pages with
 * addNullData and removeNull, appends with addInboxNotifications and ends with addFooterInfo, and
 * a tap forwards the inbox entry to the shared notifications click listener.
 */
package com.caltemex.features.notifications.fragments.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemFooterListNotificationsBinding;
import com.caltemex.databinding.ItemNotificationsBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.notifications.fragments.INotificationsClickListener;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.texts.HtmlParser;
import com.twincoders.twinpush.sdk.entities.InboxNotification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.ocpsoft.prettytime.PrettyTime;

public class TwinPushNotificationsAdapter extends NotificationsBaseAdapter {

    private final Activity activity;
    private final INotificationsClickListener clickListener;
    /**
     * Holds inbox entries, null loading placeholders and one id-less footer entry created with the
     * no-argument constructor.
     */
    private final List<InboxNotification> inboxNotifications;

    public TwinPushNotificationsAdapter(Activity activity, INotificationsClickListener clickListener) {
        this.inboxNotifications = new ArrayList<>();
        this.activity = activity;
        this.clickListener = clickListener;
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows get no binding. Item and footer rows are told apart by their binding class.
        if (holder instanceof LoadingViewHolder) {
            // do nothing nothing
        } else {
            BindingViewHolder viewHolder = (BindingViewHolder) holder;
            if (viewHolder.getBinding() instanceof ItemNotificationsBinding) {
                // The bound position selects the inbox entry.
                final InboxNotification inboxNotification = inboxNotifications.get(position);
                ItemNotificationsBinding commercialTripView = (ItemNotificationsBinding) viewHolder.getBinding();
                HtmlParser.TextViewParams params = new HtmlParser.TextViewParams(
                        "notification",
                        inboxNotification.getNotification().getId(),
                        inboxNotification.getNotification().getTitle(),
                        inboxNotification.getNotification().getMessage()
                );

                commercialTripView.notificationsBody.setText(HtmlParser.setTextViewHTML(params, activity, false));
                commercialTripView.notificationsTitle.setText(inboxNotification.getNotification().getTitle());
                final PrettyTime p = new PrettyTime(new Date());
                p.setLocale(Locale.getDefault());
                final long date;
                // The creation time is read in milliseconds. A value with fewer than 13 digits is
                // still scaled by 1000, as in the other adapters, while a 13-digit value is used
                // unchanged.
                if (String.valueOf(inboxNotification.getCreatedAt().getTime()).length() < 13) {
                        date = inboxNotification.getCreatedAt().getTime() * 1000;
                } else {
                    date = inboxNotification.getCreatedAt().getTime();
                }
                final String timeString = p.format(new Date(date));
                commercialTripView.notificationsDate.setText(timeString);
                commercialTripView.notificationsTitle.setTextAppearance(activity.getApplicationContext(), R.style.BodyRegular);
                // The lock icon is hidden but keeps its space, so rows stay aligned.
                commercialTripView.ivLockDelete.setVisibility(View.INVISIBLE);
                commercialTripView.notificationsContainer.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        AppLog.i("OnSafeClickListener", "onSafeClick: TwinpushNotificationsAdapter -> " + System.currentTimeMillis());
                        handleInboxNotificationClick(inboxNotification);
                    }
                });
            } else if (viewHolder.getBinding() instanceof ItemFooterListNotificationsBinding){
                ItemFooterListNotificationsBinding footerBinding = (ItemFooterListNotificationsBinding) viewHolder.getBinding();
                footerBinding.tvNotifsLimit.setText(activity.getResources().getString(R.string.TWINPUSH_FOOTER_INFO));
            }
        }
    }

    /**
     * All rows are rebound, and then the inbox entry captured at bind time goes to the listener.
     */
    private void handleInboxNotificationClick(InboxNotification notification) {
        notifyDataSetChanged();
        clickListener.onClickNotification(notification);
    }

    @Override
    public int getItemCount() {
        return inboxNotifications.size();
    }

    @Override
    public int getItemViewType(int position) {
        int pos = position;
        if (pos >= 0) {
            // The item test uses the inbox entry's own id, not the wrapped notification's id, so
            // the footer entry reports VIEW_FOOTER.
            if (this.inboxNotifications.get(pos) != null && this.inboxNotifications.get(pos).getId() != null) {
                return VIEW_TYPE_ITEM;
            } else if (this.inboxNotifications.get(pos) != null) {
                return VIEW_FOOTER;
            }
        }
        return VIEW_TYPE_LOADING;
    }

    public void addFooterInfo() {
        // On an empty list pos is -1, which reports loading, so a footer is appended. A footer
        // already at the end is not duplicated.
        int pos = inboxNotifications.size() - 1;
        if (getItemViewType(pos) != VIEW_FOOTER) {
            inboxNotifications.add(new InboxNotification());
            notifyItemInserted(inboxNotifications.size() - 1);
        }
    }

    public void addNullData() {
        inboxNotifications.add(null);
        notifyItemInserted(inboxNotifications.size() - 1);
    }

    public void removeNull() {
        // Removes whatever is last, so it must pair with an earlier addNullData. The new size
        // equals the removed index.
        inboxNotifications.remove(inboxNotifications.size() - 1);
        notifyItemRemoved(inboxNotifications.size());
    }

    public void addInboxNotifications(List<InboxNotification> inboxNotificationList) {
        inboxNotifications.addAll(inboxNotificationList);
        // Appends the page and rebinds every row.
        notifyDataSetChanged();
    }
}
