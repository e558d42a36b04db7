/*
 * Demonstrates the scene pattern with a state holder, an event holder and a messenger. The state
 * holder has an observable greeting and a list adapter, and the event holder has one shared click
 * listener. Clicks send request messages into DemoMessenger. Its output callback writes a
 * DemoResponse1Message value into the greeting and a DemoItemList into the adapter.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.view.View
import com.belrelix.dollarfix.df51.mine.BR
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.SceneDemoBinding
import com.belrelix.dollarfix.df51.mine.scene.adapter.DemoAdapter
import com.belrelix.dollarfix.df51.mine.scene.message.DemoItemList
import com.belrelix.dollarfix.df51.mine.scene.message.DemoRequest1Message
import com.belrelix.dollarfix.df51.mine.scene.message.DemoRequest2Message
import com.belrelix.dollarfix.df51.mine.scene.message.DemoResponse1Message
import com.belrelix.dollarfix.df51.mine.scene.messenger.DemoMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.common.State
import com.evtavo.baisc.base.mvvm.common.StateHolder
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

/**
 * 一个标准的演示页面
 */
class DemoScene : MvvmScene<SceneDemoBinding>() {

    /**
     * 页面状态
     */
    private lateinit var mState: MineSceneState

    /**
     * 页面事件
     */
    private lateinit var mEvent: MineSceneEvent

    /**
     * Messenger示例
     */
    private var mMessenger: DemoMessenger? = null

    override fun initViewModel() {
        // initViewModel must run before getDataBindingConfig, because the config passes mState as
        // the states variable.
        mState = getSceneScopeViewModel(MineSceneState::class.java)
        // Created directly rather than through the view model store, so each scene instance gets
        // its own event holder.
        mEvent = MineSceneEvent()
        mMessenger = getSceneScopeViewModel(DemoMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binds mState to the layout's states variable and mEvent to its events variable, so the
        // layout can reach the greeting, the adapter and the click listener.
        return DataBindingConfig(R.layout.scene_demo, BR.states, mState)
            .addBindingParam(BR.events, mEvent)
    }

    override fun initData() {
        super.initData()
        // A DemoResponse1Message replaces the greeting text, and a DemoItemList replaces all of
        // the adapter's models.
        mMessenger?.output(this) {
            when (it) {
                is DemoResponse1Message -> mState.hello.set(it.value)
                is DemoItemList -> {
                    mState.bindingAdapter.models = it.list
                }
            }
        }
    }

    inner class MineSceneEvent : StateHolder() {

        /**
         * One listener shared by several views and chosen by view id. iv_back sends request 2 and
         * tv_hello sends request 1, both with the same text payload; other ids are ignored.
         */
        val click = View.OnClickListener { view: View ->
            when (view.id) {
                R.id.iv_back -> {
                    mMessenger?.input(DemoRequest2Message("开始网络请求"))
                }
                R.id.tv_hello -> {
                    mMessenger?.input(DemoRequest1Message("开始网络请求"))
                }
            }
        }
    }

    class MineSceneState : StateHolder() {
        /**
         * Holds "Hello" until the first DemoResponse1Message arrives.
         */
        val hello = State("Hello")
        val bindingAdapter = DemoAdapter()
    }
}
