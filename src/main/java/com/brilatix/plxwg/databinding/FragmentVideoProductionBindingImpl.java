/*
 * Wraps the inflated fragment_video_production view tree for data binding. The public constructor
 * asks mapBindings to collect the root and four views with ids into a five-slot array, and the
 * private constructor casts slots 1 to 4 into the superclass fields. A dirty flag drives the
 * rebind cycle: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings resets it, all under this object's lock.
 */
package com.brilatix.plxwg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.brilatix.plxwg.widget.TitleBar;
import com.dueeeke.videoplayer.player.VideoView;

import com.brilatix.plxwg.R;

/**
 * Concrete binding for fragment_video_production. It holds no variables, so executeBindings only clears the flag.
 */
public class FragmentVideoProductionBindingImpl extends FragmentVideoProductionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is assigned its slot in the bindings array, and these numbers must match the
        // casts in the private constructor. For example, bt_submit is put at 1, so bindings[1]
        // becomes the AppCompatTextView.
        sViewsWithIds.put(R.id.bt_submit, 1);
        sViewsWithIds.put(R.id.rvText, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.videoView, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentVideoProductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 counts the root slot plus the four ids registered above; a null sIncludes means
        // mapBindings handles no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVideoProductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds; a layout view of another type at any
        // of these slots throws ClassCastException here.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TitleBar) bindings[3]
            , (VideoView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones start value of mDirtyFlags with 0x1 during construction and asks the
     * library to schedule executeBindings; hasPendingBindings stays true until that pass sets the
     * flag to 0.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
