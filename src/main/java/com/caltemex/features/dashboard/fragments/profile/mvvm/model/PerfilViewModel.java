package com.caltemex.features.dashboard.fragments.profile.mvvm.model;

import androidx.lifecycle.ViewModel;

/**
 * View model of the profile tab, registered with the others in ViewModelModule; the profile
 * fragment reads its data through ProfileRepository.
 */
public class PerfilViewModel extends ViewModel {
}
