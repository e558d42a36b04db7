package com.evtavo.thinkim

import android.app.Application
import android.util.Log
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.bean.UpdateUserBean
import com.evtavo.thinkim.core.im.chat.ThinkOptions
import com.evtavo.thinkim.im.ChatListener
import com.evtavo.thinkim.im.NotificationListener
import com.evtavo.thinkim.utils.MessageCenterHelper
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig

class ThinkIM {
    companion object {
        private lateinit var mContext: Application
        fun init(app: Application, imChannel: Int) {
            mContext = app
            val options = ThinkOptions()
            options.setOversea(true)
                .setChannel(imChannel)
                .setThemes(arrayOf(MessageCenterHelper.SYSTEM_MESSAGE, "FOR_TEST"))
                .setLogEnable(true)
                .setDebug(true)
            ThinkClient.getInstance().setSettingsProvider(ThinkSettingProviderImpl())
            ThinkClient.getInstance().init(app, options)
            ThinkClient.getInstance().addChatListener(ChatListener())
            ThinkClient.getInstance().setNotificationListener(NotificationListener())
            RecordManager.getInstance().init(app, true)
            RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3)
            Log.e("ImTrace", "------------------------------im init-----------------------------")
            //设置全局的刷新头部
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setEnableHeaderTranslationContent(true)
                MaterialHeader(context).setColorSchemeResources(R.color.main_color, R.color.main_color, R.color.main_color)
            }
            //设置全局的加载更多
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).setTextSizeTitle(12f)
            }
        }

        fun init(app: Application) {
            init(app, 16)
        }

        fun getInstance(): Application {
            return mContext
        }

        fun updateLanguageOptions() {
            var name = getInstance().resources.getString(R.string.service_for_you)
            ThinkOptions.StringConfig.setServiceTip(name)
            name = getInstance().resources.getString(R.string.service_name)
            ThinkOptions.StringConfig.setServiceName(name)
            name = getInstance().resources.getString(R.string.service_close)
            ThinkOptions.StringConfig.setServiceClose(name)
            name = getInstance().resources.getString(R.string.sender_recall_tip)
            ThinkOptions.StringConfig.setSenderRecallTip(name)
            name = getInstance().resources.getString(R.string.receiver_recall_tip)
            ThinkOptions.StringConfig.setReceiverRecallTip(name)
            name = getInstance().resources.getString(R.string.chat_type_file)
            ThinkOptions.StringConfig.setFileChatType(name)
            name = getInstance().resources.getString(R.string.chat_type_image)
            ThinkOptions.StringConfig.setImageChatType(name)
            name = getInstance().resources.getString(R.string.chat_type_video)
            ThinkOptions.StringConfig.setVideoChatType(name)
            name = getInstance().resources.getString(R.string.chat_type_voice)
            ThinkOptions.StringConfig.setVoiceChatType(name)
            Log.e(
                "ImTrace",
                "im name " + getInstance().resources.getString(R.string.chat_type_file)
            )
        }

        fun updateUserInfo(updateUserBean: UpdateUserBean) {
            ThinkClient.getInstance().getChatManager().sendUpdateUserMessage(updateUserBean)
        }

        fun checkLogin(uid: String, name: String) {
        }
    }
}
