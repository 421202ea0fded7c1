/*
 * Shows three calendar export dialogs, each built through AlertManager as an INFO alert with its
 * own description. Each method wraps the caller's CalendarAlertsListener in an
 * AppCrueAlertListener that forwards the button callbacks. It then overrides the ok and cancel
 * labels on the built dialog and shows it through a new transaction from the activity's support
 * fragment manager, always under AppCrueAlert.TAG.
 */
package com.caltemex.utils.calendar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltemex.R;
import com.caltemex.utils.alerts.AlertManager;

import net.cyritro.libuniversiacore.AppCrueAlert;

public class CalendarAlerts {

    public static final String TAG = "CalendarAlerts";

    /**
     * The listener passed to each method is dereferenced on every forwarded click, so it must be
     * non-null when a button is pressed.
     */
    public interface CalendarAlertsListener {

        /**
         * Do something on accept button clicked
         */
        void onAccept();

        /**
         * Do something on cancel button clicked
         */
        void onCancel();

        /**
         * Do something on custom button clicked
         */
        void onCustomButtonClicked();

    }

    /**
     * AlertManager is fetched with the application context, while the description and the button
     * labels come from the activity's own getString.
     */
    public static void showExportEventsAlert(AppCompatActivity activity, final CalendarAlertsListener listener) {
        AppCrueAlert appCrueAlert = AlertManager.getInstance(activity.getApplicationContext()).getCustomAlert(AlertManager.AlertType.INFO, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                listener.onAccept();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            // This callback is left empty, so the caller's onCustomButtonClicked is never reached
            // from this dialog.
            @Override
            public void onCustomButtonClicked() {
            }
        }).setDescText(activity.getString(R.string.CALENDAR_EXPORT_EVENTS))
                .create().build();

        // The labels are set on the built dialog because the INFO type nulls the cancel text. This
        // dialog gets both a cancel and an accept label.
        appCrueAlert.setBtnTextCancel(activity.getString(R.string.BTN_CANCEL));
        appCrueAlert.setBtnTextOk(activity.getString(R.string.BTN_ACCEPT));

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        appCrueAlert.showAllowingStateLoss(transaction, AppCrueAlert.TAG);
    }

    public static void showAlreadyExportedEventsAlert(AppCompatActivity activity, final CalendarAlertsListener listener) {
        AppCrueAlert appCrueAlert = AlertManager.getInstance(activity.getApplicationContext()).getCustomAlert(AlertManager.AlertType.INFO, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                listener.onAccept();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onCustomButtonClicked() {
                listener.onCustomButtonClicked();
            }
        }).setDescText(activity.getString(R.string.CALENDAR_EVENTS_ALREADY_EXPORTED))
                .create().build();
        // Unlike the export alert, the cancel text is set to null and only the accept label is
        // given, yet all three callbacks are still forwarded.
        appCrueAlert.setBtnTextCancel(null);
        appCrueAlert.setBtnTextOk(activity.getString(R.string.BTN_ACCEPT));

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        appCrueAlert.showAllowingStateLoss(transaction, AppCrueAlert.TAG);
    }

    public static void showNeedPermissionsAlert(AppCompatActivity activity, final CalendarAlertsListener listener) {
        AppCrueAlert appCrueAlert = AlertManager.getInstance(activity.getApplicationContext()).getCustomAlert(AlertManager.AlertType.INFO, new AppCrueAlert.AppCrueAlertListener() {
            @Override
            public void onAccept() {
                listener.onAccept();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onCustomButtonClicked() {
                listener.onCustomButtonClicked();
            }
        }).setDescText(activity.getResources().getString(R.string.CALENDAR_PERMISSION_EXPORT_EVENTS))
                .create().build();
        // The button setup matches showAlreadyExportedEventsAlert; only the description differs,
        // and it is read through getResources().getString.
        appCrueAlert.setBtnTextCancel(null);
        appCrueAlert.setBtnTextOk(activity.getString(R.string.BTN_ACCEPT));

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        appCrueAlert.showAllowingStateLoss(transaction, AppCrueAlert.TAG);
    }
}
