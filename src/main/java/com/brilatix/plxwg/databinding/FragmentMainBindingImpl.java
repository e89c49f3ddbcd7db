/*
 * Walks fragment_main once, filling an eleven-slot array with the root and ten id-bearing views,
 * and passes them to the parent constructor in its alphabetical order. The inVip slot is wrapped
 * by LayoutHomeVipBinding.bind, so the parent gets a nested binding instead of a view. A single
 * dirty flag goes from every bit set to 1 in the constructor's invalidateAll, and to 0 in
 * executeBindings; no variables or observed fields exist.
 */
package com.brilatix.plxwg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.brilatix.plxwg.R;

/**
 * Binding of fragment_main: no variables, no observed fields.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow these puts: viewPager is 1, radioGroup is 2, then btnIndex 3,
        // btnPhone 4 and btnMine 5.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.btnIndex, 3);
        sViewsWithIds.put(R.id.btnPhone, 4);
        sViewsWithIds.put(R.id.btnMine, 5);
        sViewsWithIds.put(R.id.clSplashAd, 6);
        sViewsWithIds.put(R.id.container1, 7);
        sViewsWithIds.put(R.id.container2, 8);
        sViewsWithIds.put(R.id.skinView, 9);
        sViewsWithIds.put(R.id.inVip, 10);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameters start with btnIndex, btnMine and btnPhone, so slots 3, 5 and 4 are passed
        // in that order; exchanging 4 and 5 would still compile but cross the two buttons.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[4]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[8]
            , LayoutHomeVipBinding.bind((View) bindings[10])
            , (RadioGroup) bindings[2]
            , (View) bindings[9]
            , (ViewPager) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so the rebind request comes after every field and the root's binding are
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
