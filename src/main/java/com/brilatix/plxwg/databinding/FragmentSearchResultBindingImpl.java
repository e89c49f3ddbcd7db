/*
 * Builds the fragment_search_result binding. mapBindings collects the root and four views with ids
 * into a slot array, and the private constructor casts those slots into the base fields. A dirty
 * bit guarded by the instance lock records whether a binding pass is pending: invalidateAll sets
 * it and requests a rebind, and executeBindings clears it. The binding has no variables or
 * observed fields, so a pass writes nothing to the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.brilatix.plxwg.R;

/**
 * Concrete binding for fragment_search_result. It holds no variables, so executeBindings only clears the flag.
 */
public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding {

    /**
     * Left null because there are no includes, so mapBindings reads each id as an ordinary view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the constructor's casts. For example, tbSearch is slot 3 and
        // is cast from bindings[3] to TabLayout, and vpContent is slot 4 and is cast to
        // ViewPager2.
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tbSearch, 3);
        sViewsWithIds.put(R.id.vpContent, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in slot 0 and the four ids in slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (TabLayout) bindings[3]
            , (ViewPager2) bindings[4]
            );
        // The root in slot 0 is expected to be a ConstraintLayout; any other root type fails this
        // cast.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root's plain tag after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags is already all ones here, because field initializers run right after super.
        // invalidateAll narrows it to bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Returns true for any id and stores nothing, since the binding has no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole pass is resetting the flags, because there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
