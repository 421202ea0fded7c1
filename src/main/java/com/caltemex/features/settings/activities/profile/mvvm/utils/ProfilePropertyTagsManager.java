/*
 * Asks the user to confirm a profile tag sync, then runs it in two steps: the profile repository
 * returns a SyncTagsResponse, and its push properties are handed to TwinPushUtils. The calling
 * activity's loader is shown on accept, and each path that ends the flow hides it again: cancel,
 * custom button, repository error, push success or push failure. The edit-profile binding is kept
 * so that a successful sync can disable its sync row.
 */
package com.caltemex.features.settings.activities.profile.mvvm.utils;

import com.caltemex.R;
import com.caltemex.databinding.ActivityEditProfileBinding;
import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.dashboard.fragments.profile.mvvm.repository.ProfileRepository;
import com.caltemex.network.responses.SyncTagsResponse;
import com.caltemex.utils.alerts.AlertManager;
import com.caltemex.utils.logs.AppLog;
import com.caltemex.utils.navigation.NavigationManager;
import com.caltemex.utils.pushes.twinpush.SetPropertiesThread;
import com.caltemex.utils.pushes.twinpush.TwinPushUtils;

import net.cyritro.libuniversiacore.AppCrueAlert;

public class ProfilePropertyTagsManager {
    public static final String TAG = "ProfilePropertyTags";

    private final ProfileRepository profileRepository;
    /**
     * Only rlSyncProfile is touched, after a successful push update, so the binding must outlive
     * the async sync started from the alert.
     */
    private final ActivityEditProfileBinding binding;

    public ProfilePropertyTagsManager(ProfileRepository profileRepository, ActivityEditProfileBinding binding) {
        this.profileRepository = profileRepository;
        this.binding = binding;
    }

    public void showUpdatedTagsAlert(BaseActivity activity) {
        AppCrueAlert alert = AlertManager.getInstance(activity)
                .getCustomAlert(AlertManager.AlertType.INFO, new AppCrueAlert.AppCrueAlertListener() {
                    @Override
                    public void onAccept() {
                        // The loader stays up across both async steps and is hidden only by the
                        // error callback here or by the push callbacks in
                        // updateTwinPushProperties.
                        activity.showLoader(true);
                        profileRepository.updateUserTagsProfile(new ProfileRepository.ProfileSyncListener() {
                            @Override
                            public void onProfileUpdated(SyncTagsResponse syncTagsResponse) {
                                onProfileSynced(activity, syncTagsResponse);
                            }

                            @Override
                            public void onProfileError(Integer errorCode) {
                                // The error code is not used; every repository error gets the same
                                // failure toast for 1000 ms.
                                NavigationManager.showCustomToast(activity, activity.getString(R.string.SETTINGS_SYNC_FAILED), 1000);
                                activity.showLoader(false);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        activity.showLoader(false);
                    }

                    @Override
                    public void onCustomButtonClicked() {
                        activity.showLoader(false);
                    }
                })
                .setTitleText(activity.getString(R.string.SETTINGS_SYNC_TAGS_TITLE))
                .setDescText(activity.getString(R.string.SETTINGS_SYNC_TAGS_ALERT_DESC))
                .create()
                .build();
        alert.setBtnTextCancel(activity.getString(R.string.BTN_CANCEL));
        alert.setBtnTextOk(activity.getString(R.string.BTN_ACCEPT));
        // Allowing state loss lets the alert be committed even if the activity has already saved
        // its state, where a plain commit would throw.
        alert.showAllowingStateLoss(activity.getSupportFragmentManager().beginTransaction(), AppCrueAlert.TAG);
    }

    private void onProfileSynced(BaseActivity activity, SyncTagsResponse syncTagsResponse) {
        updateTwinPushProperties(activity, syncTagsResponse);
    }

    private void updateTwinPushProperties(final BaseActivity baseActivity, SyncTagsResponse syncTagsResponse) {
        TwinPushUtils.getInstance(baseActivity).setProperties(baseActivity, syncTagsResponse.getTwinpushProperties(), new SetPropertiesThread.PropertiesListener() {
            @Override
            public void onSuccessMainThread() {
                baseActivity.showLoader(false);
                // After a successful sync the row is disabled and dimmed to 60% opacity, so it
                // cannot start another sync while this screen stays open.
                binding.rlSyncProfile.setEnabled(false);
                binding.rlSyncProfile.setAlpha(0.6f);
                NavigationManager.showCustomToast(baseActivity, baseActivity.getString(R.string.SETTINGS_SYNC_SUCCESS), 1000);
            }

            @Override
            public void onSuccessBackground() {
            }

            @Override
            public void onFailed(String error) {
                baseActivity.showLoader(false);
                AppLog.e(TAG, "onFailed: " + error);
                // A push failure ends like a repository failure: the loader is hidden and the same
                // failed toast is shown, with the error text logged under TAG.
                NavigationManager.showCustomToast(baseActivity, baseActivity.getString(R.string.SETTINGS_SYNC_FAILED), 1000);

            }
        });
    }
}
