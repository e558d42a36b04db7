/*
 * Builds two single-line fields and a next button in code. On next, the name is trimmed; if it is
 * empty, an error is shown on the name field and nothing else happens. Otherwise
 * CreateCommunalStyleScene is pushed with the name and the trimmed equipment text. The equipment
 * text may be empty. Both fields are lateinit and filled in onCreateContentView, so next can only
 * work after the view has been created.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

/** First step of creating a community: its name and what it is about; the style comes next. */
class CreateCommunalScene : BaseScene() {
    /**
     * Read by next; set when the content view is built.
     */
    private lateinit var etName: EditText
    private lateinit var etEquipment: EditText

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val context = requireSceneContext()
        // isSingleLine keeps the name and equipment fields to one line each.
        etName = EditText(context).apply { setHint(R.string.bbs_community_name_hint); isSingleLine = true }
        etEquipment = EditText(context).apply { setHint(R.string.bbs_community_equipment_hint); isSingleLine = true }
        val next = Button(context).apply {
            setText(R.string.bbs_next)
            setOnClickListener { next() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(etName)
            addView(etEquipment)
            addView(next)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.community_create_tips)
    }

    private fun next() {
        val name = etName.text.toString().trim()
        if (name.isEmpty()) {
            // The error reuses the name hint string as its message.
            etName.error = getString(R.string.bbs_community_name_hint)
            return
        }
        // For example, "  Club  " is passed on as "Club", and equipment that is all spaces is
        // passed on as an empty string.
        pushScene(CreateCommunalStyleScene.newInstance(name, etEquipment.text.toString().trim()))
    }
}
