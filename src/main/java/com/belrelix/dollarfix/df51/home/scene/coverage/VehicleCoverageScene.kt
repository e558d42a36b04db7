/*
 * Keeps the chosen make and model in two fields and leads the user through three dialogs in order:
 * make, then model, then year. Each new choice resets the labels below it, so no stale result
 * stays on screen. Coverage data is read through VehicleCoverage's cached instance each time it is
 * used. Picking a year ends the flow by writing a summary line and the make's maintenance
 * functions into the result label.
 */
package com.belrelix.dollarfix.df51.home.scene.coverage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.scene.coverage.coverage.ModelListBean
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.constants.getSupportMake
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Vehicle coverage: the user picks a make (MakeDialog, the makes the app supports), then one of its
 * models and a year (VehicleCoverageDialog); the vehicle found shows with the maintenance functions
 * covered for it. A make with no vehicle in the coverage data opens NoResultScene, whose "model
 * selection" comes back here to pick again. The maintenance functions of the device's reset
 * software are searched in ResetSearchScene.
 */
class VehicleCoverageScene : BaseScene() {
    /**
     * Empty until a make is chosen; until then a tap on the model row opens the make picker
     * instead.
     */
    private var make = ""
    /**
     * Empty until a model is picked; until then a tap on the year row does nothing.
     */
    private var model = ""

    /**
     * A getter, so each use calls VehicleCoverage.get, which reads the asset only on the first
     * call and returns the kept object after that.
     */
    private val coverage get() = VehicleCoverage.get(requireSceneContext())

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.scene_vehicle_coverage, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(R.string.vehicle_coverage)
        findViewById<View>(R.id.coverage_make)?.setOnClickListener { showMakes() }
        findViewById<View>(R.id.coverage_model)?.setOnClickListener { if (make.isNotEmpty()) showModels() else showMakes() }
        findViewById<View>(R.id.coverage_year)?.setOnClickListener { if (model.isNotEmpty()) showYears() }
        findViewById<View>(R.id.coverage_reset)?.setOnClickListener { pushScene(ResetSearchScene.newInstance()) }
    }

    private fun text(id: Int, value: String?) {
        // The safe call skips any id that the layout does not contain.
        findViewById<TextView>(id)?.text = value
    }

    private fun showMakes() {
        // The picker offers the makes the app supports, each with an empty match string, so no
        // letter is coloured at first.
        val makes = getSupportMake().map { ModelListBean.ResultBean(it) }
        showXpopup(MakeDialog(requireActivity(), makes, object : MakeDialog.ClickSureListener {
            override fun click(modelListBean: ModelListBean.ResultBean) {
                make = modelListBean.nameEn
                // A new make voids the earlier model, so the year row stays inert until a model is
                // picked again.
                model = ""
                text(R.id.coverage_make, make)
                text(R.id.coverage_model, getString(com.evtavo.baseres.R.string.please_select_vehicle_type))
                text(R.id.coverage_year, getString(com.evtavo.baseres.R.string.please_select_vehicle_year))
                text(R.id.coverage_result, "")
                // The lookup is case-insensitive because VehicleCoverage uppercases the make. A
                // supported make that the data lacks opens NoResultScene instead of an empty
                // picker.
                if (coverage.models(make).isEmpty()) {
                    pushScene(NoResultScene.newInstance())
                } else {
                    showModels()
                }
            }
        }))
    }

    private fun showModels() {
        showXpopup(VehicleCoverageDialog(requireActivity(), coverage.models(make), object : VehicleCoverageDialog.ClickSureListener {
            override fun click(name: String) {
                model = name
                text(R.id.coverage_model, model)
                // A new model resets the year label and clears any earlier result before the year
                // picker opens.
                text(R.id.coverage_year, getString(com.evtavo.baseres.R.string.please_select_vehicle_year))
                text(R.id.coverage_result, "")
                showYears()
            }
        }))
    }

    private fun showYears() {
        showXpopup(VehicleCoverageDialog(requireActivity(), coverage.years(make, model), object : VehicleCoverageDialog.ClickSureListener {
            override fun click(name: String) {
                text(R.id.coverage_year, name)
                // The functions depend on the make alone, not on the model or year; each is shown
                // by name, or by its id when no name exists.
                val functions = coverage.functions(make).joinToString("\n") { "• " + coverage.functionName(it) }
                text(R.id.coverage_result, getString(R.string.coverage_result, make, model, name) + "\n" + functions)
            }
        }))
    }

    /** NoResultScene's "model selection": pick the vehicle again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoResult(event: String) {
        // Posting to the view's queue runs the make picker on a later main-loop pass; the inner
        // check skips it if the view is gone by then.
        if (event == CommonEvent.EVENT_NO_RESULT) view?.post { if (view != null) showMakes() }
    }

    companion object {
        fun newInstance(): VehicleCoverageScene {
            val scene = VehicleCoverageScene()
            // An empty arguments Bundle is set up front, so arguments is never null for this
            // scene.
            scene.arguments = Bundle()
            return scene
        }
    }
}
