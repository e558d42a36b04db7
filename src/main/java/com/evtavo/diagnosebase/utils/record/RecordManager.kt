/*
 * Reads a recorded data-stream file on a background thread through the JNI reader and reports the
 * result to a ReadRecordCallback. readFile rejects files of 1 MiB or more, then opens the file and
 * reads the group's column names and units. When the stream tag is set, it also reads per-column
 * ranges and types. It then builds one list of BasicDataStreamBean per row, plus one menu entry
 * per column. Every outcome, including exceptions, reaches the caller only through the callback,
 * which runs on the worker thread.
 */
package com.evtavo.diagnosebase.utils.record

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean
import com.cnlaunch.mycar.jni.JniX431FileTest
import com.cnlaunch.mycar.jni.RANGE_STRING
import com.cnlaunch.mycar.jni.X431Integer
import java.io.File

object RecordManager {
    private const val TAG = "JniX431FileUtils"

    /**
     * Holds the most recently started worker; each readFile call overwrites it without stopping an
     * earlier thread.
     */
    private var readThread: Thread? = null


    fun readFile(path: String, callback: ReadRecordCallback) {
        readThread = Thread(Runnable {
            try {
                val length = FileUtils.getLength(File(path))
                // 1048576 bytes is 1 MiB, so a 1,048,575-byte file passes and a 1,048,576-byte
                // file is rejected before any native call is made.
                if (length >= 1048576) {
                    callback.readError(RecordError.RECORD_FILE_TOO_LARGE)
                    return@Runnable
                }
                var count = 0
                val jniX431FileTest = JniX431FileTest()
                // Native handle that must be passed to openFile and later to readEndCloseFile.
                val jniX431RecordFile: Long = jniX431FileTest.init()

                val streamInfo = X431Integer(0) //是否为数据流
                var dsTypes: IntArray? = null //数据流类型
                var dsRanges = ArrayList<RANGE_STRING>() //数据流范围
                val listData = ArrayList<BasicSelectMenuBean>()  //数据流列表
                val dataList = ArrayList<Any>() //每次收到的数据list
                val dataSteam = jniX431FileTest.openFile(path, jniX431RecordFile)
                // A zero handle from openFile is reported as a damaged file, and no close call is
                // made on this path.
                if (dataSteam != 0L) {
                    val dsGroupId = jniX431FileTest.readGroupId(dataSteam) // 读取数据组id
                    val itemCount = jniX431FileTest.readGroupItemCount(dsGroupId) //读取数据项数目
                    val colCount = jniX431FileTest.readGroupItemColCount(dsGroupId) //读取数据组的列数
                    val dsNames = jniX431FileTest.readDsNames(dsGroupId, colCount) //读取数据流的Name
                    val dsUnits = jniX431FileTest.readDsunitstrs(dsGroupId, colCount) //读取数据流的单位
                    val ptCount =
                        jniX431FileTest.readDsDataFirstItemCount(dsGroupId) //读取第一个数据项个数
                    // Ranges and types are read only when readTag succeeds and sets streamInfo to
                    // 1; otherwise the callback receives a null dsTypes and an empty dsRanges.
                    if (jniX431FileTest.readTag(dataSteam, streamInfo) && 1 == streamInfo.mValue) {
                        dsRanges = jniX431FileTest.readDSRange(dsGroupId, colCount)
                        dsTypes = jniX431FileTest.readDSType(dsGroupId, colCount)
                        if (null == dsTypes) {
                            ToastUtils.showShort("Get datastrem type failed!")
                        }
                    }
                    // With ptCount 0 no rows are read and count stays 0; otherwise count is
                    // itemCount times colCount, e.g. 10 items by 4 columns gives 40, however many
                    // rows are actually added.
                    if (0L != ptCount) {
                        count = itemCount * colCount
                        run {
                            //读取一行数据
                            val dsFirstRow = jniX431FileTest.readDsDataFirstItemData(
                                dsGroupId,
                                colCount,
                                ptCount
                            )
                            val bottomData: ArrayList<BasicDataStreamBean> = ArrayList()
                            // Indexes dsUnits and dsFirstRow by the positions of dsNames, so they
                            // must be at least as long; each column also gets an unchecked menu
                            // entry numbered by its index.
                            for (j in dsNames.indices) {
                                val bean = BasicDataStreamBean()
                                bean.setTitle(dsNames[j] ?: "")
                                bean.unit = dsUnits[j] ?: ""
                                bean.value = dsFirstRow[j] ?: ""
                                bean.doConversion()
                                bottomData.add(bean)
                                //添加列表名字
                                val basicSelectMenuBean = BasicSelectMenuBean()
                                basicSelectMenuBean.setCheck(false)
                                basicSelectMenuBean.setNum(j)
                                basicSelectMenuBean.setTitle(dsNames[j])
                                listData.add(basicSelectMenuBean)
                            }
                            dataList.add(bottomData)
                            // Reads itemCount further rows after the first, so dataList holds at
                            // most itemCount + 1 rows; rows that come back empty are skipped.
                            for (j in 0 until itemCount) {
                                val dsNextRow = jniX431FileTest.readDsDataNextItemData(
                                    dsGroupId,
                                    colCount,
                                    ptCount
                                )
                                if (dsNextRow.isNotEmpty()) {
                                    val rowData: ArrayList<BasicDataStreamBean> = ArrayList()
                                    // Loops over the length of the returned row and indexes
                                    // dsNames and dsUnits by the same position.
                                    for (i in dsNextRow.indices) {
                                        val bean = BasicDataStreamBean()
                                        bean.setTitle(dsNames[i] ?: "")
                                        bean.unit = dsUnits[i] ?: ""
                                        bean.value = dsNextRow[i] ?: ""
                                        bean.doConversion()
                                        rowData.add(bean)
                                    }
                                    dataList.add(rowData)
                                }
                            }
                        }
                    }
                    // The file is closed only after parsing completes; an exception thrown earlier
                    // skips this close.
                    jniX431FileTest.readEndCloseFile(dataSteam, jniX431RecordFile)
                    callback.readFinish(
                        count,
                        streamInfo,
                        dsTypes,
                        dsRanges,
                        listData,
                        dataList
                    )
                } else {
                    callback.readError(RecordError.RECORD_FILE_DAMAGE)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // The exception text, or an empty string when it has none, is stored on OTHER
                // before it is passed to the callback.
                val recordError = RecordError.OTHER
                recordError.setMessage(e.message ?: "")
                callback.readError(recordError)
            }
        })
        // readFile returns as soon as the thread starts; results arrive later through the
        // callback.
        readThread!!.start()
    }

}
