/*
 * Builds the binding for scene_publish_rich_eidtor1 from its inflated view tree. mapBindings fills
 * a ten-slot array. Slots 1 to 9 go to the parent's constructor in the order sViewsWithIds assigns
 * them, and slot 0 is kept as the root LinearLayout. The dirty-flag methods run the
 * invalidate-and-rebind cycle, which has no expressions to evaluate.
 */
package com.evtavo.home_bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/** ScenePublishRichEidtor1Binding for scene_publish_rich_eidtor1: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class ScenePublishRichEidtor1BindingImpl extends ScenePublishRichEidtor1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the parent constructor's parameter order: button_bold is 1 and fills
        // the first view parameter, and rich_Editor is 9 and fills the last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_bold, 1);
        sViewsWithIds.put(R.id.button_image, 2);
        sViewsWithIds.put(R.id.button_list_ol, 3);
        sViewsWithIds.put(R.id.button_list_ul, 4);
        sViewsWithIds.put(R.id.button_rich_do, 5);
        sViewsWithIds.put(R.id.button_rich_undo, 6);
        sViewsWithIds.put(R.id.button_underline, 7);
        sViewsWithIds.put(R.id.ll_toolbar, 8);
        sViewsWithIds.put(R.id.rich_Editor, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScenePublishRichEidtor1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine mapped ids plus the root, so adding an id to the map means raising this
        // count and the constructor's argument list together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ScenePublishRichEidtor1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or a ClassCastException is thrown.
        // Here the seven button views must be ImageViews, ll_toolbar a LinearLayout and
        // rich_Editor a RichEditor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.example.home_bbs_module.richEditor.RichEditor) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the mapping tag from the root once its slot has been read.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
