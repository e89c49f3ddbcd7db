/*
 * Concrete binding for the AI result fragment. Construction maps the tree once into a five-slot
 * array: slot 0 holds the root ConstraintLayout and slots 1 to 4 hold the title bar, share button,
 * video view and save button. The slots are then passed to the parent in its parameter order. No
 * variables or expressions are bound, so invalidateAll and executeBindings only set and clear a
 * single dirty bit, under the instance lock.
 */
package com.brilatix.plxwg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilatix.plxwg.R;
import com.brilatix.plxwg.widget.TitleBar;
import com.dueeeke.videoplayer.player.VideoView;

public class FragmentAiResultBindingImpl extends FragmentAiResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null since the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns slots in layout order. For example, bt_save_video is slot 4, so bindings[4]
        // becomes btSaveVideo, the parent's first view parameter.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.bt_share, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.bt_save_video, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentAiResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four id'd views. This number has to exceed the largest value
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAiResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here is btSaveVideo, btShare, titleBar, videoView, which means bindings 4, 2,
        // 1 and 3; changing slots above without changing these indexes would cast the wrong view.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageButton) bindings[2]
            , (TitleBar) bindings[1]
            , (VideoView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout marker tag once mapping no longer needs it.
        this.rootLayout.setTag(null);
        // Stores the binding on the root so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first rebind, which does
        // nothing.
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
            // Any nonzero value counts as pending; the flag is only ever 0x1, 0 or its initial all
            // ones.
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
            // With nothing to evaluate, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
