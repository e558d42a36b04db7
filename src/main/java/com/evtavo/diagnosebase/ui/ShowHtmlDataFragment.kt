package com.evtavo.diagnosebase.ui

import android.os.Bundle
import android.text.Html
import android.widget.TextView
import com.cnlaunch.diagnosemodule.bean.BasicHTMLDialogBean
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.tt.diagnosebases.R

/** A page of text the module sends as HTML (its title and content). */
class ShowHtmlDataFragment : BaseScene() {
    override fun getLayoutId(): Int = R.layout.diag_fragment_text_list

    override fun initView() {
        initBottomBar()
    }

    override fun initData(bundle: Bundle?) {
        val data = bundle?.getSerializable("data") as? BasicHTMLDialogBean ?: return
        findViewById<TextView>(R.id.tv_list_title)?.text = Html.fromHtml(data.title + "<br/>" + data.content, Html.FROM_HTML_MODE_COMPACT)
    }

    override fun onKeyBack(): Boolean {
        // the page is left with its answer (none)
        DiagnoseCreate.sendDiagnoseByteMessage("82", byteArrayOf())
        return super.onKeyBack()
    }
}
