/*
 * Handles a publish-type choice by logging a click for posts or articles and pushing the matching
 * publish or drafts scene. It then removes the web scene after a short delay.
 */
package com.evtavo.baisc.x5web

import com.drake.net.utils.scopeLife
import com.evtavo.baisc.ui.pop.PublishTypeDialog
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.bytedance.scene.ktx.requireNavigationScene
import kotlinx.coroutines.delay

//发帖/发动态
internal class PublishDynamicCallback(private val scene: X5WebScene) : (Int) -> Unit {
	override fun invoke(type: Int) {
		if (type == PublishTypeDialog.PUBLISH_TYPE_POST) {
			//发动态
			val data_json = StatisticsUtils.getInstance().getDataJsonBaseParams()
			// The same dynamic_interaction event is tagged "0" for this type and "1" for articles.
			data_json.put("dynamics_post_type", "0")
			StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", data_json, StatisticsState.CLICK_TYPE)

			scene.pushScene("b.bbs_publish")
		} else if (type == PublishTypeDialog.PUBLISH_TYPE_ARTICLE) {
			//发帖
			val data_json = StatisticsUtils.getInstance().getDataJsonBaseParams()
			data_json.put("dynamics_post_type", "1")
			StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", data_json, StatisticsState.CLICK_TYPE)

			scene.pushScene("b.bbs_publish_rich_editor")
		} else {
			//从草稿继续编辑
			scene.pushScene("b.bbs_drafts")
		}
		// Removal is delayed and runs after the push, so the new page is on the stack first; any
		// unknown type opens drafts.
		scene.scopeLife {
			delay(200)
			scene.requireNavigationScene().remove(scene)
		}
	}
}
