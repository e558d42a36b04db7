/*
 * Shows one full-screen list chosen by the type argument: the community ranking for 10002 and
 * topics for any other value, a missing argument included. The container is kept from
 * onCreateContentView so that onViewCreated can add the child scene to it. The toolbar title is
 * the first or second entry of search_tag, to match the list shown.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

/** "More" of the search screen: all topics (10001) or the community ranking (10002). */
class SearchHotTagDetailsScene : BaseScene() {
    private var box: FrameLayout? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        FrameLayout(requireSceneContext()).also { box = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topics = arguments?.getInt("type") != COMMUNITIES
        toolbar.setTitle(resources.getStringArray(R.array.search_tag)[if (topics) 0 else 1])
        val page = if (topics) TopicScene.newInstance(1) else CommunityScene.newInstance(1, 2)
        addToContainer(box!!, page, "hot_tag_details")
    }

    companion object {
        private const val COMMUNITIES = 10002

        fun newInstance(type: Int) = SearchHotTagDetailsScene().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
