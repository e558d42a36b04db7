/*
 * Shows the signed-in user's name and avatar, a three-column grid of certification badges that can
 * be toggled, and a top grid of the badges currently displayed. initData first registers a
 * MineMessenger output handler, then binds both lists and sends QueryCertification. The reply
 * fills listDate and both adapters. Tapping a badge flips its show flag between "1" and "0", sends
 * SetCertification for that row and rebuilds the top grid, and a HideLoading output dismisses the
 * spinner shown during that update.
 */
package com.belrelix.dollarfix.df51.mine.scene

import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.CertificationBean
import com.belrelix.dollarfix.df51.mine.bean.CertificationBean.CarOwner
import com.belrelix.dollarfix.df51.mine.databinding.SceneDisplaySettingsBinding
import com.belrelix.dollarfix.df51.mine.scene.adapter.CertificationAdapter
import com.belrelix.dollarfix.df51.mine.scene.adapter.CertificationTopAdapter
import com.belrelix.dollarfix.df51.mine.scene.message.QueryCertification
import com.belrelix.dollarfix.df51.mine.scene.message.SetCertification
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.example.home_bbs_module.bean.HideLoading
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.showLoading

class DisplaySettingsScene : MvvmScene<SceneDisplaySettingsBinding>() {
    private var mineMessenger: MineMessenger? = null
    private lateinit var certificationAdapter: CertificationAdapter
    private lateinit var certificationTopAdapter: CertificationTopAdapter
    /**
     * Holds the three rows in the fixed order carOwner, social, technician. The click handler maps
     * positions 0, 1 and 2 to the matching SetCertification argument, so this order must stay in
     * step with it.
     */
    private var listDate = ArrayList<CarOwner>()
    /**
     * Replaced by the first bean's reputation once data arrives; showTopCertivication picks the
     * leading badge icon from it.
     */
    private var myBadge = "Creator"

    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.scene_display_settings)
    }

    override fun initData() {
        super.initData()
        mineMessenger?.output(this) {
            when (it) {
                is MutableList<*> -> {
                    val list = it as MutableList<CertificationBean>
                    // An empty reply leaves both lists untouched.
                    if (list.isEmpty()) return@output
                    // Only the first bean is read; any further entries are ignored.
                    myBadge = list[0].reputation
                    val data = list[0]
                    listDate.add(
                        CarOwner(
                            data.carOwner.derive,
                            data.carOwner.show,
                            com.evtavo.home_bbs.R.drawable.ic_car_owner_tag
                        )
                    )
                    listDate.add(
                        CarOwner(
                            data.social.derive,
                            data.social.show,
                            com.evtavo.home_bbs.R.drawable.ic_influencer_tag
                        )
                    )
                    listDate.add(
                        CarOwner(
                            data.technician.derive,
                            data.technician.show,
                            com.evtavo.home_bbs.R.drawable.ic_technician_tag
                        )
                    )

                    // 设置数据到列表中
                    certificationAdapter.setList(listDate)
                    showTopCertivication(listDate)
                }
                is HideLoading -> {
                    hideLoading()
                }
            }
        }
        toolbar.setTitle(com.evtavo.baseres.R.string.display_settings)
        binding?.apply {
            tvUserName.setText(SPUtils.getInstance().getString("account_user_name"))
            ivUserIcon.loadCircleImage(SPUtils.getInstance().getString("account_avatar"))

            // 设置列表管理器
            val layoutManager = GridLayoutManager(requireActivity(), 3)
            rv.layoutManager = layoutManager

            certificationAdapter =
                CertificationAdapter(R.layout.item_certification)
            rv.adapter = certificationAdapter
            certificationTopAdapter =
                CertificationTopAdapter(R.layout.item_certification_top)
            val layoutTopManager = GridLayoutManager(requireActivity(), 3)
            rvTop.layoutManager = layoutTopManager
            rvTop.adapter = certificationTopAdapter

            certificationAdapter.setOnItemClickListener { adapter, view, position ->
                val data = adapter.data
                val item = data[position] as CarOwner
                var showNum = 0
                data.forEach {
                    it as CarOwner
                    if (it.show == "0") {
                        showNum++
                    }
                }
                // A flag of "0" counts as displayed. With two rows already at "0", switching
                // another row from "1" is refused with a toast, so at most two are displayed,
                // while turning one off is always allowed. Example: flags "0","0","1" and a tap on
                // row 2 give showNum 2 and the toast.
                if (showNum >= 2) {
                    if (item.show == "1") {
                        showShortToast(resources.getString(com.evtavo.baseres.R.string.max_two))
                        return@setOnItemClickListener
                    }
                }

                // A null flag skips the toggle and the request, but the list and the top grid are
                // still redrawn below.
                item.show?.let {
                    showLoading("", null, false, false)
                    item.show = if (item.show == "1") {
                        "0"
                    } else {
                        "1"
                    }
                    // Only the tapped row's field is passed; the other two arguments stay null.
                    when (position) {
                        0 -> { // carOwner
                            mineMessenger?.input(SetCertification(item.show!!, null, null))
                        }
                        1 -> { // social
                            mineMessenger?.input(SetCertification(null, item.show!!, null))
                        }
                        2 -> { //technician
                            mineMessenger?.input(SetCertification(null, null, item.show!!))
                        }
                    }
                }
                certificationAdapter.notifyDataSetChanged()
                showTopCertivication(data as List<Any>)
            }

            // Sent after both adapters are assigned, because the output handler calls setList on
            // the lateinit adapters.
            mineMessenger?.input(QueryCertification(SPUtils.getInstance().getString("user_id")))
        }
    }

    /**
     * Builds the top list from the rows whose show is "0", keeping their order. When myBadge is
     * non-empty, a reputation badge goes first: the creator icon when myBadge equals "Creator"
     * ignoring case, otherwise the luminary icon. Example: flags "1","0","0" with badge "creator"
     * give the creator icon, then social, then technician.
     */
    private fun showTopCertivication(data: List<Any>) {
        val listTop = ArrayList<CarOwner>()
        data.forEach {
            val item = it as CarOwner
            if (item.show != null && item.show == "0") {
                listTop.add(it)
            }
        }
        if (myBadge.isNotEmpty()) {
            val bitId =
                if (myBadge.uppercase() == "Creator".uppercase()) com.evtavo.baseres.R.drawable.ic_display_creator
                else com.evtavo.baseres.R.drawable.ic_luminary
            listTop.add(
                0,
                CarOwner(
                    "",
                    "1",
                    bitId
                )
            )
        }
        certificationTopAdapter.setList(listTop)
    }
}
