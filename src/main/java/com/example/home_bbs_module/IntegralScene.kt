/*
 * Shows a points ranking fetched page by page through a scene-scoped PublishMessenger. A pull to
 * refresh resets curPage to 1 and sends GetUserIntegral. The messenger's output callback receives
 * an IntegralBean and either appends its records or, for page 1, fills the three-place header and
 * replaces the list with the remaining records. curPage is shared between the request side and the
 * callback, which uses it to tell a first page from a later one and to detect the last page.
 * initViewModel has to run before initData: mMessenger stays null otherwise, and every request and
 * callback through it is skipped.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.example.home_bbs_module.adapter.IntegralAdapter
import com.example.home_bbs_module.bean.IntegralBean
import com.example.home_bbs_module.message.GetUserIntegral
import com.example.home_bbs_module.messenger.PublishMessenger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutIntegralBinding

class IntegralScene : MvvmScene<LayoutIntegralBinding>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Created in initRv; initData calls initRv first, because the item click setup below touches
     * this lateinit field.
     */
    private lateinit var integralAdapter: IntegralAdapter

    private var mMessenger: PublishMessenger? = null

    /**
     * 1-based page last requested; reset by onRefresh and pre-incremented by onLoadMore.
     */
    private var curPage = 1

    companion object {

        /**
         * Puts the given index into the scene's arguments under the key "index".
         */
        fun newInstance(index: Int): IntegralScene {
            val scene = IntegralScene()
            val args = Bundle()
            args.putInt("index", index)
            scene.arguments = args
            return scene
        }

    }



    /**
     * Starts the layout's refresh, which ends in onRefresh asking for page 1, and scrolls the list
     * back to its first row; both calls are skipped while binding is null.
     */
    fun setCurrentSceneRefresh() {
        binding?.smRl?.autoRefresh()
        binding?.rv?.scrollToPosition(0)
    }


    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(PublishMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_integral)
    }


    override fun initData() {
        super.initData()

        initRv()

        binding?.apply {


            // Load-more is switched off, so pulling up does not call onLoadMore while this setting
            // holds.
            smRl.setEnableLoadMore(false)

            smRl.setOnRefreshListener(this@IntegralScene)

            smRl.setOnLoadMoreListener(this@IntegralScene)

            smRl.autoRefresh()

        }


        mMessenger?.apply {
            // Registered with this scene as owner; each emitted message is checked by type, and
            // anything other than IntegralBean is ignored.
            output(this@IntegralScene) {
                if (it is IntegralBean) {
                    // Both indicators are stopped because the same callback answers refresh and
                    // load-more requests.
                    refreshEnd()

                    // Example: page 1 with 5 records puts records 0 to 2 in the header and records
                    // 3 and 4 in the list; on page 2 every record is appended.
                    if (curPage > 1) integralAdapter.addData(it.records) else {
                        val datas = it.records
                        // The first three records fill the top header, the rest go to the list
                        if (datas.size > 2) {
                            val data1 = datas[0]
                            // The header is filled only when at least three records are present.
                            val data2 = datas[1]
                            val data3 = datas[2]

                            binding?.apply {


                                circleImgLoader(data1.userImg, iv1)
                                circleImgLoader(data2.userImg, iv2)
                                circleImgLoader(data3.userImg, iv3)

                                tvName1.text = data1.userName
                                tvName2.text = data2.userName
                                tvName3.text = data3.userName

                                tvIntegral1.text = data1.strPoints
                                tvIntegral2.text = data2.strPoints
                                tvIntegral3.text = data3.strPoints

                                iv1.setOnClickListener {
                                    jumpToMine(data1.id.toString())
                                }
                                iv2.setOnClickListener {
                                    jumpToMine(data2.id.toString())
                                }
                                iv3.setOnClickListener {
                                    jumpToMine(data3.id.toString())
                                }

                                // The logged-in user's id is read from SPUtils under "user_id" and
                                // compared as text, so a matching header slot shows its "mine"
                                // tag.
                                if (data1.id.toString() == SPUtils.getInstance().getString("user_id")) {
                                    tvMineTag1.visibility = View.VISIBLE
                                }

                                if (data2.id.toString() == SPUtils.getInstance().getString("user_id")) {
                                    tvMineTag2.visibility = View.VISIBLE
                                }

                                if (data3.id.toString() == SPUtils.getInstance().getString("user_id")) {
                                    tvMineTag3.visibility = View.VISIBLE
                                }

                                // The header container is made visible only after all three slots
                                // are filled.
                                rlTop.visibility = View.VISIBLE
                            }
                        }
                        // Runs even when the header branch is skipped. The start index is
                        // capped at the list size.
                        integralAdapter.setList(datas.subList(minOf(3, datas.size),datas.size))
                    }

                    // When the page just handled equals the total page count, for example curPage
                    // 1 with pages 1, the footer switches to its no-more-data state.
                    if (curPage == it.pages) binding?.smRl?.finishLoadMoreWithNoMoreData()
                }
            }
        }

        integralAdapter.apply {
            // A row tap first uploads a ranking_interaction click event carrying the row's user
            // id, then opens that user's page; the row is cast to IntegralBean.Record.
            setOnItemClickListener { adapter, view, position ->
                val map =
                    StatisticsUtils.getInstance().dataJsonBaseParams
                map["ranking_item_click"] =
                    (integralAdapter.data[position] as IntegralBean.Record).id.toString()
                StatisticsUtils.getInstance()
                    .clickAndUploadNow(
                        "ranking_interaction",
                        map,
                        StatisticsState.CLICK_TYPE
                    )

                jumpToMine((integralAdapter.data[position] as IntegralBean.Record).id.toString())


            }
        }

    }

    /**
     * Opens the route "b.bbs_mine_dynamic" with the user id passed under "userId"; shared by the
     * header avatars and the list rows.
     */
    private fun jumpToMine(userId: String) {
        val bundle = Bundle()
        bundle.putString("userId", userId)
        pushScene("b.bbs_mine_dynamic", bundle)
    }

    private fun initRv() {

        val mLinearLayoutManager = LinearLayoutManager(activity)
        integralAdapter = IntegralAdapter()

        binding?.rv?.apply {
            layoutManager = mLinearLayoutManager
            adapter = integralAdapter

        }

    }


    private fun refreshEnd() {
        binding?.smRl?.finishRefresh()
        binding?.smRl?.finishLoadMore()
    }







    override fun onRefresh(refreshLayout: RefreshLayout) {
        curPage = 1
        // Page 1 is requested with 30 as the second argument.
        mMessenger?.input(GetUserIntegral(curPage, 30))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request is built, so after page 1 the first load-more
        // asks for page 2.
        mMessenger?.input(GetUserIntegral(++curPage))
    }



    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }


}
