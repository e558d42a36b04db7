/*
 * Lists the software packages that CarIconUtils.getMaintenance returns for the default SN and
 * opens AdBlueResetScene for the tapped one. The list is filled once, synchronously, in
 * onViewCreated. The click handler reads the tapped SoftPackageEntity and passes its softPackId
 * under the key modelName. The loading-dialog helpers create one CenterLoadDialog on first use and
 * reuse it afterwards.
 */
package com.belrelix.dollarfix.df51.home.scene.coverage

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrelix.dollarfix.basic.dialog.CenterLoadDialog
import com.belrelix.dollarfix.df51.home.R
import com.belrelix.dollarfix.df51.home.databinding.ActivityResetSearchBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.utils.CarIconUtils

class ResetSearchScene : MvvmScene<ActivityResetSearchBinding>() {
    private var recyclerView: RecyclerView? = null
    private var centerLoadDialog: CenterLoadDialog? = null
    var carIconAdapter: CarIconAdapter? = null
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_reset_search)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setTitle(com.evtavo.baseres.R.string.functional_support)
        recyclerView = findViewById(R.id.reset_recyclerView)
        carIconAdapter = CarIconAdapter()
        carIconAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as SoftPackageEntity
            val bundle = Bundle()
            bundle.putString("modelName", item.softPackId)
            pushScene(AdBlueResetScene::class.java, bundle)
        }
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = carIconAdapter
        val sn = CarIconUtils.getInstance().defaultSn
        // Falls back to a fixed value when no default SN is stored, so the list is still loaded.
        val realSN = if (TextUtils.isEmpty(sn)) "979860900001" else sn
        val icons: List<SoftPackageEntity> =
            CarIconUtils.getInstance().getMaintenance(realSN, true)
        carIconAdapter?.setList(icons)
    }

    override fun initViewModel() {
    }

    private fun showCenterLoadDialog() {
        // The dialog is created and given its message only once; later calls reuse it.
        if (centerLoadDialog == null) {
            centerLoadDialog = CenterLoadDialog(requireActivity())
            centerLoadDialog!!.setMsg(com.evtavo.baseres.R.string.baisc_loading_data_tips)
        }
        // Checking isShow keeps repeated calls from showing the same popup twice.
        if (!centerLoadDialog!!.isShow) {
            showXpopup(centerLoadDialog!!, true)
        }
    }

    private fun dismissCenterLoadDialog() {
        // The null check lets this run before any dialog has been created.
        if (centerLoadDialog != null) {
            centerLoadDialog!!.dismiss()
        }
    }

    companion object {
        fun newInstance(): ResetSearchScene {
            val scene = ResetSearchScene()
            scene.arguments = Bundle()
            return scene
        }
    }

}
