/*
 * Binds a RecyclerView list of SoftPackageEntity rows. Each row shows a package with its version
 * and size, its purchase, expiry and download state, and a progress button that drives downloads
 * through OkDownload. onBind picks one state per row and looks for a task keyed by sn plus
 * versionDetailId; if one exists it registers a ListDownloadListener, whose callbacks repaint the
 * button through refulsh and setDownloadState. Clicks start downloads, open diagnosis, or open a
 * web detail page. Edit mode works through itemSelect on the entities, and the delete dialogs
 * replace models with the rows still downloaded.
 */
package com.evtavo.diagnosebase.ui.adapter

import android.content.Context
import android.view.View
import com.bytedance.scene.group.GroupScene
import com.belrelix.dollarfix.basic.util.DiagNameUtil
import com.belrelix.dollarfix.df51.mine.databinding.ItemSoftDownloadBinding
import com.drake.brv.BindingAdapter
import com.drake.net.utils.scope
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.lzy.okgo.model.Progress
import com.lzy.okserver.DownloadManagerEx
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.evtavo.baisc.db.entity.SoftPackageEntity
import com.evtavo.baisc.http.url.THINK_H5_HOST
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.StringUtils
import com.evtavo.baisc.utils.startWebForUrlResult
import com.evtavo.baisc.widget.DownloadProgressButton
import com.evtavo.connect.physics.utils.Tools
import com.evtavo.diagnosebase.utils.AutoDiagDownloadUtils
import com.evtavo.diagnosebase.utils.CommonUtils
import com.evtavo.diagnosebase.view.MessageDialog
import com.evtavo.tt.diagnosebases.BR
import com.evtavo.tt.diagnosebases.R
import com.evtavo.baseres.R as BaseR
import com.belrelix.dollarfix.df51.mine.R as MineR
import java.io.File
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 已下载软件列表适配器
 */
class MineDownloadAdapter(val isOnlyShowMaintenance: Boolean = false, var mContext: Context, scene: GroupScene, var callBack: () -> Unit) :
    BindingAdapter() {

    //是否编辑
    var isItemEdit: Boolean = false
    /**
     * Once set, setEditAll has already written itemSelect on every model; onBind reads this flag
     * only together with isItemEdit.
     */
    var isItemEditAll: Boolean = false
    /**
     * Turned on by showResetIcon; only then does onBind show the package icon and fill the expiry
     * text in freeTime.
     */
    var isShowResetIcon = false

    init {
        // Every model must be a SoftPackageEntity, because the bind, click and delete code casts
        // models to it without checking.
        addType<SoftPackageEntity>(MineR.layout.item_soft_download)
        onBind {
            val carIcon = getModel<SoftPackageEntity>()
            val binding = getBinding<ItemSoftDownloadBinding>()
            binding.setVariable(BR.state, carIcon)
            binding.versionCode.text = carIcon.versionNo + " | " + Tools.bytes2kb(carIcon.size.toLong())
            // Checkboxes appear only on downloaded rows in edit mode, even after select-all, so
            // rows that are not downloaded cannot be checked from the UI.
            if (isItemEdit && carIcon.isDownload) {
                binding.cbSelect.visibility = View.VISIBLE
            } else {
                binding.cbSelect.visibility = View.GONE
            }
            if (isItemEdit) {
                if (isItemEditAll && carIcon.isDownload) {
                    binding.cbSelect.visibility = View.VISIBLE
                } else if (carIcon.isDownload){
                    binding.cbSelect.visibility = View.VISIBLE
                }
            }

            //DND 版本或重置软件显示软件包名称
            if (DiagNameUtil.isDND()) {
                binding.name.text = carIcon.getPackageSoftName()
            } else if (carIcon.softPackId.contains("RESET")) {
                binding.name.text = carIcon.getPackageSoftName()
            } else {
                binding.name.text = carIcon.softName
            }

            if (isShowResetIcon) {
                binding.icon.setVisibility(View.VISIBLE)
                // packageName is asserted non-null below, so the scene must have a context
                // whenever rows bind with this flag on.
                val packageName = scene.sceneContext?.packageName?.lowercase()
                // The drawable is looked up by the lowercased softPackId in the drawable type;
                // getIdentifier returns 0 when no drawable has that name.
                val id: Int = scene.resources.getIdentifier(carIcon.softPackId.lowercase(Locale.getDefault()),
                    "drawable",
                    packageName!!
                )
                binding.icon.setImageResource(id)

                // These three ids and free-type packages never show an expiry date; every other
                // package shows the label followed by the end time from CarIconUtils.
                if (carIcon.softPackId == "EOBD2" || carIcon.softPackId == "DEMO" || carIcon.softPackId == "AUTOSEARCH"){
                    binding.freeTime.visibility = View.GONE
                }else if (CarIconUtils.getInstance().carIsFreeType(carIcon)) {
                    binding.freeTime.visibility = View.GONE
                } else {
                    binding.freeTime.visibility = View.VISIBLE
                    binding.freeTime.text = mContext.getString(BaseR.string.expired_date) + ":" + CarIconUtils.getInstance().getFreeUseEndTimeData(carIcon)
                    binding.freeTime.visibility = View.VISIBLE
                }
            }

            // The listener is replaced before setChecked because the checkbox is recycled: calling
            // setChecked first would fire the previous row's listener and write this row's state
            // into that other entity.
            binding.cbSelect.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    carIcon.itemSelect = 1
                } else {
                    carIcon.itemSelect = 0
                }
            }
            binding.cbSelect.setChecked(carIcon.itemSelect == 1)
            if(carIcon.hotModel > 0){
                binding.ivHot.visibility = View.VISIBLE
            }else{
                binding.ivHot.visibility = View.GONE
            }
            // Tag and associated object tie the button to this entity; ListDownloadListener reads
            // the associated object to decide whether a callback still belongs to the row now
            // shown.
            binding.tCarDownload.setTag(carIcon.versionDetailId)
            binding.tCarDownload.setAssociatedObject(carIcon)
            binding.tCarDownload.visibility = View.VISIBLE
            // Price and renew views are reset first because a recycled row may still show them
            // from an earlier bind.
            binding.tvPrice.visibility=View.GONE
            binding.tvRenew.visibility=View.GONE
            //如果未购买，直接显示价格
            if(carIcon.isPurchased == "0"){
                // An isPurchased of "0" wins over every other state, so the expiry and download
                // checks never run for such rows.
                binding.freeTime.visibility = View.GONE
                binding.tvPrice.visibility=View.VISIBLE
                binding.tvPrice.text = "$"+carIcon.price
                binding.tCarDownload.visibility = View.GONE
                // Returning here also means no download listener is registered for an unpurchased
                // row and its button stays hidden.
                return@onBind
            }
            // Expired rows likewise stop here with only the renew text, after the purchased check
            // has passed.
            if(CarIconUtils.getInstance().carIsExpired(carIcon)){
                binding.tvRenew.visibility=View.VISIBLE
                binding.tvRenew.text = mContext.getString(BaseR.string.app_soft_renew)
                binding.tCarDownload.visibility = View.GONE
                return@onBind
            }
            if (carIcon.isDownload) {
                //已下载
                if (StringUtils.compareVersion(carIcon.versionNo, carIcon.cur_version)) {
                    //存在升级版本
                    val task = OkDownload.getInstance().getTask(carIcon.sn + carIcon.versionDetailId)
                    // The task key is sn + versionDetailId, while the listener tag appends the
                    // uppercased softName: sn "A1", id 77 and name "bmw" give task "A177" and tag
                    // "A177BMW". refulsh then paints the task's current progress at once, instead
                    // of waiting for the next callback.
                    if (task != null) { //如果存在下载任务 则重新绑定
                        task.register(ListDownloadListener(carIcon.sn + carIcon.versionDetailId + carIcon.softName.uppercase(), binding.tCarDownload))
                        refulsh(binding.tCarDownload, task.progress)
                    } else {
                        setDownloadState(binding.tCarDownload, UPGRADE)
                    }
                } else {
                    //没有检测到有升级版本
                    setDownloadState(binding.tCarDownload, NORMAL)
                }
            } else { //未下载
                // Same rebinding for rows not yet downloaded; without a task the button offers
                // DOWNLOAD.
                val task = OkDownload.getInstance().getTask(carIcon.sn + carIcon.versionDetailId)
                if (task != null) {  //如果存在下载任务 则重新绑定
                    task.register(ListDownloadListener(carIcon.sn + carIcon.versionDetailId + carIcon.softName.uppercase(), binding.tCarDownload))
                    refulsh( binding.tCarDownload, task.progress)
                } else {
                    setDownloadState(binding.tCarDownload, DOWNLOAD)
                }
            }
        }
        onLongClick(R.id.rl_item) {
            val softPackageEntity = getModel<SoftPackageEntity>()
        }

        // One handler serves both the button and the whole row, and model and binding belong to
        // the clicked row.
        onClick(R.id.tCarDownload, R.id.rl_item) {
            val carIcon = getModel<SoftPackageEntity>()
            val binding = getBinding<ItemSoftDownloadBinding>()
            when (it) {
                R.id.tCarDownload -> {
                    // Without a network the click is dropped with no message.
                    if(!CommonUtils.isNetworkConnected(mContext)){
                        return@onClick
                    }
                    // The task is read before downSoft, so null means this click starts the first
                    // download; only then is the related-software dialog shown and sibling rows
                    // refreshed.
                    val task = OkDownload.getInstance().getTask(carIcon.sn + carIcon.versionDetailId)
                    DownloadManagerEx.downSoft(carIcon, ListDownloadListener(carIcon.sn + carIcon.versionDetailId + carIcon.softName.uppercase(), binding.tCarDownload))

                    if (task == null) {
                        showDownloadDialog(carIcon)

                        // After 300 ms, every other row with the same parent softPackId is rebound
                        // on the main thread, so those rows query OkDownload again for their own
                        // tasks; if models is null by then, nothing happens.
                        GlobalScope.launch {
                            delay(300)
                            val list = models ?: return@launch
                            for (i in list.indices) {
                                val softPackageEntity = list[i] as SoftPackageEntity
                                if (softPackageEntity.getParentSoftPackId() == carIcon.getParentSoftPackId() &&
                                    softPackageEntity.softName != carIcon.softName
                                ) {
                                    withMain {
                                        notifyItemChanged(i)
                                    }
                                }
                            }
                        }
                    }
                }
                R.id.rl_item -> {

                    //点击条目进入车型，维修保养
                    val modes =CarIconUtils.getInstance().diagGetCarBySoftId(carIcon.softPackId)
                    // Only purchased, unexpired software can open diagnosis or start a download
                    // here; anything else goes to the detail page below.
                    if (carIcon.isPurchased != "0" && !CarIconUtils.getInstance().carIsExpired(carIcon)){
                        if (carIcon.isDownload) {
                            // Outside maintenance-only mode, a tap on a downloaded row does
                            // nothing.
                            if(!isOnlyShowMaintenance){
                                return@onClick
                            }

                            // Driver and new mini devices, checked by the default sn, start a
                            // reset with auto search from the local path. The others start
                            // diagnosis with the car matched by softPackId, which must be found
                            // because modes is asserted non-null.
                            if (DiagNameUtil.isDriver(CarIconUtils.getInstance().defaultSn) || DiagNameUtil.isNewMini(CarIconUtils.getInstance().defaultSn)){
                                AutoDiagDownloadUtils(scene).startResetForAutoSearchDiagnose(carIcon.path,carIcon.softPackId,carIcon.sn,carIcon.softName)
                            }else{
                                //直接进入
                                AutoDiagDownloadUtils(scene).startDiagnose(modes!!.softPackId,modes.sn)
                            }
                        }else{
                            // A row that is not downloaded starts the same way as the download
                            // button, but without the network check.
                            val task = OkDownload.getInstance().getTask(carIcon.sn + carIcon.versionDetailId)
                            DownloadManagerEx.downSoft(carIcon, ListDownloadListener(carIcon.sn + carIcon.versionDetailId + carIcon.softName.uppercase(), binding.tCarDownload))

                            if (task == null) {
                                showDownloadDialog(carIcon)

                                GlobalScope.launch {
                                    delay(300)
                                    val list = models ?: return@launch
                                    for (i in list.indices) {
                                        val softPackageEntity = list[i] as SoftPackageEntity
                                        if (softPackageEntity.getParentSoftPackId() == carIcon.getParentSoftPackId() &&
                                            softPackageEntity.softName != carIcon.softName
                                        ) {
                                            withMain {
                                                notifyItemChanged(i)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        //未购买或已过期，打开软件详情页
                        var soft = 1
                        // softwareType is 2 when the matched car's softPackId contains RESET, and
                        // 1 otherwise, including when no car is found.
                        if(modes?.softPackId?.contains("RESET") == true){
                            soft = 2
                        }
                        // The detail page receives sku, package id, version, name, link as
                        // expiration_end, size and type as query values; the trailing lambda calls
                        // callBack so the owner can react.
                        scene.startWebForUrlResult(THINK_H5_HOST + "community_app/mallDetails?sku=" + carIcon.sku+"&softPackageID="+carIcon.softPackId+"&versionNo="+carIcon.versionNo
                                +"&softName="+carIcon.softName+"&expiration_end="+ carIcon.link
                                 +"&fileSize="+carIcon.size+"&softwareType="+soft,
                                CarIconUtils.getInstance().defaultSn, scene.getString(BaseR.string.software_detail)
                            ) {
                                    callBack()
                            }
                    }

                }
            }
        }
    }


    /**
     * Button states passed to setDownloadState, each matching the branch with the same number:
     * UPGRADE and DOWNLOAD show action text, RENEW the renew text, NORMAL hides the button,
     * DOWNLOADING shows an empty bar, ERRO the waiting text.
     */
    var UPGRADE = 1//有新的版本可用
    var DOWNLOAD = 2//下载到车型
    var RENEW = 3//续费
    var NORMAL = 4//正常使用
    var DOWNLOADING = 5//下载到车型中
    var ERRO = 6//下载出错

    /**
     * Only stores the flag; the caller must refresh the list for checkboxes to appear or
     * disappear.
     */
    fun setEdit(isItemEdit: Boolean) {
        this.isItemEdit = isItemEdit
    }
    /**
     * Deletes only rows that are both downloaded and checked; with none selected, no dialog opens.
     */
    fun deleteCarList() {  //option_delect_car  删除已下载的
        // The cast assumes models is a non-null list of SoftPackageEntity.
        var list: MutableList<SoftPackageEntity> = models as MutableList<SoftPackageEntity>
        var deleteList = ArrayList<SoftPackageEntity>()
        for (entity in list) {
            if(entity.isDownload){
                if(entity.itemSelect == 1){//已勾选
                    deleteList.add(entity)
                }
            }
        }
        if(deleteList.size == 0){
            return
        }
        showDelectSoft(deleteList)
    }


    /**
     * A one-way switch with no matching call to turn it off; notifyDataSetChanged rebinds every
     * row with the icon shown.
     */
    fun showResetIcon(){
        isShowResetIcon = true
        notifyDataSetChanged()
    }

    /**
     * Every model, downloaded or not, gets itemSelect 1 or 0; deleteCarList later filters on
     * isDownload, so rows that are not downloaded but marked here are never deleted.
     */
    fun setEditAll(isItemEditAll: Boolean) {
        this.isItemEditAll = isItemEditAll
        models?.forEach { model ->
            val entity = model as SoftPackageEntity
            if(isItemEditAll){
                entity.itemSelect = 1
            }else{
                entity.itemSelect = 0
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Single-item delete: on OK it removes the task, clears the stored download, resets isDownload
     * and path, then replaces models with the rows still downloaded, so this row leaves the list.
     */
    fun showDelectSoft(carIcon: SoftPackageEntity) {
        val messageDialog = MessageDialog(mContext)
        messageDialog.setMessage(mContext.getString(BaseR.string.dialog_content_delthissoftfile, carIcon.softName))
        messageDialog.setAlphaOnClickListener(BaseR.string.ok, true) {
            val task = OkDownload.getInstance().getTask(carIcon.sn + carIcon.versionDetailId)
            task?.remove()
            CarIconUtils.getInstance().clearSoftDownload(carIcon)
            carIcon.isDownload = false
            carIcon.path = ""
            var list = ArrayList<Any>()
            for (entity in models!!) {
                if(entity is SoftPackageEntity && entity.isDownload){
                    list.add(entity)
                }
            }
            models = list
        }
        messageDialog.setBetaOnClickListener(BaseR.string.cancel, true, null)
        messageDialog.show()
    }

    /**
     * 删除软件
     */
    fun showDelectSoft(carIcons: List<SoftPackageEntity>) {
        val messageDialog = MessageDialog(mContext)
        messageDialog.setMessage(mContext.getString(BaseR.string.dialog_content_delthissoftfile1))
        messageDialog.setAlphaOnClickListener(BaseR.string.ok, true) {
            // Task removal, clearing and filtering run on IO; models is assigned on the main
            // thread because the assignment changes the adapter's data.
            scope {
                var list = ArrayList<SoftPackageEntity>()
                withIO {
                    for (carIcon in carIcons) {
                        val task = OkDownload.getInstance().getTask(carIcon.sn + carIcon.versionDetailId)
                        task?.remove()
                        CarIconUtils.getInstance().clearSoftDownload(carIcon)
                        carIcon.isDownload = false
                    }
                    // Runs after the loop above has reset isDownload, so the deleted rows drop out
                    // of the new list.
                    for (entity in models!!) {
                        if (entity is SoftPackageEntity && entity.isDownload) {
                            list.add(entity)
                        }
                    }
                }
                withMain {
                    models = list
                }

            }

        }
        messageDialog.setBetaOnClickListener(BaseR.string.cancel, true, null)
        messageDialog.show()
    }


    /**
     * A zip step and total of zero make the overload below skip the unzip percentage.
     */
    fun refulsh(holder: DownloadProgressButton, progress: Progress) {
        refulsh(holder,progress,0,0)
    }

    /**
     * @description 更新下载按钮状态
     */
    fun refulsh(tCarDownloadButton: DownloadProgressButton, progress: Progress, zipStep: Int, zipTotal: Int) {
        // Maps the task status to a button look. The fraction runs from 0 to 1 and is scaled to a
        // percentage for the bar.
        when (progress.status) {
            0, 3 -> {
                setDownloadState(tCarDownloadButton, 8)
                // setDownloadState(8) runs first to reset the colour and enabled flag, then a
                // fraction of 0.42 is drawn as 42f, with continue text.
                tCarDownloadButton.setProgressText("", progress.fraction * 100f)
                tCarDownloadButton.state = 2
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.download_continue)
            }

            1 -> {
                setDownloadState(tCarDownloadButton, 7)
                // A zero fraction keeps whatever progress the button already shows; 0.425 becomes
                // 42 because toInt truncates.
                if(progress.fraction != 0f){
                    tCarDownloadButton.setProgressText("", (progress.fraction * 100).toInt())
                }
            }
            2, 6 -> {
                tCarDownloadButton.state = 1
                tCarDownloadButton.setProgressText("",  progress.fraction * 100f)
                tCarDownloadButton.visibility = View.VISIBLE
            }
            4 -> {
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.state = 0
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.retry_download)
            }
            5->{
                tCarDownloadButton.state = 1
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.setProgressText("", 0f)
                // Disabled here; the next setDownloadState call enables the button again, which is
                // why state changes go through it.
                tCarDownloadButton.isEnabled = false
            }
            //解压中
            7->{
                tCarDownloadButton.isEnabled = false
                tCarDownloadButton.state = 0
                tCarDownloadButton.state = 1
                tCarDownloadButton.visibility = View.VISIBLE
                // Integer percent, for example step 3 of 4 gives 300 / 4 = 75; a zero step or
                // total leaves the bar unchanged and avoids dividing by zero.
                if(zipStep != 0 && zipTotal != 0) {
                    tCarDownloadButton.setProgressText("", zipStep * 100 / zipTotal)
                }
            }
            8 ->{
                // Status 8 shows the same look as an installed package with no upgrade.
                setDownloadState(tCarDownloadButton, NORMAL)
            }
            9 -> {
                setDownloadState(tCarDownloadButton, ERRO)
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.state = 0
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.retry_download)
            }
            else -> {
            }
        }
    }

    /**
     * 下载关联软件
     */
    fun showDownloadDialog(carIcon: SoftPackageEntity) {
       // The dialog is built before the check below but is shown only when the parent id has more
       // than one package.
       val messageDialog = MessageDialog(mContext)
       val list =  CarIconUtils.getInstance().getAllCarByParentSoftId(carIcon.getParentSoftPackId())
       var stringBuilder = StringBuilder()

        if(list.size <= 1){
            return
        }
        for(entity in list){
            stringBuilder.append(entity.softName)
            stringBuilder.append(",")
        }
        // The trailing comma becomes a space: names A and B give "A,B ".
        if(stringBuilder.length > 0){
            stringBuilder.deleteCharAt(stringBuilder.length-1)
            stringBuilder.append(" ")
        }
        messageDialog.setMessage(mContext.getString(BaseR.string.also_download_tipe,stringBuilder.toString()))
        // OK has an empty handler, so the dialog itself starts nothing.
        messageDialog.setAlphaOnClickListener(BaseR.string.ok, true) {
        }
        messageDialog.show()
   }

    fun setDownloadState(tCarDownloadButton: DownloadProgressButton, status: Int) {
        // Colour and enabled are reset first, undoing the disabling done in refulsh; any status
        // outside 1 to 8 changes only these two.
        tCarDownloadButton.setTextColor(mContext.resources.getColor(R.color.white))
        tCarDownloadButton.isEnabled = true
        when (status) {
            1 -> {
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.state = 0
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.tab_menu_upgrade)
            }
            2 -> {
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.state = 0
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.check_server_download_txt)
            }
            3->{
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.state = 4
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.soft_renew)
            }
            4 -> {
                // INVISIBLE keeps the button's space, so the row layout does not shift.
                tCarDownloadButton.visibility = View.INVISIBLE
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.waiting_loading)
            }
            5 -> {
                tCarDownloadButton.state = 1
                tCarDownloadButton.setProgressText("", 0f)
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.waiting_loading)
            }
            6 -> {
                tCarDownloadButton.visibility = View.VISIBLE
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.waiting_loading)
            }
            7 -> {
                // States 7 and 8 are reached only from refulsh.
                tCarDownloadButton.state = 2
                tCarDownloadButton.setProgressText("", 0f)
                tCarDownloadButton.currentText = mContext.getString(BaseR.string.waiting_loading)
                tCarDownloadButton.visibility = View.VISIBLE
            }
            8 -> {
                tCarDownloadButton.state = 2
                tCarDownloadButton.visibility = View.VISIBLE
            }

        }
    }

    /**
     * The tag is sn + versionDetailId + uppercased softName. Each callback repaints the button
     * only while its associated entity still builds that same string, because recycled buttons may
     * now show another row.
     */
    open inner class ListDownloadListener(tag: Any, private val holder: DownloadProgressButton) : DownloadListener(tag) {
        override fun getCarName(): String {
            // Assumes onBind set the button's associated object to a SoftPackageEntity.
            return (holder.associatedObject as SoftPackageEntity).softName
        }

        override fun onStart(progress: Progress) {
            initCarInfo(progress)
        }

        override fun onProgress(progress: Progress) {
            initCarInfo(progress)
        }

        override fun onError(progress: Progress) {
            // The error is printed, then the button shows whatever status progress carries.
            progress.exception?.printStackTrace()
            initCarInfo(progress)
        }

        /**
         * Finishing the file changes nothing here; the row is marked downloaded only in zipFinish.
         */
        override fun onFinish(file: File, progress: Progress) {}
        override fun onRemove(progress: Progress) {}

        override fun startUnZip(progress: Progress) {
            initCarInfo(progress)
        }
        //解压过程中更新进度条
        override fun startProgress(progress: Progress, step: Int, total: Int) {
            // Same tag check as initCarInfo, but passes the unzip step and total through to
            // refulsh.
            if(tag as String ==  (holder.associatedObject as SoftPackageEntity).sn + (holder.associatedObject as SoftPackageEntity).versionDetailId + (holder.associatedObject as SoftPackageEntity).softName.uppercase(Locale.getDefault())){
                refulsh(holder, progress, step, total)
            }
        }

        override fun zipFinish(progress: Progress) {
            // The entity is looked up by this listener's tag, so the row that owns the task is
            // updated even if the button is now bound to another row.
            val entity = models?.firstOrNull {
                it is SoftPackageEntity && it.sn + it.versionDetailId + it.softName.uppercase() == tag
            } as SoftPackageEntity?
            initCarInfo(progress)
            // Setting cur_version to versionNo makes a later bind treat the row as downloaded at
            // its current version; no notify is sent, so the row text changes on its next bind.
            if (entity != null) {
                entity.isDownload = true
                entity.cur_version = entity.versionNo
            }

        }

        override fun zipFail(progress: Progress) {
            initCarInfo(progress)
        }

        private fun initCarInfo(progress: Progress) {
            // For example, tag "A177BMW" against a button now holding sn "B2", id 88 and name
            // "audi" gives "B288AUDI", so the callback is ignored.
            if(tag as String ==  (holder.associatedObject as SoftPackageEntity).sn + (holder.associatedObject as SoftPackageEntity).versionDetailId + (holder.associatedObject as SoftPackageEntity).softName.uppercase(Locale.getDefault())){
                refulsh(holder, progress)
            }
        }
    }
}
