/*
 * Lists maintenance software packages for the default vehicle serial, and can be restricted to
 * maintenance-only packages through an argument. initData builds MineDownloadAdapter and loads the
 * list from CarIconUtils. The adapter's callback sends 2 to CarInfoAllMessenger and shows loading,
 * and any Int the messenger emits hides loading and reloads the list. allList keeps the last full
 * load. The public methods let a host toggle edit mode, select all, read the shown models and
 * delete, and edit mode narrows the list to downloaded packages.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.belrelix.dollarfix.df51.home.scene.messenger.CarInfoAllMessenger
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMaintenanceBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.diagnosebase.ui.adapter.MineDownloadAdapter

class MineMaintenanceScene : MvvmScene<LayoutMaintenanceBinding>() {

    companion object {
        /**
         * The flag is stored in the arguments so that initArguments can read it back when the
         * scene is created.
         */
        fun newInstance(isOnlyShowMaintenance: Boolean): MineMaintenanceScene {
            val mineMaintenanceScene = MineMaintenanceScene()
            val bundle = Bundle()
            bundle.putBoolean("isOnlyShowMaintenance", isOnlyShowMaintenance)
            mineMaintenanceScene.arguments = bundle

            return mineMaintenanceScene
        }
    }

    private var mMessenger: CarInfoAllMessenger? = null
    private var isOnlyShowMaintenance: Boolean = false

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // A missing key yields false, which means all packages are shown.
        isOnlyShowMaintenance = bundle.getBoolean("isOnlyShowMaintenance")

    }

    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(CarInfoAllMessenger::class.java)
        // The observer is registered once here. Any Int output reloads the list, whatever its
        // value.
        mMessenger?.let { mMessenger ->
            mMessenger.output(this) {
                when (it) {
                    is Int -> {
                        hideLoading()
                        getAllMaintenance()
                    }

                }
            }
        }

    }

    @SuppressLint("MissingSuperCall")
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_maintenance)
    }

    override fun isShowToolbar(): Boolean = false
    override fun isFitsSystemWindows(): Boolean = false

    /**
     * The adapter is assigned in initRv, so setEdit, setEditAll, getData and deleteCarList need
     * initData to have run first.
     */
    private lateinit var adapter: MineDownloadAdapter
    /**
     * This is null until the first getAllMaintenance call.
     */
    private var allList: List<SoftPackageEntity>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
        super.initData()
        initRv()

    }

    private fun initRv() {
        binding?.let {
            adapter =
                MineDownloadAdapter(isOnlyShowMaintenance, requireSceneContext(), this) {
                    // Sending 2 only starts the work. The list reloads when the messenger later
                    // emits an Int.
                    mMessenger?.input(2)
                    showLoading()
                }
            it.rvMaintenance.layoutManager = LinearLayoutManager(activity)
            it.rvMaintenance.adapter = adapter
            // This must follow the adapter assignment, because getAllMaintenance calls
            // adapter.setModels.
            getAllMaintenance()
            if (isOnlyShowMaintenance) {
                showResetIcon()
            }
        }
    }

    private fun getAllMaintenance() {
        // defaultSn is read on each call, so a reload picks up the current default serial.
        allList =
            CarIconUtils.getInstance()
                .getMaintenance(CarIconUtils.getInstance().defaultSn, isOnlyShowMaintenance)
        adapter.setModels(allList)

        // Nothing to list: show the empty state
        if (allList?.isEmpty() == true) {
            // The empty layout is set only when the list is empty. When items come back later,
            // the content is shown again.
            binding?.slLayout?.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view)
            binding?.slLayout?.showEmpty()
        } else {
            binding?.slLayout?.showContent()
        }
    }



    /**
     * Edit mode shows only downloaded packages, and leaving it restores the full allList.
     */
    fun setEdit(isEdit: Boolean) {
        adapter.setEdit(isEdit)
        if (isEdit) {
            adapter.setModels(getDownloadList())
        } else {
            adapter.setModels(allList)
        }
    }

    fun getDownloadList(): List<SoftPackageEntity> {
        val resultList = ArrayList<SoftPackageEntity>()
        // A null allList yields an empty list.
        allList?.filter { it.isDownload }?.forEach { resultList.add(it) }
        return resultList
    }

    fun showResetIcon() {
        adapter.showResetIcon()
    }

    fun setEditAll(isEditAll: Boolean) {
        adapter.setEditAll(isEditAll)
    }

    fun getData(): List<SoftPackageEntity> {
        // This cast requires the adapter's models to be a MutableList.
        return adapter.models as MutableList<SoftPackageEntity>
    }

    /**
     * allList stays as it is until the next getAllMaintenance call.
     */
    fun deleteCarList() {
        adapter.deleteCarList()
    }
}
