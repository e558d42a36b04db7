/*
 * Finds diagnostic log files on disk and reads a short summary of each into a DiagnoseLogFileInfo.
 * The listing functions collect .dat files, pass each one to analysisFile, drop the files it
 * returns null for, and sort the rest newest first by createDate. getDiagnoseLogFileList also
 * renames .tmp files to .dat before parsing them. analysisFile checks a six-byte header, reads a
 * length-prefixed body through DiagnoseLogUtil.SafeMatrix.decryptionContent, and takes the date,
 * software name and serial number from it. readDiagnoseLogTailInfo then fills make, model, year
 * and VIN from a block at the end of the file, but only for body version 2.1.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.api.diagnose.bean.DiagnoseLogFileInfo

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.util.Locale
import java.util.Vector

object DiagnoseLogInfoSearchUtil {

    /**
     * @return返回全部日志文件的信息
     */
    fun getAllDiagnoseLogFileList(): Vector<DiagnoseLogFileInfo>? {
        var diagnoseLogFileInfoVector: Vector<DiagnoseLogFileInfo>? = null
        // The two typed lists are joined with the diagnose-log files first. Each part is sorted
        // newest first on its own, so the combined vector is not sorted as a whole.
        diagnoseLogFileInfoVector = getDiagnoseLogFileList(LogType.TYPE_DIAGNOSE_LOG)
        if (diagnoseLogFileInfoVector != null) {
            diagnoseLogFileInfoVector.addAll(
                getDiagnoseLogFileList(
                    LogType.TYPE_DND_DIAGNOSE_LOG
                )
            )
        } else {
            diagnoseLogFileInfoVector = getDiagnoseLogFileList(
                LogType.TYPE_DND_DIAGNOSE_LOG
            )
        }
        return diagnoseLogFileInfoVector
    }

    /**
     * The diagnostic log files at [path] (a log file or a folder of them), of [logType] (0: any),
     * newest first.
     */
    fun getDiagnoseLogFile(path: String?, logType: Int): Vector<DiagnoseLogFileInfo> {
        val found = Vector<DiagnoseLogFileInfo>()
        // A null path gives an empty vector. A path to a single file goes through the same filter
        // as a folder entry, so its name must contain .dat.
        val file = File(path ?: return found)
        // listFiles returns null for a folder it cannot read, and that becomes an empty list.
        // Subfolders are not searched.
        val files = if (file.isDirectory) file.listFiles()?.toList().orEmpty() else listOf(file)
        files.filter { it.isFile && it.name.contains(".dat") }.mapNotNullTo(found) { analysisFile(it) }
        // This sorts by descending createDate. Kotlin's sortWith on a list is stable, so files
        // with equal dates keep the order the listing gave them.
        found.sortWith { o1, o2 -> o2.createDate.compareTo(o1.createDate) }
        return found
    }

    /**
     * Offers [files] of the diagnosis ([quick]: asked for from the diagnosis) for sending: the
     * feedback screen opens, where the user picks the logs and sends them.
     */
    fun toSendDiagnosticLog(
        scene: com.bytedance.scene.Scene, files: List<DiagnoseLogFileInfo>, quick: Boolean,
        serialNo: String?, softPackageId: String?, softVersion: String?,
    ) {
        com.belrelix.dollarfix.basic.event.GoAnySceneEvent("m.FEEDBACK").post()
    }

    /**
     * @param logType 需要查询的日志类型
     * @return 返回对应类型的日志文件信息。
     */
    fun getDiagnoseLogFileList(logType: LogType): Vector<DiagnoseLogFileInfo> {
        var diagnoseLogFileInfo: DiagnoseLogFileInfo? = null
        val diagnoseLogFileInfoVector =
            Vector<DiagnoseLogFileInfo>()
        // The folder comes from PathUtils.getLogsPath for this type. When that path is empty, or
        // is not a directory, the result is an empty vector.
        val baseDir = PathUtils.getLogsPath(logType, 0, 0)
        if (baseDir.isNotEmpty()) {
            val diagnoseLogDir = File(baseDir)
            if (!diagnoseLogDir.isDirectory) {
                return diagnoseLogFileInfoVector
            }
            val files = diagnoseLogDir.listFiles()
            if (files != null) {
                for (diagnoseLogFile in files) {
                    if (!diagnoseLogFile.isDirectory) {
                        // Names are matched with contains rather than by extension, so a name such
                        // as a.dat.bak also passes.
                        if (diagnoseLogFile.name.contains(".dat") ||
                            diagnoseLogFile.name.contains(".tmp")
                        ) {
                            var finalFile = diagnoseLogFile
                            // .tmp 文件先改名为 .dat
                            if (diagnoseLogFile.name.contains(".tmp")) {
                                // The rename happens before parsing, so a .tmp file becomes .dat
                                // on disk even if analysisFile rejects it. String.replace changes
                                // every .tmp in the full path, including one inside a folder name.
                                // If no file exists at the new path afterwards, analysisFile
                                // catches the FileNotFoundException and the entry is left out.
                                val newFullFilePath =
                                    diagnoseLogFile.path.replace(
                                        ".tmp",
                                        ".dat"
                                    )
                                FileUtils.rename(diagnoseLogFile.path, newFullFilePath)
                                finalFile = File(newFullFilePath)
                            }
                            diagnoseLogFileInfo =
                                analysisFile(finalFile)
                            if (diagnoseLogFileInfo != null) {
                                diagnoseLogFileInfoVector.add(diagnoseLogFileInfo)
                            }
                        }
                    }
                }
            }
        }

        // This is the same newest-first order as getDiagnoseLogFile, written as an explicit
        // three-way comparison.
        diagnoseLogFileInfoVector.sortWith { o1: DiagnoseLogFileInfo, o2: DiagnoseLogFileInfo ->
            if (o1.createDate > o2.createDate) -1 else if (o1.createDate == o2.createDate) 0 else 1
        }
        return diagnoseLogFileInfoVector
    }

    /**
     * Returns null on a header mismatch or on an IOException while reading. Other exceptions
     * propagate to the caller, such as an out-of-range index when a length field points past the
     * body.
     */
    fun analysisFile(file: File): DiagnoseLogFileInfo? {
        var diagnoseLogFileInfo: DiagnoseLogFileInfo
        val buffer = ByteArray(6)
        var dataInputStream: DataInputStream? = null // ✅ 初始化为 null
        try {
            dataInputStream = DataInputStream(FileInputStream(file))
            // The first six bytes must equal logsHeader. A shorter file leaves zeros in the rest
            // of buffer, so the check fails.
            dataInputStream.read(buffer)
            val logsHeader: ByteArray = byteArrayOf(76, 65, 85, 78, 67, 72)
            if (buffer.contentEquals(logsHeader)) {
                val decryptionBuffer = ByteArray(4096)
                var resultBuffer = ByteArray(4096)
                val sizeBuffer = ByteArray(4)
                dataInputStream!!.read(sizeBuffer)
                // Four bytes after the header, read with DiagnoseLogUtil.byteToInt, give how many
                // body bytes to pass through decryptionContent.
                val decryptionContentLength = DiagnoseLogUtil.byteToInt(sizeBuffer)
                // A body of up to 4096 bytes is handled in one read. For example, a length of 300
                // reads 300 bytes, and parsing then works on the 4096-byte resultBuffer.
                if (decryptionContentLength <= 4096) {
                    dataInputStream!!.read(decryptionBuffer, 0, decryptionContentLength)
                    DiagnoseLogUtil.SafeMatrix.decryptionContent(
                        decryptionBuffer,
                        resultBuffer,
                        decryptionContentLength
                    )
                } else {
                    // A longer body is processed in 4096-byte chunks, each copied into
                    // fullResultBuffer at i * 4096. For example, a length of 10000 reads 4096,
                    // then 4096, then a capped read of 1808; that last read ends the loop and is
                    // written from offset 8192. A length of 8192 ends with a zero-length read, so
                    // nothing is left over.
                    val fullResultBuffer = ByteArray(decryptionContentLength)
                    var mLen = dataInputStream!!.read(decryptionBuffer)
                    var i = 0
                    while (mLen == 4096) {
                        DiagnoseLogUtil.SafeMatrix.decryptionContent(decryptionBuffer, resultBuffer, 4096)
                        for (j in 0..4095) {
                            fullResultBuffer[(i * 4096) + j] = resultBuffer[j]
                        }
                        // Each later read is capped at the bytes still left of the declared length,
                        // at most 4096. A chunk only continues the loop when exactly 4096 bytes
                        // arrive, so a short read ends the loop.
                        mLen = dataInputStream!!.read(decryptionBuffer, 0, minOf(4096, decryptionContentLength - (i + 1) * 4096))
                        ++i
                    }
                    if (mLen > 0 && mLen < 4096) {
                        val decryptedLength =
                            DiagnoseLogUtil.SafeMatrix.decryptionContent(decryptionBuffer, resultBuffer, mLen)
                        for (j in 0..<decryptedLength) {
                            fullResultBuffer[(i * 4096) + j] = resultBuffer[j]
                        }
                    }
                    resultBuffer = fullResultBuffer
                }
                diagnoseLogFileInfo = DiagnoseLogFileInfo()
                diagnoseLogFileInfo.filename = file.name
                diagnoseLogFileInfo.fullFilePath = file.absolutePath
                // Body bytes 0 and 1 are version numbers, used only to choose tail parsing. Bytes
                // 2 to 9 are the creation date, read with DiagnoseLogUtil.byteToLong.
                val versionMajor = resultBuffer[0]
                val versionMinor = resultBuffer[1]
                val newResultBuffer = resultBuffer.copyOfRange(2, 10) // 提取日期部分
                diagnoseLogFileInfo.createDate = DiagnoseLogUtil.byteToLong(newResultBuffer)

                // 提取软件名
                var offset = 10
                // Each field is prefixed by a two-byte big-endian unsigned length. Masking with
                // 0xFF keeps bytes above 127 from turning negative; for example, 0x01 0x02 gives
                // 258.
                val softwareNameLength =
                    (resultBuffer[offset++].toInt() and 0xFF) * 256 +
                            (resultBuffer[offset++].toInt() and 0xFF)
                diagnoseLogFileInfo.vehicleSoftname = String(
                    resultBuffer.copyOfRange(offset, offset + softwareNameLength),
                    Charset.forName("utf-8")
                ).uppercase(Locale.getDefault())
                offset += softwareNameLength

                // 保留字段（跳过）
                val reservedLength =
                    (resultBuffer[offset++].toInt() and 0xFF) * 256 +
                            (resultBuffer[offset++].toInt() and 0xFF)
                // Two reserved fields follow the software name and are skipped using only their
                // lengths.
                offset += reservedLength

                // 保留字段（跳过）
                val secondReservedLength =
                    (resultBuffer[offset++].toInt() and 0xFF) * 256 +
                            (resultBuffer[offset++].toInt() and 0xFF)
                offset += secondReservedLength

                // 提取设备序列号
                val serialNumberLength =
                    (resultBuffer[offset++].toInt() and 0xFF) * 256 +
                            (resultBuffer[offset++].toInt() and 0xFF)
                // Like the software name, the serial number is decoded as UTF-8 and upper-cased
                // with the default locale.
                diagnoseLogFileInfo.deviceSN = String(
                    resultBuffer.copyOfRange(offset, offset + serialNumberLength),
                    Charset.forName("utf-8")
                ).uppercase(Locale.getDefault())

                // The header stream is closed here, and readDiagnoseLogTailInfo opens the file
                // again with its own RandomAccessFile.
                dataInputStream.close()
                // A tail that fails partway may already have set make or model, so all four
                // vehicle fields are cleared to empty strings.
                if (!readDiagnoseLogTailInfo(versionMajor, versionMinor, file, diagnoseLogFileInfo)) {
                    diagnoseLogFileInfo.make = ""
                    diagnoseLogFileInfo.model = ""
                    diagnoseLogFileInfo.year = ""
                    diagnoseLogFileInfo.vin = ""
                }
                return diagnoseLogFileInfo
            } else {
                // On a header mismatch the stream is closed and the method falls through to return
                // null.
                dataInputStream.close()
            }
        } catch (e: FileNotFoundException) {
        } catch (e: IOException) {
        }
        return null
    }

    /**
     * Reads the vehicle details from the end of the file only when the body version is 2.1; any
     * other version returns false at once.
     */
    private fun readDiagnoseLogTailInfo(
        versionMajor: Byte,
        versionMinor: Byte,
        diagnoseLogFile: File,
        diagnoseLogFileInfo: DiagnoseLogFileInfo
    ): Boolean {
        if (versionMajor.toInt() == 2 && versionMinor.toInt() == 1) {
            var randomAccessFile: RandomAccessFile? = null
            try {
                randomAccessFile = RandomAccessFile(diagnoseLogFile, "r")
                val fileLength = randomAccessFile.length()
                // After decryptionContent, bytes 4 to 7 of the last 8 bytes hold the length of the
                // tail block.
                randomAccessFile.seek(fileLength - 8)
                val buffer = ByteArray(8)
                val decryptionbuffer = ByteArray(8)
                randomAccessFile.read(buffer)
                DiagnoseLogUtil.SafeMatrix.decryptionContent(buffer, decryptionbuffer, 8)
                val lenBuff = decryptionbuffer.copyOfRange(4, 8)
                val diagnoseLogLen = DiagnoseLogUtil.byteToInt(lenBuff)
                // The block length must be between 1 and 65534 and less than the file size;
                // otherwise the method returns false.
                if (diagnoseLogLen in 1..65534) {
                    if (fileLength > diagnoseLogLen) {
                        // The span to read is the block plus four bytes, rounded up to a multiple
                        // of 8. For example, a length of 21 gives 25, which rounds up to 32. The
                        // last 32 bytes are read, and parsing starts at offset 32 - 21 - 4 = 7.
                        var mNum = diagnoseLogLen + 4
                        if (mNum % 8 != 0) {
                            mNum = 8 - mNum % 8 + mNum
                        }
                        val decbuffer = ByteArray(mNum)
                        val realDecbuffer = ByteArray(mNum)
                        randomAccessFile.seek(fileLength - mNum)
                        randomAccessFile.read(decbuffer)
                        DiagnoseLogUtil.SafeMatrix.decryptionContent(decbuffer, realDecbuffer, mNum)
                        // 跳过补齐到 8 字节的填充
                        var offset = mNum - diagnoseLogLen - 4
                        val makeLength =
                            (realDecbuffer[offset++].toInt() and 0xFF) shl 8 or
                                    (realDecbuffer[offset++].toInt() and 0xFF)
                        // Make, model, year and VIN each carry a two-byte big-endian length. A
                        // length equal to or larger than the block length returns false, and any
                        // fields read before it stay set.
                        if (makeLength >= diagnoseLogLen) {
                            return false
                        }
                        diagnoseLogFileInfo.make = String(
                            realDecbuffer.copyOfRange(offset, offset + makeLength),
                            charset("UTF-8")
                        )
                        offset += makeLength
                        val modelLength =
                            (realDecbuffer[offset++].toInt() and 0xFF) shl 8 or
                                    (realDecbuffer[offset++].toInt() and 0xFF)
                        if (modelLength >= diagnoseLogLen) {
                            return false
                        }
                        diagnoseLogFileInfo.model = String(
                            realDecbuffer.copyOfRange(offset, offset + modelLength),
                            charset("UTF-8")
                        )
                        offset += modelLength
                        val yearLength =
                            (realDecbuffer[offset++].toInt() and 0xFF) shl 8 or
                                    (realDecbuffer[offset++].toInt() and 0xFF)
                        if (yearLength >= diagnoseLogLen) {
                            return false
                        }
                        diagnoseLogFileInfo.year = String(
                            realDecbuffer.copyOfRange(offset, offset + yearLength),
                            charset("UTF-8")
                        )
                        offset += yearLength
                        val vinLength =
                            (realDecbuffer[offset++].toInt() and 0xFF) shl 8 or
                                    (realDecbuffer[offset++].toInt() and 0xFF)
                        if (vinLength >= diagnoseLogLen) {
                            return false
                        }
                        diagnoseLogFileInfo.vin = String(
                            realDecbuffer.copyOfRange(offset, offset + vinLength),
                            charset("UTF-8")
                        )
                        // True is returned only after all four fields have been read.
                        return true
                    }
                }
            } catch (e: IOException) {
                // Any exception, including an out-of-range index from lengths that overrun
                // realDecbuffer, is printed and produces false. The finally block still closes the
                // file.
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    randomAccessFile?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }
}
