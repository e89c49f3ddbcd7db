/*
 * Concrete binding for the share-video dialog. The public constructor walks the inflated tree once
 * with mapBindings and gets a four-slot array: slot 0 holds the root FrameLayout and slots 1 to 3
 * hold the views listed in sViewsWithIds. The private constructor passes those slots to the
 * parent's fields. The layout binds no variables or expressions, so the dirty flag only records
 * that a rebind was asked for, and executeBindings just clears it. mDirtyFlags is read and written
 * only under the instance lock.
 */
package com.brilatix.plxwg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilatix.plxwg.R;

public class DialogShareVideoBindingImpl extends DialogShareVideoBinding {

    /**
     * Stays null because the layout has no include tags to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. For example, the view
        // with id actv_wx goes into bindings[2] and becomes actvWx.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acib_close, 1);
        sViewsWithIds.put(R.id.actv_wx, 2);
        sViewsWithIds.put(R.id.actv_wx_friend, 3);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public DialogShareVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 counts the root plus three id'd views; it must exceed the highest slot in
        // sViewsWithIds, or mapBindings writes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogShareVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Now that mapping is done, this removes the layout marker tag from the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so that a later lookup on that view returns this
        // same object.
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, so the flag drops
        // to 0x1 and the first (empty) rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses a single bit because no variables exist to track one by one.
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
            // Nothing needs evaluating; clearing the flag is what makes hasPendingBindings return
            // false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
