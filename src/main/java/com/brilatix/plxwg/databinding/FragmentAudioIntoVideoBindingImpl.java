/*
 * Concrete binding for the audio-into-video fragment. A single mapBindings pass fills a
 * twelve-slot array, with the root ConstraintLayout in slot 0 and the eleven id'd views in slots 1
 * to 11, in the order listed in sViewsWithIds. The private constructor then passes the slots to
 * the parent in its alphabetical parameter order. Because the layout binds no data, the dirty-flag
 * methods only mark and clear that a rebind is pending. Access to the flag is synchronized on
 * this.
 */
package com.brilatix.plxwg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilatix.plxwg.R;
import com.brilatix.plxwg.widget.SoundRecordingView;
import com.brilatix.plxwg.widget.TitleBar;
import com.dueeeke.videoplayer.player.VideoView;

public class FragmentAudioIntoVideoBindingImpl extends FragmentAudioIntoVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow layout order. For example, actv_down_load_tips is slot 11, and
        // actvDownLoadTips comes first in the parent constructor, so bindings[11] is passed first.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.tip, 3);
        sViewsWithIds.put(R.id.tv_count_down, 4);
        sViewsWithIds.put(R.id.actv_prepar, 5);
        sViewsWithIds.put(R.id.actv_line_tips, 6);
        sViewsWithIds.put(R.id.rvTip, 7);
        sViewsWithIds.put(R.id.fl_bt, 8);
        sViewsWithIds.put(R.id.cl_dub, 9);
        sViewsWithIds.put(R.id.flbtDub, 10);
        sViewsWithIds.put(R.id.actv_down_load_tips, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentAudioIntoVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: index 0 for the root plus slots 1 to 11. Adding a view id at 12 would need
        // this raised to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAudioIntoVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot. For example, cl_dub is slot 9 and is
        // cast to SoundRecordingView, so a different view type there would throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (SoundRecordingView) bindings[9]
            , (FrameLayout) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[3]
            , (TitleBar) bindings[1]
            , (TextView) bindings[4]
            , (VideoView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout marker tag once the views have been located.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that it can be found from that view later.
        setRootTag(root);
        // This runs after the field initializer, so the flag changes from all ones to 0x1 and the
        // first rebind is scheduled.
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
                // The constructor always leaves the flag nonzero, so this returns true until the
                // first executeBindings.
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
            // Setting the flag back to 0 completes the rebind; there are no expressions to apply
            // to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
