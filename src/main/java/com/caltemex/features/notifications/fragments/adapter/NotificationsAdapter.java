/*
 * Adapter for the plain notifications list, backed by one list of Notification objects. Each row's
 * view type comes from its entry. A null entry is a loading row, an entry with a null mId is the
 * footer, and any other entry is a regular item. The caller brackets paging with addNullData and
 * removeNull, appends pages with addNotifications, and marks the end with addFooterInfo. Tapping
 * an item refreshes all rows and then forwards the Notification to the click listener.
 */
package com.caltemex.features.notifications.fragments.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltemex.R;
import com.caltemex.databinding.ItemNotificationsBinding;
import com.caltemex.features.base.common.holders.LoadingViewHolder;
import com.caltemex.features.notifications.fragments.INotificationsClickListener;
import com.caltemex.global.models.Notification;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.texts.HtmlParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.cyritro.libuniversiacore.OnSafeClickListener;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Notifications list adapter
 */
public class NotificationsAdapter extends NotificationsBaseAdapter {

    private final Activity activity;
    private final INotificationsClickListener clickListener;
    /**
     * Holds real notifications, null placeholders for the loading row and at most one id-less
     * footer entry. getItemViewType reads the row kind from this list.
     */
    private final List<Notification> notifications;

    public NotificationsAdapter(Activity activity, INotificationsClickListener clickListener) {
        this.notifications = new ArrayList<>();
        this.activity = activity;
        this.clickListener = clickListener;
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Only item rows are filled in. Loading rows are skipped, and footer rows use a different
     * binding class, so the instanceof check leaves them untouched.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            // do nothing nothing
        } else {
            BindingViewHolder viewHolder = (BindingViewHolder) holder;
            if (viewHolder.getBinding() instanceof ItemNotificationsBinding) {
                // The bound position selects the notification.
                final Notification notification = notifications.get(position);
                ItemNotificationsBinding commercialTripView = (ItemNotificationsBinding) viewHolder.getBinding();
                HtmlParser.TextViewParams params = new HtmlParser.TextViewParams(
                        "commercialNotification",
                        notification.mId != null ? notification.mId : 0,
                        notification.mTitle,
                        notification.mBody
                );

                commercialTripView.notificationsBody.setText(HtmlParser.setTextViewHTML(params, activity, false));
                commercialTripView.notificationsTitle.setText(notification.mTitle);
                final PrettyTime p = new PrettyTime(new Date());
                p.setLocale(Locale.getDefault());
                if (notification.mDate != null) {
                    final long date;
                    // Timestamps with fewer than 13 digits are treated as seconds and scaled to
                    // milliseconds. For example, a 10-digit value becomes a 13-digit one after
                    // multiplying by 1000, and a 13-digit value is used as is.
                    if (String.valueOf(notification.mDate).length() < 13) {
                        date = notification.mDate * 1000;
                    } else {
                        date = notification.mDate;
                    }
                    final String timeString = p.format(new Date(date));
                    commercialTripView.notificationsDate.setText(timeString);
                }
                commercialTripView.notificationsTitle.setTextAppearance(activity.getApplicationContext(), R.style.BodyRegular);
                // INVISIBLE hides the lock icon but keeps its space, so every row keeps the same
                // layout.
                commercialTripView.ivLockDelete.setVisibility(View.INVISIBLE);
                commercialTripView.notificationsContainer.setOnClickListener(new OnSafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        AppLog.i("OnSafeClickListener", "onSafeClick: NotificationsAdapter -> " + System.currentTimeMillis());
                        handleNotificationClick(notification);
                    }
                });
            }
        }
    }

    /**
     * All rows are rebound before the listener runs, and the listener gets the object captured at
     * bind time.
     */
    private void handleNotificationClick(Notification notification) {
        notifyDataSetChanged();
        clickListener.onClickNotification(notification);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * A negative position returns VIEW_TYPE_LOADING without touching the list. addFooterInfo
     * relies on this when the list is empty and it asks about position -1.
     */
    @Override
    public int getItemViewType(int position) {
        int pos = position;
        if (pos >= 0) {
            if (this.notifications.get(pos) != null && this.notifications.get(pos).mId != null) {
                return VIEW_TYPE_ITEM;
            } else if (this.notifications.get(pos) != null) {
                return VIEW_FOOTER;
            }
        }
        return VIEW_TYPE_LOADING;
    }

    /**
     * Removes by index and animates only that row. The position must be within 0 to size-1.
     */
    public void deleteItem(int position) {
        notifications.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Uses the list's equals-based lookup and returns -1 when the notification is absent.
     */
    public int getItemAdapterPosition(Notification notification) {
        return notifications.indexOf(notification);
    }


    public void addFooterInfo() {
        int pos = notifications.size() - 1;
        // Appends a footer only if the current last entry is not one. On an empty list pos is -1,
        // the type comes back as loading, and a footer is added.
        if (getItemViewType(pos) != VIEW_FOOTER) {
            notifications.add(new Notification());
            notifyItemInserted(notifications.size() - 1);
        }
    }

    public void addNullData() {
        notifications.add(null);
        notifyItemInserted(notifications.size() - 1);
    }

    public void removeNull() {
        // Removes the last entry whatever it is, so it must follow a matching addNullData. After
        // removal, size() equals the old last index, which is the index reported to the adapter.
        notifications.remove(notifications.size() - 1);
        notifyItemRemoved(notifications.size());
    }

    public void addNotifications(List<Notification> notificationsList) {
        notifications.addAll(notificationsList);
        // A full refresh rather than a range insert, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
