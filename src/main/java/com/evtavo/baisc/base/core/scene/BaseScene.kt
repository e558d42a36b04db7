package com.evtavo.baisc.base.core.scene

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bytedance.scene.Scene
import com.bytedance.scene.State
import com.bytedance.scene.group.UserVisibleHintGroupScene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.navigation.NavigationSceneGetter
import com.evtavo.baisc.base.mvvm.common.ViewModelScope
import com.evtavo.toolbar.bar.CommonBtn
import com.evtavo.toolbar.bar.ITitleBarInterface
import com.evtavo.toolbar.bar.ITitleBarResultCallBack
import com.evtavo.toolbar.bar.TitleBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.xiaojinzi.component.impl.Router
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's scenes: a status bar holder, the title bar (shown when isShowToolbar()), the
 * content of onCreateContentView, and a navigation bar holder. The holders take the system bar
 * insets (the window draws edge to edge) on the sides fitsSystemWindows chooses. Back presses and the title bar's back arrow go
 * to onKeyBack and onToolbarBack.
 */
abstract class BaseScene : UserVisibleHintGroupScene(), ITitleBarResultCallBack {
    private val viewModelScope = ViewModelScope()
    private var titleBar: TitleBar? = null
    private val fitSides = BooleanArray(4)
    private val insets = IntArray(4)

    /** The view behind the status bar. */
    var sbholder: View? = null
        private set

    /** The view behind the navigation bar. */
    var nbholder: View? = null
        private set

    /** The title bar; it exists once the view is created, and shows when isShowToolbar() is true. */
    val toolbar: ITitleBarInterface
        @JvmName("toolbar") get() = titleBar ?: error("$this has no view yet")

    fun getToolbar(): ITitleBarInterface = toolbar

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View

    open fun isShowToolbar(): Boolean = true

    /** True: the content stays clear of the status bar and the navigation bar. */
    open fun isFitsSystemWindows(): Boolean = true

    /** By default a scene that has @Subscribe methods gets the events while it exists (one without any is never registered). */
    open fun isNeedEventBus(): Boolean = hasSubscribers()

    private fun hasSubscribers() = javaClass.methods.any { it.isAnnotationPresent(org.greenrobot.eventbus.Subscribe::class.java) }

    open fun isNeedAlarm(): Boolean = true

    open fun isNeedListenSystemKeyBack(): Boolean = true

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isNeedEventBus() && hasSubscribers() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): ViewGroup {
        val context = requireSceneContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        sbholder = View(context).also { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)) }
        val bar = TitleBar(context)
        bar.setBarClickListener(this)
        titleBar = bar
        if (isShowToolbar()) root.addView(bar.toolbarView)
        val content = onCreateContentView(inflater, root, savedInstanceState)
        (content.parent as? ViewGroup)?.removeView(content)
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        nbholder = View(context).also { root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)) }
        setFitSides(isFitsSystemWindows())
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            insets[0] = bars.left
            insets[1] = bars.top
            insets[2] = bars.right
            insets[3] = bars.bottom
            applyInsets()
            windowInsets
        }
        return root
    }

    private fun setFitSides(fits: Boolean) {
        fitSides[0] = false
        fitSides[1] = fits
        fitSides[2] = false
        fitSides[3] = fits
    }

    private fun applyInsets() {
        val root = view ?: return
        root.setPadding(if (fitSides[0]) insets[0] else 0, 0, if (fitSides[2]) insets[2] else 0, 0)
        setHeight(sbholder, if (fitSides[1]) insets[1] else 0)
        setHeight(nbholder, if (fitSides[3]) insets[3] else 0)
    }

    private fun setHeight(holder: View?, height: Int) {
        val params = holder?.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            holder.layoutParams = params
        }
    }

    /** Back to the sides that isFitsSystemWindows() asks for. */
    fun fitsSystemWindows() {
        setFitSides(isFitsSystemWindows())
        applyInsets()
    }

    /** Chooses the sides whose system bar insets this scene keeps clear. */
    fun fitsSystemWindows(left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
        fitSides[0] = left
        fitSides[1] = top
        fitSides[2] = right
        fitSides[3] = bottom
        applyInsets()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requestApplyInsets(view)
        if (isNeedListenSystemKeyBack()) {
            NavigationSceneGetter.requireNavigationScene(this).addOnBackPressedListener(this) { onKeyBack() }
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        titleBar = null
        sbholder = null
        nbholder = null
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /** A back press; true when handled. By default the top scene of a stack pops itself. */
    open fun onKeyBack(): Boolean {
        val nav = navigationScene ?: return false
        if (nav.sceneList.size < 2) return false
        onToolbarBack()
        return true
    }

    /** The title bar's back arrow. */
    open fun onToolbarBack() {
        navigationScene?.pop()
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        if (res == com.evtavo.toolbar.R.drawable.ic_back_arrow_black) onToolbarBack()
    }

    fun pop() {
        NavigationSceneGetter.requireNavigationScene(this).pop()
    }

    @JvmOverloads
    fun pushScene(scene: Scene, options: PushOptions? = null) {
        NavigationSceneGetter.requireNavigationScene(this).push(scene, options)
    }

    @JvmOverloads
    fun pushScene(clazz: Class<out Scene>, args: Bundle? = null, options: PushOptions? = null) {
        NavigationSceneGetter.requireNavigationScene(this).push(clazz, args, options)
    }

    /** Pushes the scene registered under a route name (for example "m.Login"). */
    @JvmOverloads
    fun pushScene(route: String, args: Bundle? = null) {
        val scene = Router.with(route).navigateScene() ?: return
        if (args != null) scene.setArguments(args)
        NavigationSceneGetter.requireNavigationScene(this).push(scene)
    }

    /** True when a user is logged in; the callers open the login scene (m.Login) when not. */
    fun checkIsLogin(): Boolean = SPUtils.getInstance().getBoolean("IS_LOGIN", false)

    fun <T : ViewModel> getSceneScopeViewModel(modelClass: Class<T>): T =
        viewModelScope.getSceneScopeViewModel(this, modelClass)

    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T =
        viewModelScope.getApplicationScopeViewModel(modelClass)

    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }

    @JvmOverloads
    fun logEvent(event: String, params: Bundle? = null) {
        FirebaseAnalytics.getInstance(requireApplicationContext()).logEvent(event, params)
    }

    @JvmOverloads
    fun showXpopup(popup: BasePopupView, isDismissOnTouchOutside: Boolean = true) {
        XPopup.Builder(requireActivity()).dismissOnTouchOutside(isDismissOnTouchOutside).asCustom(popup).show()
    }

    @JvmOverloads
    fun showXpopupIsDestroyOnDismiss(popup: BasePopupView, isDismissOnTouchOutside: Boolean = true) {
        XPopup.Builder(requireActivity()).isDestroyOnDismiss(true).dismissOnTouchOutside(isDismissOnTouchOutside).asCustom(popup).show()
    }

    fun showXpopupAutoOpenInput(popup: BasePopupView) {
        XPopup.Builder(requireActivity()).autoOpenSoftInput(true).asCustom(popup).show()
    }

    fun showXpopupAutoOpenInputIsDestroyOnDismiss(popup: BasePopupView) {
        XPopup.Builder(requireActivity()).autoOpenSoftInput(true).isDestroyOnDismiss(true).asCustom(popup).show()
    }

    fun showShortToast(@StringRes res: Int) = showShortToast(getString(res))

    fun showShortToast(msg: String?) = safeRunMain {
        Toast.makeText(requireApplicationContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(msg: String?) = safeRunMain {
        Toast.makeText(requireApplicationContext(), msg, Toast.LENGTH_LONG).show()
    }

    /** Runs the block on the main thread while the scene is alive; dropped once it is destroyed. */
    fun safeRunMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (state != State.NONE) block()
        } else {
            main.post { if (state != State.NONE) block() }
        }
    }

    /** Paints the area behind the status bar. */
    fun noun(drawable: Drawable?) {
        sbholder?.background = drawable
    }

    /** Paints the area behind the navigation bar. */
    fun setNavigatorBarBackground(drawable: Drawable?) {
        nbholder?.background = drawable
    }

    fun setNavigatorBarColor(colorRes: Int) {
        requireActivity().window.navigationBarColor = resources.getColor(colorRes, null)
    }

    fun setDefaultNavigatorBarColor() {
        setDefaultNavigatorBarColor(requireActivity(), requireActivity().window)
        setNavigatorBarBackground(ColorDrawable(Color.WHITE))
    }

    fun setAppearanceLightStatusBars(light: Boolean) {
        val window = requireActivity().window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    /** The child scene added under tag, or a new one from creator when there is none. */
    fun createOrReuse(tag: String, creator: () -> Scene): Scene = findSceneByTag(tag) ?: creator()

    /** A centred message for empty lists. */
    fun getEmptyView(@StringRes stringRes: Int): View = TextView(requireSceneContext()).apply {
        setText(stringRes)
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
        val pad = (32 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Loads [model] (URL, file, resource or drawable) into [iv] cut to a circle; [placeholder] while loading and on failure. */
    fun circleImgLoader(model: Any?, iv: ImageView, @DrawableRes placeholder: Int = 0) {
        Glide.with(iv).load(model).circleCrop().placeholder(placeholder).error(placeholder).into(iv)
    }

    /** Loads [model] into [iv] with corners of [radius] pixels. */
    fun roundedCornersImgLoader(model: Any?, iv: ImageView, radius: Int) {
        Glide.with(iv).load(model).transform(RoundedCorners(radius.coerceAtLeast(1))).into(iv)
    }

    @JvmName("roundedCornersImgLoaderOf")
    fun Any?.roundedCornersImgLoader(iv: ImageView, radius: Int) = roundedCornersImgLoader(this, iv, radius)

    companion object {
        private val main = Handler(Looper.getMainLooper())

        /** Paints the navigation bar of a popup's or screen's window white with dark buttons. */
        @JvmStatic
        fun setDefaultNavigatorBarColor(context: Context?, window: Window?) {
            window ?: return
            window.navigationBarColor = Color.WHITE
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
        }
    }
}
