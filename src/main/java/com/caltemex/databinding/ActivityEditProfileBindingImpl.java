/*
 * Sizes seven icon views as squares whose side is the bigWidget, mediumWidget or smallWidget
 * dimension, chosen from a WidgetSize value. The constructor maps the inflated view tree into 46
 * slots, hands them to the parent class and calls invalidateAll, so the first pass sizes every
 * icon. setSize, called directly or through setVariable, stores the value, marks a dirty bit and
 * schedules a rebind. executeBindings later snapshots and clears the bits under the object's lock,
 * picks one dimension per icon and applies it as width and height through BindingViewUtils.
 * mDirtyFlags is the state shared between the setters and that pass, and every method here reads
 * or writes it inside synchronized(this).
 */
package com.caltemex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltemex.R;
import com.caltemex.features.dashboard.activities.widgets.WidgetSize;

/**
 * Extends the abstract binding, which owns the view fields and mSize, and adds the dirty-bit
 * bookkeeping that decides when the icons are resized.
 */
public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 45 are found by view id. Slots 0 to 7 are not listed here: the constructor
        // reads slot 0 as a FrameLayout and slots 1 to 7 as ImageViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.tbToolbar, 9);
        sViewsWithIds.put(R.id.rlContainerSettings, 10);
        sViewsWithIds.put(R.id.rlEditPerfilLangs, 11);
        sViewsWithIds.put(R.id.txtLang, 12);
        sViewsWithIds.put(R.id.txtSelectedLang, 13);
        sViewsWithIds.put(R.id.flLangsNext, 14);
        sViewsWithIds.put(R.id.itemflLangsNextIcon, 15);
        sViewsWithIds.put(R.id.rlEditPerfilPrivacy, 16);
        sViewsWithIds.put(R.id.txtPrivacy, 17);
        sViewsWithIds.put(R.id.flPrivacyNext, 18);
        sViewsWithIds.put(R.id.itemPrivacyMoreIcon, 19);
        sViewsWithIds.put(R.id.rlEditPerfiLDarkMode, 20);
        sViewsWithIds.put(R.id.txtLoginDarkMode, 21);
        sViewsWithIds.put(R.id.flEditDarkModeNext, 22);
        sViewsWithIds.put(R.id.itemNotificationsMoreIconDark, 23);
        sViewsWithIds.put(R.id.rlEditPerfilAccessibility, 24);
        sViewsWithIds.put(R.id.txtAccessibility, 25);
        sViewsWithIds.put(R.id.flEditAccessibilityNext, 26);
        sViewsWithIds.put(R.id.itemAccessibilityMoreIcon, 27);
        sViewsWithIds.put(R.id.rlEditPerfilFingerprint, 28);
        sViewsWithIds.put(R.id.txtLoginSettings, 29);
        sViewsWithIds.put(R.id.flEditFingerNext, 30);
        sViewsWithIds.put(R.id.itemNotificationsMoreIcon, 31);
        sViewsWithIds.put(R.id.rlEditPerfilSubscribe, 32);
        sViewsWithIds.put(R.id.txtSubscribeSettings, 33);
        sViewsWithIds.put(R.id.flEditSubscribeNext, 34);
        sViewsWithIds.put(R.id.itemNotificationsMoreIconSubscribe, 35);
        sViewsWithIds.put(R.id.rlSyncProfile, 36);
        sViewsWithIds.put(R.id.txtSyncProfile, 37);
        sViewsWithIds.put(R.id.ivGoSyncIcon, 38);
        sViewsWithIds.put(R.id.rlPublicContainer, 39);
        sViewsWithIds.put(R.id.txtVersionCode, 40);
        sViewsWithIds.put(R.id.rlCloseSession, 41);
        sViewsWithIds.put(R.id.lyCloseControls, 42);
        sViewsWithIds.put(R.id.txtLogout, 43);
        sViewsWithIds.put(R.id.icLogout, 44);
        sViewsWithIds.put(R.id.lyRevealSettings, 45);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 46 slots, one more than the highest index, 45, used in
        // sViewsWithIds, then passes the filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view found in that slot, or a ClassCastException is
        // thrown while the binding is built. The argument order must follow the parent
        // constructor's parameters. The 0 is the count of observed local fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[36]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            );
        // Clears the tags of the seven icons that executeBindings resizes, and below, the tag of
        // the slot 0 frame.
        this.icEditAccessibility.setTag(null);
        this.icEditDarkMode.setTag(null);
        this.icEditFingerprint.setTag(null);
        this.icEditSubscribe.setTag(null);
        this.icLangs.setTag(null);
        this.icPrivacy.setTag(null);
        this.ivSyncProfile.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings pass computes and applies all
        // seven icon sizes, even if setSize is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 1 rather than ORing it in. executeBindings tests
                // bits 0 and 1 together with mask 0x3, so a full rebind and a size change take the
                // same path.
                mDirtyFlags = 0x2L;
        }
        // Schedules a later pass that calls executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings has taken its
            // snapshot and zeroed the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable this binding accepts, and it is forwarded to setSize. A value
        // that is not a WidgetSize fails the cast with a ClassCastException, while null passes.
        // Any other id leaves the state untouched and returns false.
        if (2 == variableId) {
            setSize((WidgetSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSize(@Nullable WidgetSize Size) {
        // mSize is assigned before bit 0 is set, so the pass, which reads mSize after taking the
        // flags, sees the new value. Several calls before the pass only OR the same bit, so one
        // pass applies the latest value.
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of property 2 about the change; requestRebind then schedules the pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the constructor passes a
        // count of 0), so nothing outside this binding triggers a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes mDirtyFlags inside the lock. A setter called during this pass
        // therefore sets bits for a later pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each icon gets the big, medium or small widget dimension depending on the widget size
        float iconAccessibtySize = 0;
        float iconDarkMode = 0;
        float iconFingerPrint = 0;
        float iconPrivacy = 0;
        float iconLangs = 0;
        float iconSubscribe = 0;
        boolean sizeBig = false;
        // Read once, so every icon in this pass is sized from the same value. Null compares
        // unequal to both BIG and MEDIUM.
        com.caltemex.features.dashboard.activities.widgets.WidgetSize size = mSize;
        boolean sizeMedium = false;
        float iconSyncProfile = 0;

        // Runs only on a size change or full rebind. sizeBig uses == on the enum, so a null size
        // counts as not big.
        if ((dirtyFlags & 0x3) != 0) {
            sizeBig = (size) == (WidgetSize.BIG);
        if((dirtyFlags & 0x3) != 0) {
            // The big case sets bits that are absent from the mask 0x10050550 tested next. The
            // medium/small block is skipped, and only the bigWidget step below fills the values.
            if(sizeBig) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    // Otherwise it sets the seven bits that make up that mask, one per icon: 0x10
                    // + 0x40 + 0x100 + 0x400 + 0x10000 + 0x40000 + 0x10000000 = 0x10050550.
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x10000000L;
            }
        }
        }
        if ((dirtyFlags & 0x10050550L) != 0) {

                // Reached only when the size is not BIG. MEDIUM selects mediumWidget, and any
                // other value, including null, falls through to smallWidget.
                sizeMedium = (size) == (WidgetSize.MEDIUM);
        if((dirtyFlags & 0x100L) != 0) {
            if(sizeMedium) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x10L) != 0) {
            if(sizeMedium) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x10000L) != 0) {
            if(sizeMedium) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        if((dirtyFlags & 0x400L) != 0) {
            if(sizeMedium) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        if((dirtyFlags & 0x40000L) != 0) {
            if(sizeMedium) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        if((dirtyFlags & 0x10000000L) != 0) {
            if(sizeMedium) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        if((dirtyFlags & 0x40L) != 0) {
            if(sizeMedium) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }

        // Each icon is tested against its own bit from the block above: 0x100 accessibility, 0x10
        // dark mode, 0x10000 fingerprint, 0x400 languages, 0x40000 privacy, 0x10000000 sync
        // profile, 0x40 subscribe. Each dimension is read through that view's own Resources.
        if((dirtyFlags & 0x100L) != 0) {
            if(sizeMedium) {
                iconAccessibtySize = icEditAccessibility.getResources().getDimension(R.dimen.mediumWidget);
            }
            else {
                iconAccessibtySize = icEditAccessibility.getResources().getDimension(R.dimen.smallWidget);
            }
        }


        if((dirtyFlags & 0x10L) != 0) {
            if(sizeMedium) {
                iconDarkMode = icEditDarkMode.getResources().getDimension(R.dimen.mediumWidget);
            }
            else {
                iconDarkMode = icEditDarkMode.getResources().getDimension(R.dimen.smallWidget);
            }
        }


        if((dirtyFlags & 0x10000L) != 0) {
            if(sizeMedium) {
                iconFingerPrint = icEditFingerprint.getResources().getDimension(R.dimen.mediumWidget);
            }
            else {
                iconFingerPrint = icEditFingerprint.getResources().getDimension(R.dimen.smallWidget);
            }
        }


        if((dirtyFlags & 0x400L) != 0) {
            if(sizeMedium) {
                iconLangs = icLangs.getResources().getDimension(R.dimen.mediumWidget);
            }
            else {
                iconLangs = icLangs.getResources().getDimension(R.dimen.smallWidget);
            }
        }


        if((dirtyFlags & 0x40000L) != 0) {
            if(sizeMedium) {
                iconPrivacy = icPrivacy.getResources().getDimension(R.dimen.mediumWidget);
            }
            else {
                iconPrivacy = icPrivacy.getResources().getDimension(R.dimen.smallWidget);
            }
        }


        if((dirtyFlags & 0x10000000L) != 0) {
            if(sizeMedium) {
                iconSyncProfile = ivSyncProfile.getResources().getDimension(R.dimen.mediumWidget);
            }
            else {
                iconSyncProfile = ivSyncProfile.getResources().getDimension(R.dimen.smallWidget);
            }
        }


        if((dirtyFlags & 0x40L) != 0) {
            if(sizeMedium) {
                iconSubscribe = icEditSubscribe.getResources().getDimension(R.dimen.mediumWidget);
            }
            else {
                iconSubscribe = icEditSubscribe.getResources().getDimension(R.dimen.smallWidget);
            }
        }
        }
        // When sizeBig is true, every icon value is still 0 from its declaration and is replaced
        // here by bigWidget. Otherwise the ternaries keep the medium or small value. For example,
        // with MEDIUM, sizeBig is false, the seven mask bits are set, sizeMedium is true, every
        // icon takes mediumWidget, and this step leaves it unchanged.
        if ((dirtyFlags & 0x3) != 0) {

                iconDarkMode = sizeBig ? icEditDarkMode.getResources().getDimension(R.dimen.bigWidget) : iconDarkMode;
                iconSubscribe = sizeBig ? icEditSubscribe.getResources().getDimension(R.dimen.bigWidget) : iconSubscribe;
                iconAccessibtySize = sizeBig ? icEditAccessibility.getResources().getDimension(R.dimen.bigWidget) : iconAccessibtySize;
                iconLangs = sizeBig ? icLangs.getResources().getDimension(R.dimen.bigWidget) : iconLangs;
                iconFingerPrint = sizeBig ? icEditFingerprint.getResources().getDimension(R.dimen.bigWidget) : iconFingerPrint;
                iconPrivacy = sizeBig ? icPrivacy.getResources().getDimension(R.dimen.bigWidget) : iconPrivacy;
                iconSyncProfile = sizeBig ? ivSyncProfile.getResources().getDimension(R.dimen.bigWidget) : iconSyncProfile;
        }
        // Width and height receive the same value, so each icon stays square. The value passed is
        // the pixel size that getDimension returned.
        if ((dirtyFlags & 0x3) != 0) {
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icEditAccessibility, iconAccessibtySize);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icEditAccessibility, iconAccessibtySize);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icEditDarkMode, iconDarkMode);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icEditDarkMode, iconDarkMode);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icEditFingerprint, iconFingerPrint);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icEditFingerprint, iconFingerPrint);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icEditSubscribe, iconSubscribe);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icEditSubscribe, iconSubscribe);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icLangs, iconLangs);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icLangs, iconLangs);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.icPrivacy, iconPrivacy);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.icPrivacy, iconPrivacy);
            com.caltemex.global.models.BindingViewUtils.setLayoutWidth(this.ivSyncProfile, iconSyncProfile);
            com.caltemex.global.models.BindingViewUtils.setLayoutHeight(this.ivSyncProfile, iconSyncProfile);
        }
    }
    // dirty flag: bit 0 is set when the size changes, bit 1 requests a full rebind
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
