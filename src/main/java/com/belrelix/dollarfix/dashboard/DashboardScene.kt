package com.belrelix.dollarfix.dashboard

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belrelix.dollarfix.basic.event.dao.DashboardChangeEvent
import com.belrelix.dollarfix.basic.event.dao.HudModeChangeEvent
import com.belrelix.dollarfix.basic.event.dao.LandscapeChangeEvent
import com.blankj.utilcode.util.SPUtils
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.DashboardItemEntity
import com.evtavo.baisc.route.config.SPEED_CLOCK_SCENE

/**
 * The dashboard, home scene of DashboardActivity: its panels of gauges, one DashboardItemScene
 * each, of which one shows at a time; the bar above them adds a gauge to the shown panel and
 * switches head-up display (mirrored) and landscape. The panel shown, head-up display and orientation are
 * kept (persistence()) and come back when the dashboard is opened again. Started for performance
 * testing ([SPEED_CLOCK] in the intent), it opens the speed clock at once.
 */
class DashboardScene : BaseScene() {
    private val panelIds = listOf(1L, 2L, 3L)
    private val panels = mutableMapOf<Long, DashboardItemScene>()
    private val tabs = mutableMapOf<Long, TextView>()
    private var panelId = panelIds[0]
    private var hud = 0
    private var landscape = 0
    private var speedClockOpened = false

    /** The user the gauges are kept for (0 when nobody is logged in). */
    private val uid: Long
        get() = SPUtils.getInstance().getString("user_id").toLongOrNull() ?: 0L

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.scene_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(com.evtavo.baseres.R.string.dashboard)
        findViewById<View>(R.id.dashboard_add)?.setOnClickListener { showAddDashboardDialog() }
        findViewById<View>(R.id.dashboard_hud)?.setOnClickListener { switchHud() }
        findViewById<View>(R.id.dashboard_landscape)?.setOnClickListener { switchLandscape() }
        val sp = SPUtils.getInstance()
        hud = sp.getInt(KEY_HUD, 0)
        landscape = sp.getInt(KEY_LANDSCAPE, 0)
        panelId = sp.getLong(KEY_PANEL, panelIds[0]).takeIf { it in panelIds } ?: panelIds[0]
        applyOrientation()
        val row = findViewById<LinearLayout>(R.id.dashboard_panels)!!
        for (id in panelIds) {
            val tab = TextView(requireSceneContext()).apply {
                text = getString(R.string.dashboard_panel, id)
                gravity = android.view.Gravity.CENTER
                setPadding(0, 20, 0, 20)
                setOnClickListener { selectPanel(id) }
            }
            row.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            tabs[id] = tab
        }
        createPanels()
        applyHud()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!speedClockOpened && requireActivity().intent.getBooleanExtra(SPEED_CLOCK, false)) {
            speedClockOpened = true
            pushScene(SPEED_CLOCK_SCENE)
        }
    }

    /** One item scene per panel, laid out for the current orientation; only the chosen panel shows. */
    private fun createPanels() {
        panels.values.forEach { remove(it) }
        panels.clear()
        for (id in panelIds) {
            val scene = DashboardItemScene(id, hud, landscape)
            panels[id] = scene
            add(R.id.dashboard_container, scene, "panel_$id")
            if (id != panelId) hide(scene)
        }
        selectPanel(panelId)
    }

    private fun selectPanel(id: Long) {
        val old = panels[panelId]
        if (id != panelId && old?.getEditMode() == true) old.back()
        panelId = id
        for ((pid, scene) in panels) {
            if (pid == id) show(scene) else hide(scene)
            scene.onSelect(pid == id)
        }
        for ((pid, tab) in tabs) {
            tab.setTypeface(null, if (pid == id) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            tab.setTextColor(if (pid == id) Color.rgb(0x1E, 0x88, 0xE5) else Color.GRAY)
        }
        persistence()
    }

    /** Keeps the panel shown, head-up display and orientation for the next opening. */
    fun persistence() {
        SPUtils.getInstance().put(KEY_PANEL, panelId)
        SPUtils.getInstance().put(KEY_HUD, hud)
        SPUtils.getInstance().put(KEY_LANDSCAPE, landscape)
    }

    /** The sheet that adds a gauge to the panel shown; the panel reloads with it. */
    fun showAddDashboardDialog() {
        val panel = panelId
        val user = uid
        showXpopup(DashboardSelectDialog(requireActivity(), user, panel) { pid, eidParent, eidSon, style ->
            val dao = EvtaVoDBManager.db.dashboardItemDao
            val count = dao.getDashboardItemEntitys(panel)?.size ?: 0
            dao.insertDashboardItemEntity(
                DashboardItemEntity(uid = user, panelId = panel, pid = pid, eidParent = eidParent, eidSon = eidSon, style = style, index = count)
            )
            persistence()
            DashboardChangeEvent(panel).post()
        })
    }

    private fun switchHud() {
        hud = if (hud == 1) 0 else 1
        applyHud()
        persistence()
        HudModeChangeEvent(panelId, landscape, hud).post()
    }

    private fun switchLandscape() {
        panels[panelId]?.back()
        landscape = if (landscape == 1) 0 else 1
        applyOrientation()
        persistence()
        LandscapeChangeEvent(panelId, landscape).post()
        // the gauges are laid out anew for the other orientation
        createPanels()
        applyHud()
    }

    private fun applyOrientation() {
        requireActivity().requestedOrientation =
            if (landscape == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        findViewById<TextView>(R.id.dashboard_landscape)?.setText(if (landscape == 1) R.string.dashboard_portrait else R.string.dashboard_landscape)
    }

    private fun applyHud() {
        findViewById<View>(R.id.dashboard_container)?.setBackgroundColor(if (hud == 1) Color.BLACK else Color.WHITE)
    }

    /** A back press first leaves the shown panel's edit mode. */
    override fun onKeyBack(): Boolean {
        if (panels[panelId]?.back() == true) return true
        return super.onKeyBack()
    }

    /** The title bar's back arrow closes the dashboard. */
    override fun onToolbarBack() {
        if (panels[panelId]?.back() == true) return
        requireActivity().finish()
    }

    override fun onDestroyView() {
        panels.values.forEach { it.release() }
        super.onDestroyView()
    }

    companion object {
        /** Intent extra of DashboardActivity: open the speed clock (performance testing). */
        const val SPEED_CLOCK = "speed_clock"
        private const val KEY_PANEL = "dashboard_panel"
        private const val KEY_HUD = "dashboard_hud"
        private const val KEY_LANDSCAPE = "dashboard_landscape"
    }
}
