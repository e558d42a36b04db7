/*
 * Renders text over a drawable and saves the result as a JPEG cover image. generateCoverImage
 * turns the resource into a bitmap with the Drawable.toBitmap extension and copies it onto a new
 * canvas. It then rebuilds centered layouts through createStaticLayout, shrinking and then growing
 * the font until the text suits a central box. It draws the text there and reports a Result to
 * onResult.
 */
package com.example.home_bbs_module.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

object CoverImageUtil {

    /**
     * Success holds the written file's absolute path and the background's pixel size, which is
     * also the output size. Failure holds a message built from the caught exception.
     */
    sealed class Result {
        data class Success(val filePath: String, val width: Int, val height: Int) : Result()
        data class Failure(val errorMessage: String) : Result()
    }

    /**
     * Everything runs on the calling thread, including decoding and file I/O. onResult is called
     * before this returns: with Success after the file is written, or with Failure from the catch
     * block.
     */
    fun generateCoverImage(
        context: Context,
        backgroundDrawableRes: Int,
        text: String,
        outputPath: String,
        fileName: String,
        onResult: (Result) -> Unit
    ) {
        try {
            // A missing drawable is turned into an exception so that it reaches the same Failure
            // path as any other error.
            val background = ContextCompat.getDrawable(context, backgroundDrawableRes)
                ?: throw IllegalArgumentException("Invalid drawable resource")

            val originalBitmap = background.toBitmap()
            val width = originalBitmap.width
            val height = originalBitmap.height

            val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            canvas.drawBitmap(originalBitmap, 0f, 0f, null)

            val textPaint = TextPaint().apply {
                color = Color.BLACK
                isAntiAlias = true
                typeface = Typeface.createFromAsset(context.assets, "cover_font.ttf")
                setShadowLayer(4f, 2f, 2f, Color.GRAY)
            }

            // 计算文本区域
            val targetWidth = width * 0.8f
            // The box is centered and takes 80% of the width and 70% of the height. For a 1000x600
            // image it is 800x420, running from (100,90) to (900,510).
            val targetHeight = height * 0.7f
            val left = (width - targetWidth) / 2
            val top = (height - targetHeight) / 2
            val right = (width + targetWidth) / 2
            val bottom = (height + targetHeight) / 2

            val finalTextRect = RectF(left, top, right, bottom)

            // 增加文本自适应逻辑
            var textSize = min(width, height) / 10f
            // The starting size is a tenth of the shorter side, for example 60px for a 1000x600
            // image.
            textPaint.textSize = textSize

            var staticLayout = createStaticLayout(text, textPaint, targetWidth.toInt(), targetHeight.toInt())

            // 如果文本高度超过目标高度，缩小字体（不低于 20）
            while (staticLayout.height > targetHeight.toInt()) {
                // The font shrinks in 2px steps while the wrapped text is taller than the box.
                textSize -= 2f
                // Below 20px the loop stops without applying the smaller size, so the paint keeps
                // the last size that was tried.
                if (textSize < 20f) {
                    break
                }
                textPaint.textSize = textSize
                staticLayout = createStaticLayout(text, textPaint, targetWidth.toInt(), targetHeight.toInt())
            }

            // 如果文本高度小于目标高度，尝试放大字体
            while (staticLayout.height < targetHeight * 0.9f && textSize < min(width, height) / 4f) {
                // The font grows in 2px steps while the text fills less than 90% of the box height
                // (378px for a 420px box) and the size is under a quarter of the shorter side
                // (150px).
                textSize += 2f
                textPaint.textSize = textSize
                staticLayout = createStaticLayout(text, textPaint, targetWidth.toInt(), targetHeight.toInt())
            }

            canvas.save()
            // The vertical offset is half the unused box height, which centers the text block. It
            // becomes negative if the layout is taller than the box.
            canvas.translate(finalTextRect.left, finalTextRect.top + (targetHeight - staticLayout.height) / 2)
            staticLayout.draw(canvas)
            canvas.restore()

            // 保存文件到指定路径
            val dir = File(outputPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The .jpg extension is always appended, and any existing file with that name is
            // overwritten.
            val outFile = File(dir, "$fileName.jpg");
            FileOutputStream(outFile).use { out ->
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }

            val result = Result.Success(outFile.absolutePath, width, height)

            // Recycling happens only after the file has been written and the result captured.
            resultBitmap.recycle()
            // BitmapDrawable 的位图由资源缓存共享，不能回收
            if (background !is BitmapDrawable) {
                originalBitmap.recycle()
            }
            onResult(result)

        } catch (e: Exception) {
            e.printStackTrace()
            val errorMessage = "生成封面图失败: ${e.message}"
            onResult(Result.Failure(errorMessage))
        }
    }

    private fun createStaticLayout(text: String, textPaint: TextPaint, width: Int, maxHeight: Int): StaticLayout {
        // Both branches build a center-aligned layout that wraps at the given width, with 1.2x
        // line spacing and no font padding.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1.2f)
                .setIncludePad(false)
                .setMaxLines(Int.MAX_VALUE)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.2f, 0f, false)
        }
    }

    /**
     * A BitmapDrawable returns its shared bitmap, which the caller must not recycle. Other
     * drawables are rasterized at their intrinsic size, with any size of zero or less becoming
     * 1px.
     */
    private fun Drawable.toBitmap(): Bitmap {
        if (this is BitmapDrawable) {
            return this.bitmap
        }

        val width = if (intrinsicWidth > 0) intrinsicWidth else 1
        val height = if (intrinsicHeight > 0) intrinsicHeight else 1

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds are set to cover the whole bitmap so that draw fills it.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }
}
