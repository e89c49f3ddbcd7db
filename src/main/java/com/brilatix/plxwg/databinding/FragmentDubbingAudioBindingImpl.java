/*
 * Walks the fragment_dubbing_audio view tree once, placing the root and seven id-bearing views
 * into an eight-slot array, and hands them to the parent constructor. The menu slot is wrapped in
 * its own IncludeLayoutAudioMenuBinding rather than passed as a raw view. A single dirty flag
 * tracks whether a rebind is pending. The constructor sets it to 1 through invalidateAll and
 * executeBindings clears it, with no variables or observed fields to bind.
 */
package com.brilatix.plxwg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;
import com.brilatix.plxwg.widget.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.brilatix.plxwg.R;

/**
 * Concrete binding for fragment_dubbing_audio. It holds no variables, so executeBindings only clears the flag.
 */
public class FragmentDubbingAudioBindingImpl extends FragmentDubbingAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes cast in the constructor; appbar is slot 1 and
        // viewPager2 is slot 7.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.menu, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.tvSearch, 6);
        sViewsWithIds.put(R.id.viewPager2, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentDubbingAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDubbingAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] is the root view of the included menu layout, and bind wraps it in that
        // layout's own binding so the parent's field holds a binding instead of a view.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[2]
            , IncludeLayoutAudioMenuBinding.bind((View) bindings[3])
            , (StatusBarView) bindings[4]
            , (TabLayout) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (ViewPager2) bindings[7]
            );
        // The root LinearLayout from slot 0 is kept in a field. Its tag is cleared, and setRootTag
        // then records this binding on the view that was passed in.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer, though written at the end of the class, runs right after
        // super() and before this body, so the 1 set by invalidateAll is the value left when
        // construction ends.
        invalidateAll();
    }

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
