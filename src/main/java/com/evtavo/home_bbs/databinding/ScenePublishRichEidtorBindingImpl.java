/*
 * Builds the binding for scene_publish_rich_eidtor from an inflated view tree. The public
 * constructor has mapBindings walk the tree into a 30-slot array, using sViewsWithIds to place
 * each view with an id in its slot. The private constructor casts slots 1 to 29 into the parent's
 * fields and keeps slot 0 as the root LinearLayout. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock, and because the layout has no
 * variables, a rebind only clears the flag.
 */
package com.evtavo.home_bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtavo.home_bbs.R;

/** ScenePublishRichEidtorBinding for scene_publish_rich_eidtor: views come from one mapBindings walk; no variables, so executeBindings only clears the flag. */
public class ScenePublishRichEidtorBindingImpl extends ScenePublishRichEidtorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 29 in the same order as the parent constructor's view parameters, so
        // button_bold at 1 becomes buttonBold and tv_visible_text at 29 becomes tvVisibleText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_bold, 1);
        sViewsWithIds.put(R.id.button_image, 2);
        sViewsWithIds.put(R.id.button_keyboard_hide, 3);
        sViewsWithIds.put(R.id.button_list_ol, 4);
        sViewsWithIds.put(R.id.button_list_ul, 5);
        sViewsWithIds.put(R.id.button_rich_do, 6);
        sViewsWithIds.put(R.id.button_rich_undo, 7);
        sViewsWithIds.put(R.id.button_underline, 8);
        sViewsWithIds.put(R.id.et_content, 9);
        sViewsWithIds.put(R.id.et_title, 10);
        // This id, and is_check and size at slots 12 and 23, come from the com.evtavo.baseres R
        // class rather than this module's, so the layout must use those shared ids for the views
        // behind the id, isCheck and size fields.
        sViewsWithIds.put(com.evtavo.baseres.R.id.id, 11);
        sViewsWithIds.put(com.evtavo.baseres.R.id.is_check, 12);
        sViewsWithIds.put(R.id.iv_cover, 13);
        sViewsWithIds.put(R.id.iv_del, 14);
        sViewsWithIds.put(R.id.iv_select_community_arrow, 15);
        sViewsWithIds.put(R.id.iv_select_community_icon, 16);
        sViewsWithIds.put(R.id.iv_visible, 17);
        sViewsWithIds.put(R.id.ll_draft, 18);
        sViewsWithIds.put(R.id.ll_post_bar, 19);
        sViewsWithIds.put(R.id.ll_toolbar, 20);
        sViewsWithIds.put(R.id.ll_viewing_range, 21);
        sViewsWithIds.put(R.id.rl_select_community, 22);
        sViewsWithIds.put(com.evtavo.baseres.R.id.size, 23);
        sViewsWithIds.put(R.id.tv_ad_user, 24);
        sViewsWithIds.put(R.id.tv_post, 25);
        sViewsWithIds.put(R.id.tv_select_community, 26);
        sViewsWithIds.put(R.id.tv_select_community_name, 27);
        sViewsWithIds.put(R.id.tv_topics, 28);
        sViewsWithIds.put(R.id.tv_visible_text, 29);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScenePublishRichEidtorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the 29 mapped ids plus the root in slot 0; the highest slot number in
        // sViewsWithIds must stay one below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ScenePublishRichEidtorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must agree with each view's class in the layout. For example, slot 2,
        // button_image, is cast to TextView here, so an ImageView in the layout would throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.example.home_bbs_module.richEditor.RichEditor) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns it.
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
        // Returns true for any variableId without storing anything, as the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count passed up is 0, so there is never a
        // change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is all a rebind does; afterwards hasPendingBindings returns false
            // until invalidateAll sets the bit again.
            mDirtyFlags = 0;
        }
    }
}
