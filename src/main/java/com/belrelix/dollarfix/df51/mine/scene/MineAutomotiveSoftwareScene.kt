/*
 * Shows the software packages stored for the car identified by CarIconUtils' defaultSn, with four
 * tabs that filter them by region. Each tab tap recolours the tabs, queries CarIconUtils again,
 * stores the result in list, hands it to the adapter and switches slLayout between its empty and
 * content states. The list field is shared state. The edit-mode methods read it, so they act on
 * whichever tab was selected last. The adapter and list are created only in onViewCreated, so the
 * public methods need the view to exist first.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutAutomotiveSoftwareBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.diagnosebase.ui.adapter.MineDownloadAdapter

class MineAutomotiveSoftwareScene : MvvmScene<LayoutAutomotiveSoftwareBinding>() {

    private lateinit var adapter: MineDownloadAdapter
    /**
     * Holds the result of the most recent tab query. setEdit(false) restores it, and
     * getDownloadList filters it.
     */
    private lateinit var list: List<SoftPackageEntity>
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_automotive_software)
    }

    override fun initViewModel() {
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: LayoutAutomotiveSoftwareBinding? = getBinding()
        if (binding != null) {
            // The same defaultSn decides whether llSoftware is hidden and is the key for every
            // later software query.
            val name = CarIconUtils.getInstance().defaultSn
            if (DiagNameUtil.isDNDDevice(name)) {
                // Only this container is hidden. The tab listeners and the list below are still
                // set up and loaded.
                binding.llSoftware.visibility = View.GONE
            }
            // All four handlers follow one pattern. The tapped tab gets shape_car_classification,
            // the other three get the normal shape, and then that tab's query runs. Adding or
            // renaming a tab means editing all four blocks.
            binding.tvAll.setOnClickListener {
                binding.tvAll.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification)
                binding.tvAmerican.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                binding.tvAsian.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                binding.tvEuropean.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                getAll()
            }
            binding.tvAmerican.setOnClickListener {
                binding.tvAll.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                binding.tvAmerican.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification)
                binding.tvAsian.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                binding.tvEuropean.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                getAmerican()
            }
            binding.tvAsian.setOnClickListener {
                binding.tvAll.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                binding.tvAmerican.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                binding.tvAsian.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification)
                binding.tvEuropean.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                getAsian()
            }
            binding.tvEuropean.setOnClickListener {
                binding.tvAll.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                binding.tvAmerican.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                binding.tvAsian.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification_normal)
                binding.tvEuropean.background = requireSceneContext().getDrawable(R.drawable.shape_car_classification)
                getEuropean()
            }
            // initRv runs only inside this non-null binding branch. If the binding were null,
            // adapter and list would stay uninitialized, and setEdit, getDownloadList, data and
            // deleteCarList would throw.
            initRv()
        }
    }

    private fun initRv() {
        val binding = getBinding()
        if (binding != null) {
            adapter = MineDownloadAdapter(
                false,
                requireSceneContext(),
                this, {}
            )
            val layoutManager = LinearLayoutManager(activity)
            binding.rvAutomotiveSoftware.layoutManager = layoutManager
            binding.rvAutomotiveSoftware.adapter = adapter
            // The first load is the unfiltered query, so list is set before any edit method can
            // read it.
            getAll()
        }
    }


    /**
     * This uses the one-argument overload with no region. The other three loaders differ only in
     * the region string they pass.
     */
    private fun getAll() {
        list = CarIconUtils.getInstance()
            .getAreaSoftwareCar(CarIconUtils.getInstance().defaultSn)
        adapter.setModels(list)
        if (list.isEmpty()) {
            // The empty layout is set again before each showEmpty, so every empty result shows
            // empty_view.
            getBinding()?.slLayout?.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view)
            getBinding()?.slLayout?.showEmpty()
        } else {
            getBinding()?.slLayout?.showContent()
        }
    }

    private fun getAmerican() {
        list = CarIconUtils.getInstance()
            .getAreaSoftwareCar(CarIconUtils.getInstance().defaultSn, "1")
        adapter.setModels(list)
        if (list.isEmpty()) {
            getBinding()?.slLayout?.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view)
            getBinding()?.slLayout?.showEmpty()
        } else {
            getBinding()?.slLayout?.showContent()
        }
    }

    private fun getAsian() {
        list = CarIconUtils.getInstance()
            .getAreaSoftwareCar(CarIconUtils.getInstance().defaultSn, "0")
        adapter.setModels(list)
        if (list.isEmpty()) {
            getBinding()?.slLayout?.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view)
            getBinding()?.slLayout?.showEmpty()
        } else {
            getBinding()?.slLayout?.showContent()
        }
    }

    private fun getEuropean() {
        list = CarIconUtils.getInstance()
            .getAreaSoftwareCar(CarIconUtils.getInstance().defaultSn, "2")
        adapter.setModels(list)
        if (list.isEmpty()) {
            getBinding()?.slLayout?.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view)
            getBinding()?.slLayout?.showEmpty()
        } else {
            getBinding()?.slLayout?.showContent()
        }
    }

    /**
     * Turning edit on shows only the downloaded entries of the current tab. Turning it off shows
     * the full tab result from list again, without a new query.
     */
    fun setEdit(isEdit: Boolean) {
        adapter.setEdit(isEdit)
        if (isEdit) {
            adapter.setModels(getDownloadList())
        } else {
            adapter.setModels(list)
        }
    }

    /**
     * This keeps the order of list. For example, entries A (downloaded), B (not downloaded) and C
     * (downloaded) give [A, C]. An empty list gives an empty result.
     */
    fun getDownloadList(): MutableList<SoftPackageEntity> {
        val arr: MutableList<SoftPackageEntity> = ArrayList()
        for (entity in list) {
            if (entity.isDownload) {
                arr.add(entity)
            }
        }
        return arr
    }

    /**
     * This only forwards the flag to the adapter. The models it shows stay the same.
     */
    fun setEditAll(isEditAll: Boolean) {
        adapter.setEditAll(isEditAll)
    }

    /**
     * Returns whatever the adapter currently holds. In edit mode that is the downloaded subset,
     * otherwise the last tab result.
     */
    val data: List<SoftPackageEntity>
        get() = adapter.models as MutableList<SoftPackageEntity>

    /**
     * Deletion is done entirely by the adapter. This scene's list field is not touched here.
     */
    fun deleteCarList() {
        adapter.deleteCarList()
    }
}
