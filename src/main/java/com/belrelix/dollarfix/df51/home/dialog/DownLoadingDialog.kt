/*
 * A bottom popup that shows download progress, speed, title and version text, and can swap to a
 * license-failure panel with its own retry button. Constructor values are kept in fields and
 * written to the views in onCreate. The setters write straight to the views, so calls made before
 * onCreate do nothing, except setProgressColor, which also stores the color for onCreate to apply.
 * Callers hear of retry and cancel through OnResultListener, license retry through
 * OnLicenseRetryListener, and closing through OnDismissListener, which noticeWhenDismiss can
 * silence. The screen is kept on from onShow until dismiss.
 */
package com.belrelix.dollarfix.df51.home.dialog

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

class DownLoadingDialog(
    context: Context,
    bottomTips: String = "",
    versionName: String = "",
    tips: String = "",
    title: String = "",
    fmVersionName: String = "",
) : BottomPopupView(context) {
    /**
     * These are mutable copies of the constructor arguments, so a caller can change them after
     * construction; they are only read once, in onCreate.
     */
    var fmVersionName: String = fmVersionName
    var titleStr: String = title
    var versionName: String = versionName
    var bottomTipsStr: String = bottomTips
    var tipsStr: String = tips

    /**
     * All view references stay null until onCreate looks them up, which is why every use goes
     * through a null check.
     */
    var tvTitle: TextView? = null
    var tvTips: TextView? = null
    var tvProgress: TextView? = null
    var tvVelocity: TextView? = null
    var ivClose: ImageView? = null
    var ivClose1: ImageView? = null
    var tvBottomTips: TextView? = null
    var progressBar: ProgressBar? = null
    var tvRetry: TextView? = null
    var tvRetry1: TextView? = null
    var rlDownload: RelativeLayout? = null
    var rlLicenseFail: RelativeLayout? = null

    private var onResultListener: OnResultListener? = null
    private var onDismissListener: OnDismissListener? = null
    private var onLicenseRetryListener: OnLicenseRetryListener? = null

    private var fitCallback: ViewFitUtil.FitCallback? = null

    /**
     * Stored so that a color set before the views exist is still applied by onCreate.
     */
    private var colorId = R.color.bg_color_1CD6B1

    override fun getImplLayoutId(): Int {
        return com.evtavo.baisc.R.layout.dialog_downloading
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the callback added in addInnerContent, so the helper stops calling
        // requestLayout on this popup's content once it is destroyed.
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // The first child of the container is the inflated dialog layout; the callback ignores the
        // reported edges and only forces this view to lay out again.
        val childAt = bottomPopupContainer.getChildAt(0)
        // Re-lay out the popup content whenever the screen fit changes
        fitCallback = object : ViewFitUtil.FitCallback() {
            override fun callback(l: Int, t: Int, r: Int, b: Int) {
                childAt.requestLayout()
            }
        }
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    override fun onCreate() {
        super.onCreate()

        ivClose = findViewById(com.evtavo.baisc.R.id.iv_close)
        ivClose1 = findViewById(com.evtavo.baisc.R.id.iv_close1)
        tvTitle = findViewById(com.evtavo.baisc.R.id.tv_title)
        tvTips = findViewById(com.evtavo.baisc.R.id.tv_tips)
        tvProgress = findViewById(com.evtavo.baisc.R.id.tv_progress)
        tvVelocity = findViewById(com.evtavo.baisc.R.id.tv_velocity)
        tvBottomTips = findViewById(com.evtavo.baisc.R.id.tv_bottom_tips)
        progressBar = findViewById(com.evtavo.baisc.R.id.progress_bar)
        tvRetry = findViewById(com.evtavo.baisc.R.id.tv_retry)
        tvRetry1 = findViewById(com.evtavo.baisc.R.id.tv_retry1)
        rlDownload = findViewById(com.evtavo.baisc.R.id.rl_download)
        rlLicenseFail = findViewById(com.evtavo.baisc.R.id.rl_license_fail)

        // With bottomTips "Firmware" and versionName "1.2", the text is "Firmware V1.2" followed
        // by the oem_add_on string. If only one of them is set, the other is left blank, for
        // example "Firmware V" plus the suffix. When both are empty, fmVersionName "V3.0" or "3.0"
        // both become "V3.0".
        if (!versionName.isNullOrEmpty() || !bottomTipsStr.isNullOrEmpty()) tvBottomTips?.text = "${bottomTipsStr} V${versionName} ${resources.getString(R.string.oem_add_on)}"
        else if (!fmVersionName.isNullOrEmpty()) tvBottomTips?.text = "V${fmVersionName.replace("V", "")}"

        // An empty tips string keeps whatever text the layout already has.
        if (!tipsStr.isNullOrEmpty()) tvTips?.text = tipsStr
        tvTitle?.text = if (titleStr.isNullOrEmpty()) context.getString(R.string.downloading) else titleStr
        // The value 0 is the retry state described on OnResultListener.onResult.
        tvRetry?.setOnClickListener { onResultListener?.let { it.onResult(0) } }
        tvRetry1?.setOnClickListener { onLicenseRetryListener?.let { it.onRetry() } }

        setProgressColor(colorId)

        // Only ivClose reports onCancel. ivClose1 just dismisses, though the dismiss listener can
        // still fire through onDismiss.
        ivClose?.setOnClickListener { onResultListener?.onCancel(); dismiss() }
        ivClose1?.setOnClickListener { dismiss() }
        // 导航栏颜色
        BaseScene.setDefaultNavigatorBarColor(context, getHostWindow())
    }

    fun setProgressColor(colorId: Int) {
        this.colorId = colorId

        if (progressBar != null) {
            // Needs the bar's progress drawable to be a LayerDrawable with at least three layers;
            // only the layer at index 2 is tinted.
            val layerDrawable = progressBar!!.progressDrawable as LayerDrawable
            layerDrawable.getDrawable(2).setColorFilter(resources.getColor(colorId), PorterDuff.Mode.SRC_IN)
        }
    }

    fun setTitle(text: String) {
        tvTitle?.text = text
    }

    fun setTitle(text: Int) {
        tvTitle?.text = resources.getString(text)
    }

    fun setTips(text: Int) {
        // Passing 0 clears the tips rather than looking up a resource.
        tvTips?.text = if (text == 0) "" else resources.getString(text)
    }

    fun setProgressStr(progress: String) {
        tvProgress?.text = progress
    }

    fun setVelocity(velocity: String) {
        tvVelocity?.text = velocity
    }

    /**
     * 底部文案
     *
     * @param tips
     */
    fun setBottomTips(tips: String) {
        tvBottomTips?.text = tips
    }

    /**
     * 进度
     *
     * @param progress
     */
    fun setProgress(progress: Int) {
        progressBar?.let { it.progress = progress }
    }

    fun setLicenseFail(isFail: Boolean) {
        // The download panel and the license-failure panel are always set to opposite visibility.
        rlDownload?.visibility = if (isFail) View.GONE else View.VISIBLE
        rlLicenseFail?.visibility = if (isFail) View.VISIBLE else View.GONE
    }

    /**
     * 右上角叉号
     *
     * @param isCancel
     */
    fun setIvCloseCancel(isCancel: Boolean) {
        if (isCancel) {
            ivClose?.visibility = visibility
        } else {
            ivClose?.visibility = View.GONE
        }
        // Whatever the visibility branch does, clickability and enabled state follow isCancel
        // directly.
        ivClose?.isClickable = isCancel
        ivClose?.isEnabled = isCancel
    }

    override fun onDismiss() {
        super.onDismiss()
        // The listener fires only when it has been set and notice has not been turned off with
        // setIsNeedNoticeWhenDismissDiaglog(false).
        if (onDismissListener != null && noticeWhenDismiss) {
            onDismissListener!!.onDismiss()
        }
    }

    /**
     * 重试按钮是否可见
     *
     * @param isShow
     */
    fun isShowRetry(isShow: Boolean) {
        tvRetry?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setOnResultListener(onResultListener: OnResultListener) {
        this.onResultListener = onResultListener
    }

    override fun onShow() {
        super.onShow()
        // Keeps the display awake while the dialog is showing; dismiss turns this off again.
        setKeepScreenOn(true)
    }

    override fun dismiss() {
        super.dismiss()
        setKeepScreenOn(false)
    }

    /**
     * 监听回调接口
     */
    interface OnResultListener {
        /**
         * The empty default bodies let an implementer override only the callbacks it needs.
         */
        fun onResult(callbackState: Int) {} //0：重试
        fun onCancel() {}
    }

    /** Whether the dismiss listener hears of the dialog closing (not when it closes because the work is done). */
    private var noticeWhenDismiss = true

    fun setIsNeedNoticeWhenDismissDiaglog(notice: Boolean) {
        noticeWhenDismiss = notice
    }

    /** Whether back or a tap outside may close the dialog. */
    fun setCancelable(cancelable: Boolean) {
        // A single flag controls both the back key and taps outside the dialog.
        popupInfo.isDismissOnBackPressed = cancelable
        popupInfo.isDismissOnTouchOutside = cancelable
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        this.onDismissListener = onDismissListener
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    fun setOnLicenseRetryListener(onLicenseRetryListener: OnLicenseRetryListener) {
        this.onLicenseRetryListener = onLicenseRetryListener
    }

    interface OnLicenseRetryListener {
        fun onRetry()
    }
}
