package com.evtavo.diagnosebase.basic.ui

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig

/**
 * Scene whose root view comes from data binding instead of layoutId; the view model is created
 * before the binding so it can be bound as a variable.
 */
abstract class DataBindingScene<VB : ViewDataBinding> : BaseScene() {
    private var isFragmentVisible = false


    /**
     * Whether the data has been loaded?
     */
    private var isDataLoaded = false

    /**
     * Bind the View's ViewModel for the scene
     */
    protected abstract fun initViewModel()

    /**
     * Configuration class for binding
     */
    private lateinit var dataBindingConfig: DataBindingConfig

    /**
     * Used to bind the view through databinding
     */
    private var mBinding: VB? = null

    /**
     * Provide the basis for clear binding when view is destroyed
     */
    private val tbindingList: MutableList<ViewDataBinding> = ArrayList()

    /**
     * The key point is to build the configuration class for binding
     */
    protected abstract fun getDataBindingConfig(): DataBindingConfig

    override fun getLayoutId(): Int = getDataBindingConfig().layout

    /**
     * Optional hook called after the view has been created.
     */
    open fun initData() {}

    protected val binding: VB?
        get() = mBinding

    /**
     * Binds a nested view by id and records the binding so it is unbound with the scene. This
     * returns null when there is no root or no view with that id, and the cast to T is unchecked.
     */
    protected fun <T : ViewDataBinding?> bindView(vid: Int): T? {
        val v = binding?.root?.findViewById<View>(vid)
        var `val`: ViewDataBinding? = null
        if (v != null) {
            `val` = DataBindingUtil.bind<ViewDataBinding?>(v)
        }
        if (`val` != null) {
            tbindingList.add(`val`)
        }
        return `val` as T?
    }

    override fun onCreateView(
        inflate: LayoutInflater, p1: ViewGroup, p2: Bundle?
    ): ViewGroup {
        initViewModel()
        //Build binding configuration class
        dataBindingConfig = getDataBindingConfig()
        // This inflates without a parent, so root layout params from XML are not applied against
        // the container.
        mBinding = DataBindingUtil.bind(
            LayoutInflater.from(requireActivity())
                .inflate(dataBindingConfig.layout, null, false)
        )
        // Setting the lifecycle owner lets LiveData in the layout update only while the scene is
        // active.
        mBinding!!.lifecycleOwner = this
        //ViewModel bound to Fragment
        if (dataBindingConfig.vmVariableId != null) {
            mBinding!!.setVariable(
                dataBindingConfig.vmVariableId!!,
                dataBindingConfig.stateViewModel
            )
        }
        val bindingParams = dataBindingConfig.bindingParams
        val size = bindingParams.size()
        // bindingParams is a sparse array; each key is a binding variable id and each value is the
        // object bound to it.
        for (i in 0 until size) {
            mBinding!!.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }
        return mBinding!!.root as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after BaseScene.onViewCreated, so initView has already run.
        initData()
    }

    /**
     * This method can be used to obtain the debug logo
     */
    open val isDebug: Boolean
        get() {
            val info = applicationContext?.applicationInfo
            return info != null && info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // This throws if onCreateView never set the binding. Nested bindings are unbound too, but
        // the list is not cleared, so a recreated view adds to it again.
        mBinding!!.unbind()
        for (binding in tbindingList) {
            binding.unbind()
        }
    }
}
