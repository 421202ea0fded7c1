/*
 * Declares typed references to the image, toolbar and three text views of the sym_activity_speaker
 * layout, and the factories that produce its binding. The inflate overloads reach
 * ViewDataBinding.inflateInternal with that layout id and the bind overloads reach
 * ViewDataBinding.bind on an existing view. The concrete subclass the library builds hands its
 * mapped views to this constructor, which stores them.
 */
package net.cyritro.dynsymposium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.cyritro.dynsymposium.R;

/**
 * Binding for sym_activity_speaker, a speaker: picture, name, current post and curriculum.
 */
public abstract class SymActivitySpeakerBinding extends ViewDataBinding {
    /**
     * Final fields, set once by the constructor and named after the layout's view ids.
     */
    @NonNull
    public final ImageView ivSpeaker;

    @NonNull
    public final Toolbar tbSpeakerToolbar;

    @NonNull
    public final TextView tvSpeakerCurriculum;

    @NonNull
    public final TextView tvSpeakerLocation;

    @NonNull
    public final TextView tvSpeakerName;

    /**
     * _localFieldCount counts watched observable fields; the shown subclass passes 0. Views arrive
     * in alphabetical field order, which makes ivSpeaker first although the toolbar precedes it in
     * the layout.
     */
    protected SymActivitySpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSpeaker
        , Toolbar tbSpeakerToolbar
        , TextView tvSpeakerCurriculum
        , TextView tvSpeakerLocation
        , TextView tvSpeakerName
    ) {
        // The superclass is initialised before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSpeaker = ivSpeaker;
        this.tbSpeakerToolbar = tbSpeakerToolbar;
        this.tvSpeakerCurriculum = tvSpeakerCurriculum;
        this.tvSpeakerLocation = tvSpeakerLocation;
        this.tvSpeakerName = tvSpeakerName;
    }

    /**
     * With attachToRoot true and a non-null root the tree joins root; otherwise root only lends
     * layout parameters.
     */
    @NonNull
    public static SymActivitySpeakerBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated variant with an explicit component typed Object.
     */
    @Deprecated
    @NonNull
    public static SymActivitySpeakerBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymActivitySpeakerBinding>inflateInternal(inflater, R.layout.sym_activity_speaker, root, attachToRoot, bindingComponent);
    }

    /**
     * Parentless inflation; the root is returned unattached.
     */
    @NonNull
    public static SymActivitySpeakerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SymActivitySpeakerBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object bindingComponent) {
        return ViewDataBinding.<SymActivitySpeakerBinding>inflateInternal(inflater, R.layout.sym_activity_speaker, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from sym_activity_speaker, returning its binding.
     */
    public static SymActivitySpeakerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SymActivitySpeakerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the view coming from this layout id, which ViewDataBinding.bind uses
        // to select the class.
        return (SymActivitySpeakerBinding)bind(bindingComponent, view, R.layout.sym_activity_speaker);
    }
}
