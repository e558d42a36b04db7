package com.belrelix.dollarfix.df51.mine.scene

import com.blankj.utilcode.util.PathUtils
import com.example.home_bbs_module.PublishScene
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config as ComponentConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A post saved as a draft in the publish screen is listed in the drafts and opens again in the publish screen, filled in. */
@RunWith(RobolectricTestRunner::class)
class MineDraftsSceneTest {
    @Before
    fun setUp() {
        MineSceneHost.start()
        // the route names the drafts list opens the publish screens by, as BaseApplication registers them
        Component.init(false, ComponentConfig.with(RuntimeEnvironment.getApplication()).optimizeInit(true).autoRegisterModule(true).build())
        MineSceneHost.register("kim@mail.example", "secret1")
        MineSceneHost.login("kim@mail.example", "secret1")
        // Drafts from an earlier test would sit in the same folder and break the one-element list
        // asserted below.
        File(PathUtils.getExternalAppFilesPath(), "dynamic_draft").deleteRecursively()
    }

    @After
    fun tearDown() = MineSceneHost.stop()

    @Test
    fun aSavedDraftIsListedAndReopens() {
        val activity = MineSceneHost.show(PublishScene::class.java, PublishScene.newInstance(0, "").arguments)
        val publish = MineSceneHost.top(activity) as PublishScene
        publish.binding!!.etTitle.setText("Squeaky belt")
        publish.binding!!.etContent.setText("Only when cold.")
        // MineSceneHost.click fails unless llDraft is shown with a nonzero size, so the publish
        // screen must be laid out here; the draft is stored from the two fields set just above.
        MineSceneHost.click(publish.binding!!.llDraft)

        activity.navigationScene!!.push(MineDraftsScene())
        MineSceneHost.idle()
        val drafts = MineSceneHost.top(activity) as MineDraftsScene
        // The drafts list fills after the scene is pushed, so the test polls until the adapter
        // holds data.
        MineSceneHost.waitFor("the draft") { drafts.adapter.data.isNotEmpty() }
        assertEquals(listOf("Squeaky belt"), drafts.adapter.data.map { it.strTitle })

        // The item listener is invoked directly at position 0, the only draft, rather than tapping
        // a row.
        drafts.adapter.getOnItemClickListener()!!.onItemClick(drafts.adapter, drafts.view!!, 0)
        MineSceneHost.idle()
        val reopened = MineSceneHost.top(activity) as PublishScene
        assertEquals("Squeaky belt", reopened.binding!!.etTitle.text.toString())
        assertEquals("Only when cold.", reopened.binding!!.etContent.text.toString())
    }
}
