/*
 * Collects a birth date within a flow that carries email and verifiable_code forward. Both values
 * arrive in the arguments and are passed on to ChooseJobScene together with the chosen date.
 * Tapping the row or the field opens a wheel date picker, which writes the date into etBrithday as
 * year-month-day. Next accepts the date only when the field is non-empty and isOlderThan13 holds.
 * The scene hides the standard toolbar and relies on its own back button.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutChooseBrithdayBinding
import com.belrelix.dollarfix.df51.mine.dialog.WheelDialogEx
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import java.util.Calendar

class ChooseBrithdayScene : MvvmScene<LayoutChooseBrithdayBinding>() {

    /**
     * Both default to an empty string when the argument is missing, and they are only forwarded,
     * never checked here.
     */
    private var email = ""
    private var code = ""

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_choose_brithday)
    }

    override fun initViewModel() {
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        email = bundle.getString("email", "")
        code = bundle.getString("verifiable_code", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { mBinding ->
            mBinding.llEmail.setOnClickListener {
                chooseYear(mBinding.etBrithday)
            }
            mBinding.etBrithday.setOnClickListener {
                chooseYear(mBinding.etBrithday)
            }
            mBinding.btnNext.setOnClickListener {
                val string = mBinding.etBrithday.text.toString()
                if (!TextUtils.isEmpty(string)) {
                    if (isOlderThan13(string)) {
                        val bundle = Bundle()
                        bundle.putString("email", email)
                        bundle.putString("brithday", mBinding.etBrithday.text.toString())
                        bundle.putString("verifiable_code", code)
                        pushScene(ChooseJobScene::class.java, bundle)
                    } else {
                        // An age of 13 or less keeps the user on this scene. The dialog has no
                        // cancel button, and its OK button only dismisses it.
                        showXpopup(
                            CenterCustomDialog(requireActivity())
                                .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                .setMsg(com.evtavo.baseres.R.string.choose_brithday_tips)
                                .setCancelVisible(false).setOnActionListener(object :
                                    OnActionListener {
                                    override fun onOk(v: BasePopupView) {
                                        v.dismiss()
                                    }
                                }),
                            false
                        )
                    }
                } else {
                    ToastUtils.showShort(com.evtavo.baseres.R.string.birthday_empty)
                }
            }
            mBinding.ivBack.setOnClickListener {
                onToolbarBack()
            }
        }
    }

    private fun chooseYear(tvDate: TextView) {
        // Writes the picked date back into the field as "year-month-day"
        val yearWheelDialog = WheelDialogEx(
            tvDate.text.toString(),
            requireActivity()
        ) { year, month, day ->
            tvDate.text = "$year-$month-$day"
        }
        showXpopup(yearWheelDialog)
    }

    fun isOlderThan13(birthDateString: String): Boolean {
        // 解析传入的日期字符串，格式假定为 "YYYY-MM-DD"
        val parts = birthDateString.split("-")
        // Any string without exactly three dash-separated parts throws IllegalArgumentException
        // out of the click listener, and a part that is not a number makes toInt throw
        // NumberFormatException.
        if (parts.size != 3) {
            throw IllegalArgumentException("Invalid date format")
        }

        val birthYear = parts[0].toInt()
        val birthMonth = parts[1].toInt() - 1 // Calendar 的月份是从0开始的
        val birthDay = parts[2].toInt()

        val today = Calendar.getInstance() // 获取当前日期
        val birthDate = Calendar.getInstance() // 创建一个Calendar实例
        // Only the year, month and day are set, so the time of day stays at now. Because Calendar
        // is lenient by default, an out-of-range day such as 32 rolls into the next month.
        birthDate.set(birthYear, birthMonth, birthDay) // 设置传入的出生日期

        var age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR) // 初步计算年龄

        // 检查今年的生日是否已经过去，如果没有，则年龄减一
        if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
            age--
        }

        // The comparison is strict, so someone who has just turned 13 gets false, and 14 is the
        // youngest accepted age.
        return age > 13 // 判断年龄是否大于13岁
    }

    /**
     * With no toolbar shown, ivBack calls onToolbarBack to navigate back.
     */
    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

}
