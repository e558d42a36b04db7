/*
 * Presents one medal record in a bottom sheet and picks its look by whether the user's reputations
 * reach the record's reputationMin: the colored icon when reached, the black icon and a go-get-it
 * button otherwise. The button text set in onCreate later decides which code goes to callback, so
 * the text and the click check must change together. Progress text and a taller sheet appear only
 * for the user's own unreached medal, and getPopupHeight repeats that same condition.
 */
package com.belrelix.dollarfix.df51.mine.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.AllMedalBean
import com.belrelix.dollarfix.df51.mine.bean.MedalRecord
import com.belrelix.dollarfix.df51.mine.bean.UserPointsBean
import com.belrelix.dollarfix.df51.mine.databinding.DialogMedalsBinding
import com.lxj.xpopup.core.BottomPopupView

class MedalsDialog(context: Context, var data: MedalRecord, var isMySelf: Boolean,var userPoint: UserPointsBean, val callback: (Int) -> Unit) :
    BottomPopupView(context) {

    private var userMedal: AllMedalBean? = null
    private lateinit var vb : DialogMedalsBinding
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_medals
    }

    override fun onCreate() {
        super.onCreate()
        vb = DialogMedalsBinding.bind(popupImplView)

        vb.ivClose.setOnClickListener {
            this.dismiss()
        }

        // Reaching the minimum counts as earned: with reputations 100 and reputationMin 100, this
        // branch runs and the colored icon is shown.
        if (userPoint.reputations >= data.reputationMin) {
            Glide.with(context)
                .load(data.iconUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(vb.ivDialogIcon)


            if (isMySelf) {
                vb.giveAwardNext.text = context.getString(com.evtavo.baseres.R.string.mine_share)
            } else {
                vb.llAward.visibility = View.GONE
            }
        }else {
            Glide.with(context)
                .load(data.blackUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(vb.ivDialogIcon)

            vb.giveAwardNext.text = context.getString(com.evtavo.baseres.R.string.mine_go_get_it)
        }


        vb.giveAwardNext.setOnClickListener {
            // The result code comes from the displayed text: 1 when it reads the share string, 0
            // for anything else, including the go-get-it text.
            if (vb.giveAwardNext.text == context.getString(com.evtavo.baseres.R.string.mine_share)) {
                callback.invoke(1)
            } else {
                callback.invoke(0)
            }
            this.dismiss()

        }
        if (isMySelf && userPoint.reputations < data.reputationMin) {
            // Dividing by a Double keeps the fraction: 30 of 120 gives 0.25, and times 100 gives
            // 25. This branch runs only below the minimum, so with a positive reputationMin the
            // value stays under 100.
            vb.horizontalProgress.progress = ((userPoint.reputations / data.reputationMin.toDouble())*100).toInt()
            vb.tvProgress.text = "${context.resources.getString(com.evtavo.baseres.R.string.quantum)} ${userPoint.reputations}/${data.reputationMin}"
        }else {
            vb.horizontalProgress.visibility = View.GONE
            vb.tvProgress.visibility = View.GONE
        }

        vb.tvRemake.setText(data.remark.toString())
        vb.tvMedalsName.setText(data.levelName)
        vb.tvMedalsInfo.setText(data.description.toString())

    }

    override fun getPopupHeight(): Int {
        // Uses the same condition as the progress branch in onCreate, so the extra room holds the
        // progress bar. On a 2000-pixel screen that is 1500 instead of 1300.
        return if (isMySelf && userPoint.reputations < data.reputationMin) {
            (0.75*ScreenUtils.getScreenHeight()).toInt()
        }else {
            (0.65*ScreenUtils.getScreenHeight()).toInt()
        }
    }

    fun setMedalsData(data: AllMedalBean) {
        userMedal = data
    }
}
