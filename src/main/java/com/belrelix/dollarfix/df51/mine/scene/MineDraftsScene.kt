/*
 * Lists saved post drafts, stored as JSON files in an app-specific external folder, in a
 * two-column staggered grid, and lets the user open or delete one. On each resume, initDrafts
 * reads every file in the folder off the main thread. It keeps only files with content, then swaps
 * both the adapter list and dynamicDrafts together. The two click listeners look up a draft by
 * adapter position in dynamicDrafts, so that array must stay aligned index for index with the
 * adapter rows. Opening routes to one of two publish scenes; deleting removes the file, the row
 * and the array entry at the same index.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.PathUtils
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutDraftsBinding
import com.belrelix.dollarfix.df51.mine.scene.adapter.MineDraftsAdapter
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withIO
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.FileUtils
import java.io.File

class MineDraftsScene : MvvmScene<LayoutDraftsBinding>() {
    /**
     * Drafts folder under the app's external files path; it is listed again on every resume.
     */
    private val path = PathUtils.getExternalAppFilesPath() + "/dynamic_draft"
    lateinit var adapter: MineDraftsAdapter

    /**
     * Files behind the adapter rows, in the same order; null until the first load, then replaced
     * after each load or deletion.
     */
    var dynamicDrafts: Array<File>? = null

    override fun initViewModel() {
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_drafts)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = getString(com.evtavo.baseres.R.string.mine_drafts)


        binding?.run {
            // Two vertical columns; GAP_HANDLING_NONE stops the layout manager from moving items
            // between spans to close gaps.
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            rvDrafts.setHasFixedSize(true)
            rvDrafts.animation = null
            rvDrafts.layoutManager = staggeredGridLayoutManager
            adapter = MineDraftsAdapter()
            rvDrafts.adapter = adapter
            // Reads the draft file at the tapped position again instead of using the adapter's
            // item, so the editor gets its on-disk path; an empty read does nothing.
            adapter.setOnItemClickListener { adapter, view, position ->
                val file = dynamicDrafts?.get(position)

                val json = FileUtils.readFile(file?.absolutePath)
                if (!json.isNullOrEmpty()) {
                    val saveCreateDynamicBean =
                        Gson().fromJson(json, SaveCreateDynamicBean::class.java)
                    // true pushes "b.bbs_publish_rich_editor", false pushes "b.bbs_publish"; both
                    // get the file path under "draftPath".
                    if (saveCreateDynamicBean.isRichEditor) {
                        val bundle = Bundle()
                        bundle.putString("draftPath", file?.absolutePath)
                        pushScene("b.bbs_publish_rich_editor", bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("draftPath", file?.absolutePath)
                        pushScene("b.bbs_publish", bundle)
                    }
                }

            }
            // Without this registration the child click listener below never fires for iv_like,
            // which acts as the delete button here.
            adapter.addChildClickViewIds(R.id.iv_like)
            adapter.setOnItemChildClickListener { adapter, view, position ->

                when (view.id) {
                    R.id.iv_like -> {
                        showXpopup(
                            CenterCustomDialog(requireActivity())
                                .setMsg(com.evtavo.baseres.R.string.are_you_sure_to_delete_this_draft)
                                .setCancel(com.evtavo.baseres.R.string.baisc_cancel)
                                .setOk(com.evtavo.baseres.R.string.comfirm)
                                .setOnActionListener(object :
                                    com.belrelix.dollarfix.basic.dialog.OnActionListener {
                                    // Order is file, adapter row, array entry, so later taps still
                                    // map to the right file; with drafts [a, b, c], deleting
                                    // position 1 leaves both adapter and dynamicDrafts as [a, c].
                                    override fun onOk(v: BasePopupView) {
                                        val file = dynamicDrafts?.get(position)
                                        FileUtils.deleteFile(file?.absolutePath!!)
                                        showShortToast(com.evtavo.baseres.R.string.successfully)
                                        adapter.removeAt(position)
                                        dynamicDrafts = dynamicDrafts?.filterIndexed { index, _ -> index != position }?.toTypedArray()

                                        v.dismiss()

                                    }
                                })
                        )
                    }
                }
            }
        }

    }


    override fun initData() {
        super.initData()


    }

    /**
     * Reloading here picks up drafts written or changed by the publish scenes pushed from this
     * screen.
     */
    override fun onResume() {
        super.onResume()
        initDrafts()
    }

    private fun initDrafts() {
        var draftList: MutableList<com.belrelix.dollarfix.df51.mine.bean.SaveCreateDynamicBean> = ArrayList()
        // Raw folder listing; it is replaced at the end of the coroutine by only the files that
        // produced a row.
        dynamicDrafts = FileUtils.listFilesInDirSortByDes(path)
        val draftFiles = ArrayList<File>()
        scopeLife {
            withIO {
                dynamicDrafts?.run {
                    // Empty files are skipped in both lists so they stay the same length; listing
                    // [x, empty y, z] gives two rows backed by [x, z].
                    for (file in this) {
                        val json = FileUtils.readFile(file.absolutePath)
                        if (!json.isNullOrEmpty()) {
                            val saveCreateDynamicBean =
                                Gson().fromJson(json, com.belrelix.dollarfix.df51.mine.bean.SaveCreateDynamicBean::class.java)
                            draftList.add(saveCreateDynamicBean)
                            draftFiles.add(file)
                        }
                    }
                }
            }
            // Runs after withIO returns, so the array and the adapter list are replaced together.
            dynamicDrafts = draftFiles.toTypedArray()
            adapter.setList(draftList)
        }
    }

}
