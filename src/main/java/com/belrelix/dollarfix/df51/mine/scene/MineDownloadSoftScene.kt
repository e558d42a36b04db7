/*
 * Shows a tabbed list of automotive software, maintenance items, or both, chosen from boolean
 * arguments, and lets the user select and delete items in edit mode. onViewCreated builds the two
 * child scenes, puts the chosen ones in a ViewPager and binds a MagicIndicator tab strip whose
 * titles come from a string array resource. The toolbar edit and finish buttons, the select-all
 * checkbox and the delete button all go through toggleEdit, setSceneEdit and deleteSceneCarList.
 * Those methods pick the target child from the show-only flags or, when both tabs are shown, from
 * the tracked page index. The flags must be set before onViewCreated runs, because they decide the
 * scene list.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.ui.GroupSceneUIUtility
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutDownloadSoftBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MineDownloadSoftScene : MvvmScene<LayoutDownloadSoftBinding>() {
    private lateinit var mineAutomotiveSoftwareScene: MineAutomotiveSoftwareScene
    private lateinit var mineMaintenanceScene: MineMaintenanceScene
    private var isOnlyShowCar = false
    private var isOnlyShowMaintenance = false
    private var isEdit = false
    /**
     * Index of the selected pager page, updated in onPageSelected; with both tabs shown, 0 means
     * the automotive scene and any other value means maintenance.
     */
    private var page = 0
    /**
     * Always assigned by one of the three branches in onViewCreated before the pager uses it; if
     * both flags are true, the later maintenance-only assignment wins.
     */
    private lateinit var sceneList: List<UserVisibleHintGroupScene>

    override fun initArguments(arguments: Bundle) {
        super.initArguments(arguments)
        // getBoolean yields false for a missing key, so with no flags passed both tabs are shown.
        isOnlyShowCar = arguments.getBoolean("isOnlyShowCar")
        isOnlyShowMaintenance = arguments.getBoolean("isOnlyShowMaintenance")
        // May be null; onViewCreated falls back to the my_car_soft string when this is null or
        // empty.
        title = arguments.getString("title")
    }

    private var title: String? = null
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_download_soft)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            if (!TextUtils.isEmpty(title)) {
                binding.fragmentDiagnoseTitle.text = title
            } else {
                binding.fragmentDiagnoseTitle.setText(com.evtavo.baseres.R.string.my_car_soft)
            }
        }
        mineAutomotiveSoftwareScene = MineAutomotiveSoftwareScene()
        mineMaintenanceScene = MineMaintenanceScene.newInstance(isOnlyShowMaintenance)
        if (isOnlyShowCar) {
            sceneList = listOf(mineAutomotiveSoftwareScene)
        }
        if (isOnlyShowMaintenance) {
            sceneList = listOf(mineMaintenanceScene)
        }
        if (!isOnlyShowMaintenance && !isOnlyShowCar) {
            sceneList = listOf(mineAutomotiveSoftwareScene, mineMaintenanceScene)
            // Only the two-tab case shows the edit icon here; in single-tab modes it keeps the
            // layout's visibility until toggleEdit runs.
            binding?.ivToolbarEdit?.visibility = View.VISIBLE
        }

        binding?.let { binding ->
            GroupSceneUIUtility.setupWithViewPager(binding.vp, this, sceneList)
            // The tab strip's count is this array's size, not sceneList's size, so titles and
            // pages line up only when they match.
            val mDownloadSoft = resources.getStringArray(com.evtavo.baseres.R.array.mine_download_software)
            val magicIndicator = findViewById<MagicIndicator>(R.id.indicator)
            val commonNavigator = CommonNavigator(getActivity())
            // The navigator is still built and bound below even when the strip is hidden, because
            // the single-tab and isDND cases only change visibility.
            if (isOnlyShowMaintenance || isOnlyShowCar || DiagNameUtil.isDND) {
                magicIndicator?.visibility = View.GONE
            }
            commonNavigator.isAdjustMode = true
            // A limit of 2 keeps both child pages alive, so switching tabs does not recreate them
            // or lose their edit state.
            binding.vp.offscreenPageLimit = 2
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return mDownloadSoft.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
                    simplePagerTitleView.text = mDownloadSoft[index]
                    simplePagerTitleView.normalColor = resources.getColor(com.evtavo.baseres.R.color.text_color_666666)
                    simplePagerTitleView.selectedColor = Color.BLACK
                    // Jumps straight to the tapped page without scroll animation.
                    simplePagerTitleView.setOnClickListener { binding.vp.setCurrentItem(index, false) }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    indicator.setColors(Color.parseColor("#DDA527"))
                    return indicator
                }
            }
            // Throws if the layout has no view with id indicator.
            magicIndicator!!.setNavigator(commonNavigator)
            ViewPagerHelper.bind(magicIndicator, getBinding()?.vp)
            binding.vp.setCurrentItem(0, true)
            binding.vp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // toggleEdit runs before page is updated, so it ends edit mode on the page being
                // left. Swiping from 0 to 1 clears edit on the automotive scene and then sets page
                // to 1.
                override fun onPageSelected(position: Int) {
                    toggleEdit(false)
                    binding.rlBottomBar.visibility = View.GONE
                    page = position
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            binding.ibtnToolbarLeft.setOnClickListener { onToolbarBack() }
            binding.ivToolbarSearch.setOnClickListener {
            }
            binding.ivToolbarEdit.setOnClickListener {
                toggleEdit(true)
                binding.rlBottomBar.visibility = View.VISIBLE
            }
            binding.ivFinish.setOnClickListener {
                toggleEdit(false)
                binding.rlBottomBar.visibility = View.GONE
            }
            // Passes isEdit true with the checked state, so the current scene stays in edit mode
            // and all of its items are set to match the box.
            binding.cbSelect.setOnCheckedChangeListener { _, isChecked ->
                setSceneEdit(true, isChecked)
            }
            // Deletes through the same routing as setSceneEdit, so it acts only on the scene
            // currently in front.
            binding.ok.setOnClickListener {
                deleteSceneCarList()
            }
        }
    }

    override fun initData() {
        super.initData()

    }

    /**
     * Swaps the edit and finish icons and always hides search. It passes a null check so the
     * scene's item selection is left as it is.
     */
    fun toggleEdit(isEdit: Boolean) {
        binding?.let { mBinding ->
            mBinding.ivToolbarEdit.visibility = if (isEdit) {
                View.GONE
            } else {
                View.VISIBLE
            }
            mBinding.ivToolbarSearch.visibility = View.GONE
            mBinding.ivFinish.visibility = if (isEdit) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setSceneEdit(isEdit, null)
        }
    }

    /**
     * Routing order matters: the car-only flag is tested first, then maintenance-only, then page.
     * A non-null check also sets or clears every item via setEditAll.
     */
    fun setSceneEdit(isEdit: Boolean, check: Boolean?) {
        if (isOnlyShowCar) {
            mineAutomotiveSoftwareScene.setEdit(isEdit)
            if (check != null) {
                mineAutomotiveSoftwareScene.setEditAll(check)
            }
        } else if (isOnlyShowMaintenance) {
            mineMaintenanceScene.setEdit(isEdit)
            if (check != null) {
                mineMaintenanceScene.setEditAll(check)
            }
        } else {
            if (page == 0) {
                mineAutomotiveSoftwareScene.setEdit(isEdit)
                if (check != null) {
                    mineAutomotiveSoftwareScene.setEditAll(check)
                }
            } else {
                mineMaintenanceScene.setEdit(isEdit)
                if (check != null) {
                    mineMaintenanceScene.setEditAll(check)
                }
            }
        }
    }

    /**
     * Uses the same flag-then-page routing as setSceneEdit, so a delete reaches the scene whose
     * edit mode the toolbar toggled.
     */
    fun deleteSceneCarList() {
        if (isOnlyShowCar) {
            mineAutomotiveSoftwareScene.deleteCarList()
        } else if (isOnlyShowMaintenance) {
            mineMaintenanceScene.deleteCarList()
        } else {
            if (page == 0) {
                mineAutomotiveSoftwareScene.deleteCarList()
            } else {
                mineMaintenanceScene.deleteCarList()
            }
        }
    }

    /**
     * Returns false; this screen drives its own back, edit, finish and search buttons from the
     * binding instead.
     */
    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun initViewModel() {

    }

}
