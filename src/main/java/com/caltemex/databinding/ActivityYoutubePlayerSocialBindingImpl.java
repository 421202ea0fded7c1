/*
 * Concrete binding for the social video screen. The public constructor has mapBindings walk the
 * view tree into a ten-slot array, placing each id-bearing view by the static table. The private
 * constructor hands the slots to the parent in its alphabetical argument order. The root
 * LinearLayout occupies slot 0 and becomes containerYoutube, so no separate root field is kept.
 * With no variables, the dirty flag only records the one rebind requested at construction.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of activity_youtube_player_social once; it has no variables, so
 * executeBindings has nothing to apply.
 */
public class ActivityYoutubePlayerSocialBindingImpl extends ActivityYoutubePlayerSocialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 follow the listed ids and 0 is reserved for the root, which gives the count
        // of 10 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbYoutubeDetail, 1);
        sViewsWithIds.put(R.id.youtubePlayerView, 2);
        sViewsWithIds.put(R.id.detailContents, 3);
        sViewsWithIds.put(R.id.videoDetailTitle, 4);
        sViewsWithIds.put(R.id.videoDetailChannel, 5);
        sViewsWithIds.put(R.id.videoDetailPublishedAt, 6);
        sViewsWithIds.put(R.id.channelDetailImage, 7);
        sViewsWithIds.put(R.id.channelDetailSubs, 8);
        sViewsWithIds.put(R.id.channelDetailVideos, 9);
    }

    public ActivityYoutubePlayerSocialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityYoutubePlayerSocialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.videoDetailTitle maps to 4 above, and bindings[4] is passed in the
        // videoDetailTitle position, the ninth view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.youtube.player.YouTubePlayerView) bindings[2]
            );
        // containerYoutube is the root here, so clearing its tag is the root cleanup that other
        // bindings do through a separate root field.
        this.containerYoutube.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the same lock that hasPendingBindings reads, so it reports false once
            // this pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
