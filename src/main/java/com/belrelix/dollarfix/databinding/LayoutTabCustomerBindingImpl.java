/*
 * Concrete binding for layout_tab_customer. A single pass of mapBindings over the inflated tree
 * collects the views listed in sViewsWithIds into a 16-slot array. The private constructor then
 * hands those views to the parent in its parameter order. No variables are stored and no fields
 * are observed, so the remaining overrides only track whether a rebind is pending.
 */
package com.belrelix.dollarfix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrelix.dollarfix.R;

public class LayoutTabCustomerBindingImpl extends LayoutTabCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 15 go to the views with ids, and slot 0 is the root LinearLayout, read below
        // as mboundView0; this is why mapBindings is asked for 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.rl_server, 3);
        sViewsWithIds.put(R.id.iv_server, 4);
        sViewsWithIds.put(R.id.tv_unread_server_number, 5);
        sViewsWithIds.put(R.id.rl_like, 6);
        sViewsWithIds.put(R.id.iv_like, 7);
        sViewsWithIds.put(R.id.tv_unread_like, 8);
        sViewsWithIds.put(R.id.rl_follow, 9);
        sViewsWithIds.put(R.id.iv_follow, 10);
        sViewsWithIds.put(R.id.tv_unread_follow, 11);
        sViewsWithIds.put(R.id.rl_comment, 12);
        sViewsWithIds.put(R.id.iv_comment, 13);
        sViewsWithIds.put(R.id.tv_unread_comment, 14);
        sViewsWithIds.put(R.id.rv_message, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutTabCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutTabCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, ivBack is bindings[1] because R.id.iv_back maps to 1, and rvMessage is
        // bindings[15]. The leading 0 is the local field count.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then records this binding on the root through setRootTag,
        // before invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0 alone, which is the only bit
                // this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the count of observed fields is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only resets the flags that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
