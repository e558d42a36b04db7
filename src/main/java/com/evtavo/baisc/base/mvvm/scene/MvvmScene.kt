package com.evtavo.baisc.base.mvvm.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig

/**
 * A scene whose content is a data-binding layout. Order: initArguments, initViewModel,
 * getDataBindingConfig (inflate and bind the variables), then initData and initEvent once the
 * view exists.
 */
abstract class MvvmScene<VB : ViewDataBinding> : BaseScene() {
    private var mBinding: VB? = null

    val binding: VB?
        @JvmName("binding") get() = mBinding

    fun getBinding(): VB? = mBinding

    protected abstract fun getDataBindingConfig(): DataBindingConfig?

    protected abstract fun initViewModel()

    /** Called with the scene's arguments (an empty bundle when it has none). */
    protected open fun initArguments(bundle: Bundle) {
    }

    protected open fun initData() {
    }

    protected open fun initEvent() {
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        initArguments(arguments ?: Bundle())
        initViewModel()
        val config = getDataBindingConfig() ?: error("${javaClass.name} gave no DataBindingConfig")
        val binding: VB = DataBindingUtil.inflate(inflater, config.layout, container, false)
            ?: error("No binding for the layout of ${javaClass.name}")
        mBinding = binding
        binding.lifecycleOwner = this
        config.vmVariableId?.let { binding.setVariable(it, config.stateViewModel) }
        val params = config.bindingParams
        for (i in 0 until params.size()) {
            binding.setVariable(params.keyAt(i), params.valueAt(i))
        }
        return binding.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initEvent()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding?.unbind()
        mBinding = null
    }
}
