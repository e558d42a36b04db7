package com.belrelix.dollarfix.df51.home.scene

/** At the end of a round of reads, on the main thread: the combined graph draws its samples anew. */
class RefreshEndCallback(private val scene: OBDCombineGraphScene) : () -> Unit {
    override fun invoke() {
        scene.mTimes++
        scene.graphManager.updateDataStream(scene.mTotalDataList, scene.mTimes)
    }
}
