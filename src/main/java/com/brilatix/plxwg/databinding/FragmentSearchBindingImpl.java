/*
 * Builds the fragment_search binding. mapBindings fills a slot array from the id table, and the
 * private constructor casts those slots into the base fields and keeps the root. A single dirty
 * bit guarded by the instance lock tracks whether a pass is pending: invalidateAll sets it and
 * schedules a rebind, and executeBindings clears it. No variables or observed fields exist, so
 * setVariable and onFieldChange never cause any view to change.
 */
package com.brilatix.plxwg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.brilatix.plxwg.R;

/**
 * Concrete binding for fragment_search. It holds no variables, so executeBindings only clears the flag.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    /**
     * sIncludes stays null because the layout registers no includes, so every mapped id is read as
     * a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the index the constructor casts. For example, editText
        // maps to slot 1 and is read from bindings[1], and rvHistory maps to slot 6 and is read
        // from bindings[6].
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.historyGroup, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivDelete, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.rvHistory, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: slot 0 for the root and slots 1 to 6 for the six ids in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (Group) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[6]
            );
        // Slot 0 is the root view, kept here as a ConstraintLayout. This cast fails if the
        // layout's root is some other type.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain view tag once slot mapping has finished with it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers, including mDirtyFlags declared at the bottom, run as soon as super
        // returns. So invalidateAll here changes the all-ones start value to bit 0 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the pending pass, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read holds the same lock that invalidateAll and executeBindings hold when
            // writing the flags. A non-zero value means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Reports success for any id without keeping the value, since no variables exist.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to evaluate, so resetting the flags is all it does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
