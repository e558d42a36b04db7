/*
 * Shows one community's summary: its icon, name, brief, post and member counts and creator, plus
 * one button that edits, joins or leaves it. newInstance stores the id in the arguments, initData
 * sends a QueryCommunitInfo for that id through the scene-scoped CommunalMessenger, and
 * initEvent's output handler reacts to each reply by its type. The CommunalDetailBean reply fills
 * the views and stores the community in `record`. The JoinData and SecedeData replies then change
 * that stored record and the button, so they rely on the detail reply having set it first.
 */
package com.example.home_bbs_module

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.example.home_bbs_module.bean.CommunalDetailBean
import com.example.home_bbs_module.bean.JoinData
import com.example.home_bbs_module.bean.RecordDetail
import com.example.home_bbs_module.bean.SecedeData
import com.example.home_bbs_module.message.JoinCommunity
import com.example.home_bbs_module.message.QueryCommunitInfo
import com.example.home_bbs_module.message.SecedeCommunity
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutCommunitySynopsisBinding
import com.evtavo.baseres.R as ResR

class CommunitySynopsisScene : MvvmScene<LayoutCommunitySynopsisBinding>() {

    private lateinit var communalMessenger: CommunalMessenger

    override fun initViewModel() {
        // initData and initEvent both send through and listen on this instance, and it is
        // lateinit, so they have to run after this assignment.
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_community_synopsis)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = resources.getString(ResR.string.community_synopsis)
    }

    override fun initData() {
        super.initData()
        showLoading()
        // The query carries a list holding one id. If the scene was built without arguments, the
        // `!!` throws here. If it was built with a bundle lacking "id", getInt yields 0 and that
        // is what gets queried.
        communalMessenger.input(
            QueryCommunitInfo(
                arrayListOf(arguments?.getInt("id")!!)
            )
        )
    }

    override fun initEvent() {
        super.initEvent()
        communalMessenger.output(this) { message ->
            when (message) {
                is CommunalDetailBean -> {
                    // Only the first record is shown, and an empty records list throws here. The
                    // stored record is what the join button's handler and the later JoinData and
                    // SecedeData replies read and change.
                    record = message.records[0]
                    // When binding is null, every view update below is skipped, but hideLoading
                    // after this block still runs.
                    binding?.let { mBinding ->
                        Glide.with(requireSceneContext())
                            .load(record.iconUrl)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(mBinding.ivManagerIcon)
                        mBinding.tvManagerName.text = record.name
                        mBinding.tvInfomation.text = record.brief
                        // Builds one line of the form "<posts label> <converted newsTotal>
                        // <members label> <converted userTotal>", with both counts passed through
                        // NumberUtils.amountConversion.
                        mBinding.tvFollower.text =
                            "${resources.getString(ResR.string.posts)} ${
                                NumberUtils.amountConversion(record.newsTotal)
                            } ${resources.getString(ResR.string.members)} ${
                                NumberUtils.amountConversion(record.userTotal)
                            }"
                        mBinding.tvCreateName.text = record.createName
                        Glide.with(requireSceneContext())
                            .load(record.avatar)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(mBinding.ivCreateIcon)
                        // The creator of the community gets the edit entry instead of join/leave
                        if (record.createId.toString() == SPUtils.getInstance().getString("user_id")) {
                            // Here the signed-in user created this community, so the button shows
                            // the manager text. The join and leave styling is not applied in this
                            // case.
                            mBinding.tvJoin.text =
                                getString(ResR.string.mine_community_manager)
                            mBinding.tvJoin.setOnClickListener {
                                // Opens the edit scene with the whole loaded record.
                                pushScene(
                                    CommunityEditScene().newInstance(
                                        record
                                    )
                                )
                            }
                        } else {
                            if (record.join) {
                                mBinding.tvJoin.text = getString(ResR.string.mine_joined)
                                mBinding.tvJoin.setTextColor(Color.BLACK)
                                mBinding.tvJoin.background =
                                    requireSceneContext().getDrawable(R.drawable.shape_dynamic_is_follow)
                            } else {
                                mBinding.tvJoin.text = getString(ResR.string.mine_join)
                                mBinding.tvJoin.setTextColor(Color.BLACK)
                                mBinding.tvJoin.background =
                                    requireSceneContext().getDrawable(R.drawable.shape_dynamic_follow)
                            }
                            // The handler reads record.join when the button is clicked, not when
                            // it is bound. For example, after a JoinData reply sets join to true,
                            // the next click sends SecedeCommunity.
                            mBinding.tvJoin.setOnClickListener {
                                // A user who is not logged in is sent to the "m.Login" scene, and
                                // no join or leave request is sent.
                                if (!checkIsLogin()) {
                                    pushScene("m.Login")
                                } else {
                                    if (record.join) {
                                        communalMessenger.input(SecedeCommunity(record.id))
                                    } else {
                                        communalMessenger.input(JoinCommunity(record.id))
                                    }
                                }
                            }
                        }
                    }
                    // Only this branch hides the loading indicator. The join and leave requests
                    // are sent without showing it.
                    hideLoading()
                }
                is JoinData -> {
                    // The button's text, color and background and the record's join flag change
                    // here. The member count is not touched.
                    record.join = true
                    binding?.tvJoin?.text = getString(ResR.string.mine_joined)
                    binding?.tvJoin?.setTextColor(Color.BLACK)
                    binding?.tvJoin?.background =
                        requireSceneContext().getDrawable(R.drawable.shape_dynamic_is_follow)
                }
                is SecedeData -> {
                    // Works like the JoinData branch but in reverse: it clears the flag and
                    // restores the unjoined text and background, so the next click sends
                    // JoinCommunity.
                    record.join = false
                    binding?.tvJoin?.text = getString(ResR.string.mine_join)
                    binding?.tvJoin?.setTextColor(Color.BLACK)
                    binding?.tvJoin?.background =
                        requireSceneContext().getDrawable(R.drawable.shape_dynamic_follow)
                }
            }
        }
    }

    /**
     * Set only when a CommunalDetailBean reply arrives. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var record: RecordDetail

    companion object {
        /**
         * Puts the community id under the "id" key that initData reads to build its query.
         */
        fun newInstance(id: Int): CommunitySynopsisScene {
            val scene = CommunitySynopsisScene()
            val bundle = Bundle()
            bundle.putInt("id", id)
            scene.arguments = bundle
            return scene
        }
    }
}
