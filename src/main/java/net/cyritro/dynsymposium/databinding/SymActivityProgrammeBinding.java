/*
 * Declares typed references to the toolbar and four text views of the sym_activity_programme
 * layout, and the factories that create or find its binding. Inflate overloads reach
 * ViewDataBinding.inflateInternal with that layout id; bind overloads reach ViewDataBinding.bind
 * on an already inflated view. The concrete subclass the library builds passes the views to this
 * constructor, which stores them in final fields.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_activity_programme, an activity of the programme: its date, times, title and description.
 */
public abstract class SymActivityProgrammeBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned once in the constructor, named after its view id in the
     * layout.
     */
    @NonNull
    public final Toolbar tbProgrammeToolbar;

    @NonNull
    public final TextView tvProgrammeDate;

    @NonNull
    public final TextView tvProgrammeDescription;

    @NonNull
    public final TextView tvProgrammeTime;

    @NonNull
    public final TextView tvProgrammeTitle;

    /**
     * _localFieldCount counts watched observable fields; the shown subclass passes 0. The views
     * arrive in alphabetical field order, so tvProgrammeDescription comes before tvProgrammeTime
     * even though the layout places it last.
     */
    protected SymActivityProgrammeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar tbProgrammeToolbar
        , TextView tvProgrammeDate
        , TextView tvProgrammeDescription
        , TextView tvProgrammeTime
        , TextView tvProgrammeTitle
    ) {
        // Superclass setup precedes all field assignments.
        super(_bindingComponent, _root, _localFieldCount);
        this.tbProgrammeToolbar = tbProgrammeToolbar;
        this.tvProgrammeDate = tvProgrammeDate;
        this.tvProgrammeDescription = tvProgrammeDescription;
        this.tvProgrammeTime = tvProgrammeTime;
        this.tvProgrammeTitle = tvProgrammeTitle;
    }

    /**
     * When attachToRoot is true and root is non-null the tree is added to root; otherwise root
     * only supplies layout parameters.
     */
    @NonNull
    public static SymActivityProgrammeBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant taking an explicit component typed Object.
     */
    @Deprecated
    @NonNull
    public static SymActivityProgrammeBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymActivityProgrammeBinding>inflateInternal(inflater, R.layout.sym_activity_programme, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and leaves the root unattached.
     */
    @NonNull
    public static SymActivityProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymActivityProgrammeBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymActivityProgrammeBinding>inflateInternal(inflater, R.layout.sym_activity_programme, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from sym_activity_programme, returning the binding found or
     * created for it.
     */
    public static SymActivityProgrammeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymActivityProgrammeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views inflated from this layout id, which ViewDataBinding.bind
        // uses to choose the class.
        return (SymActivityProgrammeBinding)bind(bindingComponent, view, R.layout.sym_activity_programme);
    }
}
