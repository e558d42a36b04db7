/*
 * Builds its view in code: a multi-line EditText filled from the "brief" argument, and a save
 * text. Tapping save sets the trimmed text as this scene's result on the navigation scene, then
 * pops. newInstance sets arguments on the instance it is called on and returns that same instance,
 * so it is meant to be called on a newly constructed scene before it is pushed.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.scene.ktx.requireNavigationScene
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

/** Edits a community's introduction; saving hands the text back to the scene that pushed this one. */
class CommunityIntroductionEditScene : BaseScene() {
    /**
     * Set in onCreateContentView; the save click reads it.
     */
    private lateinit var input: EditText

    fun newInstance(brief: String): CommunityIntroductionEditScene {
        // Replaces any arguments the scene already had.
        arguments = Bundle().apply { putString("brief", brief) }
        return this
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val context = requireSceneContext()
        input = EditText(context).apply {
            // A missing "brief" argument gives an empty field.
            setText(arguments?.getString("brief").orEmpty())
            gravity = Gravity.TOP
            minLines = 5
        }
        val save = TextView(context).apply {
            setText(R.string.bbs_save)
            setPadding(32, 24, 32, 24)
            setOnClickListener {
                // The result is set before pop, so it is already there when the previous scene
                // comes back.
                requireNavigationScene().setResult(this@CommunityIntroductionEditScene, input.text.toString().trim())
                pop()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(input)
            addView(save)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toolbar comes from BaseScene and is used only after super.onViewCreated has run.
        toolbar.setTitle(R.string.community_synopsis)
    }
}
