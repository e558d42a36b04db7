/*
 * Builds a search-results screen in code: a search box above one titled section per result list,
 * each section filled with a child scene that searches the starting term. The view is built first,
 * so onViewCreated can read the term back from the box and place pages by section index. The pages
 * and containers lists stay parallel, with section i holding page i. Pressing search on the
 * keyboard retitles the toolbar and hands the new term to each page already shown, instead of
 * rebuilding the pages.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.scene.Scene
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

/**
 * The results of a search: the posts, the communities and the users that match the term, one
 * list under the other, with the term in a box at the top to search again. Type 1 searches the
 * posts and members of community [communityId] only.
 */
class SearchBbsDetailsScene : BaseScene() {
    /**
     * Missing arguments give type 0, the three-list layout.
     */
    private val type get() = arguments?.getInt("type") ?: 0
    /**
     * Stays -1 when absent and is passed on to the pages only when type is 1.
     */
    private val communityId get() = arguments?.getInt("communityId") ?: -1
    private val containers = ArrayList<FrameLayout>()
    private lateinit var input: EditText
    private val pages = ArrayList<Scene>()

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val context = requireSceneContext()
        val titles = resources.getStringArray(R.array.search_tag)
        // Type 1 has two sections and the other types three, and onViewCreated must add exactly as
        // many pages. The middle title is the second entry of search_tag.
        val sections = if (type == 1) listOf(getString(R.string.posts), getString(R.string.bbs_search_users))
        else listOf(getString(R.string.posts), titles[1], getString(R.string.bbs_search_users))
        input = EditText(context).apply {
            setText(arguments?.getString("key").orEmpty())
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Returning true consumes the action. The Enter key of a hardware keyboard also
            // searches; for soft-keyboard actions event can be null, hence the safe call.
            setOnEditorActionListener { _, action, event ->
                if (action == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    search(text.toString().trim()); true
                } else false
            }
        }
        // Cleared so that a rebuilt view does not keep the old containers, which would shift the
        // index lookup in onViewCreated.
        containers.clear()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            sections.forEach { title ->
                addView(TextView(context).apply { text = title; setPadding(24, 12, 24, 12) })
                val box = FrameLayout(context).also { containers.add(it) }
                // Height 0 with weight 1 splits the space under the search box evenly, so each of
                // three sections gets a third.
                addView(box, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read from the box, which was filled from the key argument and is empty when that
        // argument is missing.
        val key = input.text.toString()
        toolbar.setTitle(key)
        pages.clear()
        if (type == 1) {
            pages += DynamicScene.newInstance(0, DynamicScene.TYPE_SEARCH_COMMUNITY_DYNAMIC, key, communityId = communityId)
            pages += SearchUsersScene.newInstance(key, type, communityId)
        } else {
            pages += DynamicScene.newInstance(0, DynamicScene.TYPE_SEARCH_DYNAMIC, key)
            pages += CommunityScene.newInstance(0, 3, key)
            pages += SearchUsersScene.newInstance(key)
        }
        // Tags run results0, results1 and so on by section index. containers[i] exists because,
        // for each type, sections and pages have the same length.
        pages.forEachIndexed { i, page -> addToContainer(containers[i], page, "results$i") }
    }

    /** Searches every list again with [key]. */
    private fun search(key: String) {
        toolbar.setTitle(key)
        // Each page reruns its own query in place. CommunityScene also takes the term through
        // searchUser.
        pages.forEach { page ->
            when (page) {
                is DynamicScene -> page.search(key)
                is CommunityScene -> page.searchUser(key)
                is SearchUsersScene -> page.searchUser(key)
            }
        }
    }

    companion object {
        fun newInstance(key: String, type: Int = 0, communityId: Int = -1) = SearchBbsDetailsScene().apply {
            arguments = Bundle().apply {
                putString("key", key)
                putInt("type", type)
                putInt("communityId", communityId)
            }
        }
    }
}
