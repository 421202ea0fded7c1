/*
 * Creates the concrete binding for fragment_challenge_photo_answer by walking the root view once.
 * It gathers the views whose ids appear in a static table into a seventeen-slot array and hands
 * them to the abstract parent. A single dirty-flag word, guarded by the instance lock, ties
 * invalidateAll, hasPendingBindings and executeBindings together. Since there are no variables or
 * observed fields, the flag only records that a pass is pending.
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;

/**
 * Resolves the views of fragment_challenge_photo_answer once; it has no variables, so
 * executeBindings has nothing to apply.
 */
public class FragmentChallengePhotoAnswerBindingImpl extends FragmentChallengePhotoAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its slot in the bindings array, from 1 to 16. Slot 0 is held
        // for the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbToolbar, 1);
        sViewsWithIds.put(R.id.clChallengeQuestionPicture, 2);
        sViewsWithIds.put(R.id.challengePicture, 3);
        sViewsWithIds.put(R.id.tvChallengePhotoQuestion, 4);
        sViewsWithIds.put(R.id.tvAlertPhotoSize, 5);
        sViewsWithIds.put(R.id.btnOpenCamera, 6);
        sViewsWithIds.put(R.id.btnOpenGallery, 7);
        sViewsWithIds.put(R.id.fmPreviewSelectedImage, 8);
        sViewsWithIds.put(R.id.challengeAnswerPicture, 9);
        sViewsWithIds.put(R.id.imgRemove, 10);
        sViewsWithIds.put(R.id.challengeTakePart, 11);
        sViewsWithIds.put(R.id.pannelProgressBar, 12);
        sViewsWithIds.put(R.id.progressItems, 13);
        sViewsWithIds.put(R.id.circularProgress, 14);
        sViewsWithIds.put(R.id.tvProgressValue, 15);
        sViewsWithIds.put(R.id.tvProgressMessage, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentChallengePhotoAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: the root plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentChallengePhotoAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, not slot order. For example, btnOpenCamera
        // from slot 6 is first, and tvProgressMessage from slot 16 comes before tvProgressValue
        // from slot 15.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[11]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones because its initialiser runs after super returns.
                // The invalidateAll call at the end of the constructor narrows it to 1, which is
                // still nonzero.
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
        // Any id and value are accepted, nothing is stored, and true comes back.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
