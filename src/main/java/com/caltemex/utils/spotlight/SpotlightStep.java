package com.caltemex.utils.spotlight;

import android.view.View;

import com.wooplr.spotlight.utils.SpotlightListener;

/**
 * One step of the guided tour: the view to highlight, its id in the tour, the shape of the
 * highlight and, optionally, actions to run around it. Two steps are the same step when their ids
 * are equal.
 */
public class SpotlightStep {

    private final View view;
    private final String viewId;
    private final SpotlightUtils.ViewType viewType;
    private final SpotlightListener.ISpotlightItemActions spotlightListenerActions;

    public SpotlightStep(View view, String viewId, SpotlightUtils.ViewType viewType) {
        this(view, viewId, viewType, null);
    }

    public SpotlightStep(View view, String viewId, SpotlightUtils.ViewType viewType,
                         SpotlightListener.ISpotlightItemActions spotlightListenerActions) {
        this.view = view;
        this.viewId = viewId;
        this.viewType = viewType;
        this.spotlightListenerActions = spotlightListenerActions;
    }

    public View getView() {
        return view;
    }

    public String getViewId() {
        return viewId;
    }

    public SpotlightUtils.ViewType getViewType() {
        return viewType;
    }

    public SpotlightListener.ISpotlightItemActions getSpotlightListenerActions() {
        return spotlightListenerActions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpotlightStep)) return false;
        return viewId != null && viewId.equals(((SpotlightStep) o).viewId);
    }

    @Override
    public int hashCode() {
        return viewId != null ? viewId.hashCode() : 0;
    }
}
