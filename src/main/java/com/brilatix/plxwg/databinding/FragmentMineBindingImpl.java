/*
 * Builds the fragment_mine binding by placing each view with an id into a slot of an array, then
 * passing those slots to the base constructor in field order. mDirtyFlags is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings, and each of these holds the instance
 * lock while touching it. The binding has no variables or observed fields, so a binding pass
 * changes no view and only resets the flags.
 */
package com.brilatix.plxwg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brilatix.plxwg.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of fragment_mine: no variables, no observed fields.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * With no included layouts, mapBindings treats every id in the table below as a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        // Each put links a view id to an array slot, and the private constructor must read that
        // same slot. For example, topGuideline goes to slot 1 and is cast from bindings[1], and
        // acivVip goes to slot 5 and is cast from bindings[5].
        sViewsWithIds.put(R.id.topGuideline, 1);
        sViewsWithIds.put(R.id.sivImg, 2);
        sViewsWithIds.put(R.id.actvUserName, 3);
        sViewsWithIds.put(R.id.actvTips, 4);
        sViewsWithIds.put(R.id.acivVip, 5);
        sViewsWithIds.put(R.id.ivVipRegion, 6);
        sViewsWithIds.put(R.id.actvVideoCustomize, 7);
        sViewsWithIds.put(R.id.actvAudioinToVideo, 8);
        sViewsWithIds.put(R.id.rvSetting, 9);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-slot array: slot 0 holds the root,
        // and slots 1 to 9 hold the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[9]
            , (ShapeableImageView) bindings[2]
            , (Guideline) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag records this binding on the root view so the library can return it for that
        // view later. invalidateAll comes last, so the first pass is scheduled only after every
        // field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses. Writing it replaces the all-ones start
            // value and marks one pending pass.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and discards the value, since the binding declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can ever request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire pass, because there are no expressions whose
            // results would be written to views.
            mDirtyFlags = 0;
        }
    }
}
