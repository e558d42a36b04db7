/*
 * Renders the footer row under a root node in a node-tree list. The row shows an expand-replies
 * label built from the node's title, and the whole row is hidden when the node's not-show-expanded
 * flag is set.
 */
package com.example.home_bbs_module.provider;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtavo.home_bbs.R;

public class RootFooterNodeProvider extends BaseNodeProvider {
    @Override
    public int getLayoutId() {
        return com.evtavo.home_bbs.R.layout.node_footer;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        RootFooterNode rootFooterNode = (RootFooterNode) item;
        // The node's title fills the format argument of the expand_replies string.
        helper.setText(com.evtavo.home_bbs.R.id.tv_expand,getContext().getResources().getString(com.evtavo.baseres.R.string.expand_replies, rootFooterNode.getTitle()));
        if (rootFooterNode.getNotShowExpanded()){
            helper.itemView.setVisibility(View.GONE);
        }else {
            // VISIBLE is set explicitly because this holder may be reused from a footer that was
            // hidden.
            helper.itemView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemViewType() {
        return 3;
    }
}
