package com.evtavo.diagnosebase.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.scene.Scene
import com.evtavo.DiagMainScene
import com.evtavo.toolbar.bar.BottomBarFunction
import com.evtavo.tt.diagnosebases.R

/**
 * The diagnosis' title bar above its screens: back arrow, title, vehicle and menu path. It
 * registers itself in the parent scene's scope, where the diagnosis looks it up.
 */
class ToolbarScene(val bottomBar: BottomBarFunction) : Scene() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.diag_layout_toolbar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentScene?.scope?.register(ToolbarScene::class.java, this)
        view.findViewById<View>(R.id.title_bar_back).setOnClickListener {
            (parentScene as? DiagMainScene)?.onToolbarBack()
        }
        refresh()
    }

    /** Shows the running diagnosis' vehicle and menu path. */
    fun refresh() {
        view?.findViewById<TextView>(R.id.tv_car_info)?.text = ToolbarExt.getCarInfo()
        view?.findViewById<TextView>(R.id.tv_path)?.text = ToolbarExt.getToolbarPathSpannableString()
    }
}
