/*
 * Lets the user type a short fault-code lookup key on an on-screen keypad, fetches the matching
 * vehicle brands from the server and lists them. Key presses go through onClick into setText,
 * which appends to pswEt up to five characters. When pswEt's text-change listener reports the
 * input complete, the keypad is hidden, a GET to /dtcMas/pwd is sent with the text as verifyCode,
 * and the returned list fills vehicleAdapter. Tapping a brand pushes the s.DTC scene with that
 * entry, and tapping llRetype calls retype to clear everything and show the keypad again. initData
 * must run first, since it creates vehicleAdapter and wires every listener.
 */
package com.belrelix.dollarfix.df51.service.scene

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.service.R
import com.belrelix.dollarfix.df51.service.databinding.LayoutDtcLibBinding
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.entity.DtcBean
import com.evtavo.baisc.utils.dismissLoading
import com.evtavo.baisc.utils.showLoading

class DtcLibScene: MvvmScene<LayoutDtcLibBinding>(),View.OnClickListener {

    lateinit var vehicleAdapter: VehicleAdapter

    /**
     * Shows each DtcBean.data1 entry as one row whose tv_title holds its carBrand.
     */
    class VehicleAdapter(layoutResId: Int) : BaseQuickAdapter<DtcBean.data1, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: DtcBean.data1) {
            holder.setText(R.id.tv_title, item.carBrand)
        }
    }

    override fun initData() {
        super.initData()

        toolbar.setTitle(getString(com.evtavo.baseres.R.string.fault_code_library))
        vehicleAdapter = VehicleAdapter(R.layout.item_vehicle_list)
        binding?.let {

            val linearLayoutManager = LinearLayoutManager(requireActivity())
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            it.rv.layoutManager = linearLayoutManager
            it.rv.adapter = vehicleAdapter
            // TYPE_NULL stops the system soft keyboard from taking input, so text reaches pswEt
            // only through the on-screen keys and setText.
            it.pswEt.inputType = InputType.TYPE_NULL
            it.keyP.setOnClickListener(this)
            it.keyC.setOnClickListener(this)
            it.keyD.setOnClickListener(this)
            it.keyB.setOnClickListener(this)
            it.keyU.setOnClickListener(this)
            it.key1.setOnClickListener(this)
            it.key2.setOnClickListener(this)
            it.key3.setOnClickListener(this)
            it.key4.setOnClickListener(this)
            it.key5.setOnClickListener(this)
            it.key6.setOnClickListener(this)
            it.key6.setOnClickListener(this)
            it.key7.setOnClickListener(this)
            it.key8.setOnClickListener(this)
            it.key9.setOnClickListener(this)
            it.key0.setOnClickListener(this)
            it.keyA.setOnClickListener(this)

            it.keySmallB.setOnClickListener(this)
            it.keySmallC.setOnClickListener(this)
            it.keyE.setOnClickListener(this)
            it.keyF.setOnClickListener(this)

            // Backspace drops the last character, so "P01" becomes "P0". On empty text nothing
            // happens.
            it.keyDel.setOnClickListener { _ ->
                val word = it.pswEt.text.toString() //取出文本字符串
                if (word.isNotEmpty()) {
                    val word_new = word.substring(0, word.length - 1) //去字符串最后一个字符 先从0开始的哦
                    it.pswEt.setText(word_new) //赋值给edittext文本
                }
            }

            // The tapped entry is passed as a Serializable under "data" along with page_from 3.
            vehicleAdapter?.setOnItemClickListener{ baseQuickAdapter, view, i ->
                val item = baseQuickAdapter.data[i] as DtcBean.data1

                var bundle = Bundle()
                bundle.putSerializable("data", item)
                bundle.putInt("page_from", 3)
                pushScene("s.DTC", bundle)
            }

            // Fires on every text change. Only when isAll is true does it swap the keypad for the
            // retype row and query the server with the entered text.
            it.pswEt.setOnTextChangeListener { content, isAll ->
                if (isAll) {
                    it.llKeybord.visibility = View.GONE
                    it.llRetype.visibility = View.VISIBLE


                    showLoading()
                    scopeNetLife {
                        val type = Get<DtcBean>("/dtcMas/pwd") {
                            param("verifyCode", content)
                        }.await()
                        // A non-200 code or null data leaves the list and the empty hint as they
                        // were, and the keypad stays hidden until llRetype is tapped.
                        if (type.code == 200) {

                            type.data?.let { list ->

                                vehicleAdapter.setList(list)
                                // An empty result shows tvEmpty in place of a blank list, and a
                                // non-empty one hides it again.
                                if (list.isNullOrEmpty()) {
                                    it.tvEmpty.visibility = View.VISIBLE
                                } else {
                                    it.tvEmpty.visibility = View.GONE
                                }
                            }
                        }
                    }.finally {
                        // 不管请求成功与否都手动关闭加载弹窗
                       dismissLoading()
                    }




                }
            }

            it.llRetype.setOnClickListener { _ ->
                retype(it)
            }
        }


    }

    /**
     * Returns the scene to its starting state: empty input, no results, no empty hint, keypad
     * shown and retype row hidden.
     */
    internal fun retype(binding: LayoutDtcLibBinding){
        binding.pswEt.setText("")
        vehicleAdapter.setList(null)
        binding.tvEmpty.visibility = View.GONE
        binding.llKeybord.visibility = View.VISIBLE
        binding.llRetype.visibility = View.GONE
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_dtc_lib)
    }

    override fun initViewModel() {

    }
    /**
     * Maps each keypad button id to the character it appends. key_small_b and key_small_c append
     * the same "B" and "C" as key_b and key_c. A null or unmatched view does nothing.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){

            R.id.key_p,
                ->{
                setText("P")
            }
            R.id.key_c,
            ->{
                setText("C")
            }
            R.id.key_b,
                ->{
                setText("B")
            }

            R.id.key_u,
            ->{
                setText("U")
            }
            R.id.key_1,
                ->{
                setText("1")
            }

            R.id.key_2,
            ->{
                setText("2")
            }
            R.id.key_3,
                ->{
                setText("3")
            }

            R.id.key_4,
            ->{
                setText("4")
            }
            R.id.key_5,
            ->{
                setText("5")
            }

            R.id.key_6,
            ->{
                setText("6")
            }
            R.id.key_7,
            ->{
                setText("7")
            }

            R.id.key_8,
            ->{
                setText("8")
            }

            R.id.key_9,
            ->{
                setText("9")
            }

            R.id.key_0,
            ->{
                setText("0")
            }

            R.id.key_a,
            ->{
                setText("A")
            }

            R.id.key_small_b,
            ->{
                setText("B")
            }

            R.id.key_small_c,
            ->{
                setText("C")
            }

            R.id.key_d,
            ->{
                setText("D")
            }

            R.id.key_e,
            ->{
                setText("E")
            }

            R.id.key_f,
            ->{
                setText("F")
            }
        }
    }

    /**
     * Appends only while the text is shorter than five characters, so "P012" becomes "P0123" and
     * any further key press is ignored. The cursor is then moved to the end of the text.
     */
    fun setText(str:String){
        binding?.let {
            val word = it.pswEt.text.toString()
            if (word.length < 5) {
                it.pswEt.setText(word+str)
                it.pswEt.setSelection(it.pswEt.text.toString().length)
            }
        }
    }
}
