package com.example.home_bbs_module

import com.blankj.utilcode.util.PathUtils
import com.example.home_bbs_module.bean.CancelLikeNotifyStateBean
import com.example.home_bbs_module.bean.CancelLikeStateBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.LikeDialogBean
import com.example.home_bbs_module.bean.LikeNotifyStateBean
import com.example.home_bbs_module.bean.LikeStateBean
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.message.CancelLike
import com.example.home_bbs_module.message.ClickLike
import com.example.home_bbs_module.message.DelDynamicStates
import com.example.home_bbs_module.message.PostDynamic
import com.example.home_bbs_module.message.SetDynamicStates
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* What DynamicScene does to its list and to the posts it publishes. */

private const val LIKED = 1
private const val NOT_LIKED = 2

/** Changes the record [id] on the main thread and redraws its row. */
private suspend fun MutableList<DynamicListBean.Record>.update(
    id: Long,
    scene: DynamicScene,
    change: MutableList<DynamicListBean.Record>.(Int) -> Unit
) = withContext(Dispatchers.Main) {
    val index = indexOfFirst { it.id == id }
    if (index >= 0) {
        change(index)
        scene.dynamicAdapter.notifyDataSetChanged()
    }
}

suspend fun MutableList<DynamicListBean.Record>.applyDynamicStates(event: SetDynamicStates, scene: DynamicScene) =
    update(event.id, scene) { this[it].visibleRange = event.states }

suspend fun MutableList<DynamicListBean.Record>.applyRemoveItem(event: DelDynamicStates, scene: DynamicScene) =
    update(event.id, scene) { removeAt(it) }

suspend fun MutableList<DynamicListBean.Record>.applyAddLike(event: LikeStateBean, scene: DynamicScene) =
    update(event.id, scene) { like(this[it], this[it].likedCount + 1) }

suspend fun MutableList<DynamicListBean.Record>.applyNotifyLike(event: LikeNotifyStateBean, scene: DynamicScene) =
    update(event.id, scene) { like(this[it], event.likeCount) }

suspend fun MutableList<DynamicListBean.Record>.applyCancelLike(event: CancelLikeStateBean, scene: DynamicScene) =
    update(event.id, scene) { unlike(this[it]) }

suspend fun MutableList<DynamicListBean.Record>.applyCancelNotifyLike(event: CancelLikeNotifyStateBean, scene: DynamicScene) =
    update(event.id, scene) { unlike(this[it]) }

private fun like(record: DynamicListBean.Record, count: Int) {
    if (record.liked == LIKED) return
    record.liked = LIKED
    record.likedCount = count
}

private fun unlike(record: DynamicListBean.Record) {
    if (record.liked != LIKED) return
    record.liked = NOT_LIKED
    record.likedCount = (record.likedCount - 1).coerceAtLeast(0)
}

/** Likes the post with the score picked in the like dialog; the row shows it at once. */
fun DynamicListBean.Record.likeByDialog(bean: LikeDialogBean, scene: DynamicScene, position: Int) {
    val community = communities.firstOrNull()
    scene.mMessenger.input(
        ClickLike(
            id, id, bean.fraction, position, false,
            communityId = community?.id ?: -1,
            communityCreateId = community?.createId ?: -1,
            createId = createId
        )
    )
    like(this, likedCount + 1)
    scene.dynamicAdapter.notifyDataSetChanged()
}

/** Takes the like back; the row changes when the server has answered (CancelLikeStateBean). */
fun DynamicListBean.Record.cancelLikeByDialog(bean: LikeDialogBean, scene: DynamicScene, position: Int) {
    scene.mMessenger.input(CancelLike(id, false))
}

/** A post made from a draft: the draft file goes. */
fun DynamicListBean.Record.processDraftRecord() {
    File(draftFilePath).takeIf { it.isFile }?.delete()
}

/** Reads the newest draft and keeps the path of its first picture for the drafts entry. */
fun Array<File>?.loadDraftFiles(scene: DynamicScene) {
    val newest = this?.firstOrNull { it.isFile } ?: return
    val draft = runCatching { Gson().fromJson(newest.readText(), SaveCreateDynamicBean::class.java) }.getOrNull()
    scene.draftMediaPath = draft?.mediaFile?.firstOrNull()?.compressPath.orEmpty()
}

private val cacheDirs get() = listOf("/CMVideo", "/CMP").map { File(PathUtils.getExternalAppFilesPath() + it) }

/** Removes the copies of videos and covers made for uploading. */
fun clearCacheMediaFiles() {
    cacheDirs.forEach { it.deleteRecursively() }
}

/**
 * No video compressor is in the build, so a large video is uploaded like a small one: copied to
 * [filePath], given its first frame as cover, and published.
 */
suspend fun LocalMedia.compressVideo(
    filePath: String,
    originDuration: Long,
    scene: DynamicScene,
    dynamicBean: SaveCreateDynamicBean,
    picturePath: String,
    pictureFileName: String
) = withContext(Dispatchers.IO) {
    val file = File(filePath)
    uploadVideoDirect(scene, file.parent.orEmpty(), file.name, dynamicBean, filePath, picturePath, pictureFileName)
}

/** Copies the video to [videoPath]/[videoName], adds its first frame as cover and publishes the post. */
suspend fun LocalMedia.uploadVideoDirect(
    scene: DynamicScene,
    videoPath: String,
    videoName: String,
    dynamicBean: SaveCreateDynamicBean,
    filePath: String,
    picturePath: String,
    pictureFileName: String
) {
    val source = File(compressPath?.takeIf { it.isNotEmpty() } ?: realPath ?: path ?: "")
    if (source.isFile) {
        File(videoPath).mkdirs()
        source.copyTo(File(videoPath, videoName), overwrite = true)
        compressPath = filePath
    }
    scene.getFirstFrameAndSavePic(dynamicBean, picturePath, pictureFileName)
    withContext(Dispatchers.Main) { scene.publishMessenger.input(PostDynamic(dynamicBean)) }
}
