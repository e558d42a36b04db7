package com.example.home_bbs_module.utils

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/**
 * html标签处理
 */
object HtmlFilterUtil {

    /**
     * 提取html中特定的at标签
     * 筛选条件：href属性以https://at$开头，且标签中的文本以@开头
     * @param html 输入的HTML字符串
     * @return (id, nickname) 列表
     */
    fun filterAtTags(html: String): List<Pair<String, String>> {
        // Jsoup parses even broken HTML, so bad input yields an empty list rather than an error.
        val doc: Document = Jsoup.parse(html)

        // 查找所有<a>标签
        val aTags: Elements = doc.select("a")

        val atTags = mutableListOf<Pair<String, String>>()

        // 遍历所有<a>标签并进行筛选
        for (aTag: Element in aTags) {
            val href = aTag.attr("href")
            val textContent = aTag.text()

            // 1. 检查 href 属性是否以 https://at$ 开头
            if (href.startsWith("https://at$")) {
                // 2. 检查标签内的文本内容是否以 @ 开头
                if (textContent.startsWith("@")) {
                    // 如果两个条件都满足，则是我们要筛选的at标签
                    // 提取 $ 后面的 id 字段
                    val id = href.substringAfter("https://at$")
                    // 从标签内容中移除 '@' 符号，获取纯净的 nickname
                    val nickname = textContent.substringAfter("@")
                    //If the condition is met, add the ID and nickname to the list
                    atTags.add(Pair(id, nickname))
                }
            }
        }
        // Keeps document order and duplicates.
        return atTags
    }

    /**
     * 提取html中的话题特定标签
     * 筛选条件：href属性以https://topic$开头，且标签中的文本以#开头
     * @param html 输入的HTML字符串
     * @return (id, topic) 列表
     */
    fun filterTopicTags(html: String): List<Pair<String, String>> {
        val doc: Document = Jsoup.parse(html)

        // 查找所有<a>标签
        val aTags: Elements = doc.select("a")

        val topicTags = mutableListOf<Pair<String, String>>()

        // 遍历所有<a>标签并进行筛选
        for (aTag: Element in aTags) {
            val href = aTag.attr("href")
            val textContent = aTag.text()

            // 1. 检查 href 属性是否以 https://topic$ 开头
            if (href.startsWith("https://topic$")) {
                // 2. 检查标签内的文本内容是否以 # 开头
                if (textContent.startsWith("#")) {
                    // 如果两个条件都满足，则是我们要筛选的话题标签
                    // 提取 $ 后面的 id 字段
                    val id = href.substringAfter("https://topic$")
                    // 从标签内容中移除 '#' 符号，获取纯净的 topic
                    val topic = textContent.substringAfter("#")
                    //If the condition is met, add the ID and topic to the list
                    topicTags.add(Pair(id, topic))
                }
            }
        }
        // Keeps document order and duplicates.
        return topicTags
    }

    /**
     * 将HTML富文本内容插入到assets目录下的HTML文件中指定ID的div标签中
     *
     * @param context 上下文，用于访问assets
     * @param assetFileName 要读取和修改的HTML文件名（在assets目录下）
     * @param divId 目标div的ID
     * @param richTextContent 要插入的HTML富文本内容
     * @return 修改后的完整HTML字符串
     * @throws IOException 当读取文件或在div中未找到指定ID时抛出
     */
    @Throws(IOException::class)
    fun insertRichTextIntoDiv(
        context: Context,
        assetFileName: String,
        divId: String,
        richTextContent: String
    ): String {

        // 1. 从assets读取原始HTML文件内容
        val inputStream = context.assets.open(assetFileName)
        // The file is read as UTF-8; the stream is closed by reader.close(), which is skipped if
        // readText throws.
        val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
        val htmlContent = reader.readText()
        reader.close()

        // 2. 使用Jsoup解析HTML
        val document = Jsoup.parse(htmlContent)

        // 3. 通过ID选择器找到目标div
        // 使用"div#id"来选择具有指定ID的div元素
        val targetElements = document.select("div#$divId")

        // A missing div is reported as IOException, so callers handle it like a read failure.
        if (targetElements.isEmpty()) {
            throw IOException("未找到ID为 $divId 的div")
        }

        // 4. 获取第一个匹配的元素
        val targetDiv = targetElements[0]

        // 5. 将富文本内容插入到div中
        // 可以选择使用html()或text()方法：
        // - html()方法会解析并保留HTML标签的功能（推荐，用于富文本）
        // - text()方法会将内容作为纯文本处理
        targetDiv.html(richTextContent)

        // 6. 返回修改后的完整HTML字符串
        return document.html()
    }
}
