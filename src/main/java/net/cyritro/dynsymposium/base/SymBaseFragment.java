package net.cyritro.dynsymposium.base;

import androidx.fragment.app.FragmentActivity;

import com.caltemex.features.base.BaseActivity;
import com.caltemex.features.base.BaseFragment;

/**
 * Base fragment of the symposium screens. The loader, the loading flag and the double-click guard
 * belong to the host activity (a SymBaseActivity), so every page of one screen shares them. By
 * default a fragment declines back presses and SymBaseActivity falls through to normal handling.
 */
public class SymBaseFragment extends BaseFragment {

    /**
     * Returning true stops SymBaseActivity from asking later fragments and from finishing.
     */
    public boolean onBackPressed() {
        return false;
    }

    private BaseActivity host() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    /** Shows or hides the host's loader; a detached fragment does nothing. */
    public void showLoader(Boolean visible) {
        if (host() != null && visible != null) {
            host().showLoader(visible);
        }
    }

    public boolean allowClick() {
        return host() != null && host().allowClick();
    }

    public boolean isFlagLoadingState() {
        return host() != null && host().isFlagLoadingState();
    }

    public void setFlagLoadingState(boolean flag) {
        if (host() != null) {
            host().setFlagLoadingState(flag);
        }
    }
}
