package com.evtavo.thinkim

import android.app.Application
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.im.ChatListener
import com.evtavo.thinkim.im.NotificationListener
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ThinkClient.getInstance().init(this)
        ThinkClient.getInstance().addChatListener(ChatListener())
        ThinkClient.getInstance().setNotificationListener(NotificationListener())

        //设置全局的刷新头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(true)
            MaterialHeader(context).setColorSchemeResources(R.color.main_color, R.color.main_color, R.color.main_color)
        }

        //设置全局的加载更多
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).setTextSizeTitle(12f)
        }

        RecordManager.getInstance().init(this, true)
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3)
    }
}
