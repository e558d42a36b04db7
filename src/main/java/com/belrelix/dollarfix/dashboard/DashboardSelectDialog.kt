/*
 * Bottom sheet with two pages: a wheel of dashboard data items not yet placed on this `uid` and
 * `panelId`, then a wheel of display styles. The header buttons change text and actions with the
 * page: cancel and next on the data page, back and confirm on the style page. Confirm dismisses
 * the sheet and passes the chosen item's ids and the chosen style to `callback`. A layout fit
 * callback is registered with `ViewFitUtil` when the content is added and removed in `onDestroy`.
 */
package com.belrelix.dollarfix.dashboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.belrelix.dollarfix.elm327.bean.DashboardDataBean
import com.belrelix.dollarfix.elm327.bean.DashboardStyleBean
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.roomdao.DashboardItemDao

/**
 * `callback` gets the data bean's `pid`, `eidParent` and `eidSon`, which can be null, plus the
 * style bean's `style` as `styleCode`.
 */
class DashboardSelectDialog(context: Context,val uid:Long,var panelId:Long,val callback: (pid: String?, parentEid: String?, sonEid: String?, styleCode: Int) -> Unit) : BottomPopupView(context) {
    private var fitCallback: ViewFitUtil.FitCallback? = null


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_dashboard_select
    }

    private var dataWV:WheelView? = null
    private var styleWV:WheelView? = null

    private var views:Array<View>? = null
    /**
     * Serves the two prebuilt page views from `views`. `views` must be assigned before the adapter
     * is attached to the pager, or the `!!` in `getCount` throws.
     */
    private val adpter = object :PagerAdapter(){
        override fun getCount(): Int {
            return views!!.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // `instantiateItem` returns the page view itself as its key, so reference equality is
            // the match.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views!![position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(views!![position])
        }

    }

    /**
     * Items that already have a dashboard item (count > 0) are shown in the disabled
     * color and the right button can't be pressed for them.
     */
    private fun updateDataSelectStatus(itemDao: DashboardItemDao,
                                        pos: Int,
                                        tvRight: TextView,
                                        wv: WheelView,
                                        colorEnable: Int,
                                        colorDisable: Int) {
        val item = DashboardBeanUtil.getDashboardDataBeans()[pos]
        val count = if (item.eidSon == null) {
            itemDao.getDashboardItemEntitySize(uid, panelId, item.pid, item.eidParent)
        } else {
            itemDao.getDashboardItemEntitySize(uid, panelId, item.pid, item.eidParent, item.eidSon!!)
        }
        val color = if (count == 0) colorEnable else colorDisable
        wv.setSelectedTextColor(color)
        tvRight.setTextColor(color)
        tvRight.isEnabled = count == 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback added in `addInnerContent`, so the helper stops holding it once the
        // sheet is gone.
        ViewFitUtil.Helper.removeCallback(activity,fitCallback)
    }
    override fun addInnerContent() {
        super.addInnerContent()
        // Orientation is read once, when the content is attached, and given with the sheet's first
        // child to the fit callback.
        val isLand = OrientationUtils.isLandscape(activity)
        val childAt: View = bottomPopupContainer.getChildAt(0)
        fitCallback = DashboardFitCallback(isLand,childAt)
        ViewFitUtil.Helper.addCallback(activity,fitCallback)
    }


    override fun onCreate() {
        super.onCreate()
        val left = findViewById<TextView>(R.id.left)
        val right = findViewById<TextView>(R.id.right)
        val title = findViewById<TextView>(R.id.title)
        val vp = findViewById<ViewPager>(R.id.vp)


        val colorLineSelected = resources.getColor(com.evtavo.baseres.R.color.line_color_1a1a1a)
        val colorDataSelectItemEnable = resources.getColor(com.evtavo.baseres.R.color.text_color_333333)
        val size14 = resources.getDimensionPixelSize(com.evtavo.baseres.R.dimen.dp_14).toFloat()

        val data = inflate(context, R.layout.item_dash_board_data,null)
        dataWV = data.findViewById(R.id.wv)
        dataWV?.apply {
            // Only list data items that have no dashboard item yet.
            val availableList = ArrayList<DashboardDataBean>()
            val itemDao = EvtaVoDBManager.db.dashboardItemDao
            for (b in DashboardBeanUtil.getDashboardDataBeans()) {
                // A null or an empty child id both use the query without a child id. For example,
                // a bean with `eidSon` of "" is counted by `pid` and `eidParent` only.
                val c = if (b.eidSon == null || b.eidSon!!.isEmpty()) {
                    itemDao.getDashboardItemEntitySize(uid, panelId, b.pid, b.eidParent)
                } else {
                    itemDao.getDashboardItemEntitySize(uid, panelId, b.pid, b.eidParent, b.eidSon!!)
                }
                // Only items with zero existing entries stay selectable. If every item is already
                // placed, the wheel is empty and confirm sends nothing.
                if (c == 0) availableList.add(b)
            }
            setData(availableList)
            // Each wheel entry is shown as the localized string of the bean's `resId`.
            setFormatter { this@DashboardSelectDialog.context.getString((it as DashboardDataBean).resId) }
            setIndicatorColor(colorLineSelected)
            setSelectedTextColor(colorDataSelectItemEnable)
            setTextColor(colorDataSelectItemEnable)
            setTextSize(size14)
            setDefaultPosition(0)
            setOnWheelChangedListener(object: OnWheelChangedListener {
                override fun onWheelScrolled(view: WheelView, offset: Int) {

                }

                override fun onWheelSelected(view: WheelView, position: Int) {

                }

                override fun onWheelScrollStateChanged(view: WheelView, state: Int) {

                }

                override fun onWheelLoopFinished(view: WheelView) {

                }
            })
        }



        val style =  inflate(context, R.layout.item_dash_board_style,null)
        styleWV = style.findViewById(R.id.wv)
        styleWV?.apply {
            // The style wheel lists every style, with no filtering against the panel.
            setData(DashboardBeanUtil.getDashboardStyleBeans())
            setFormatter { this@DashboardSelectDialog.context.getString((it as DashboardStyleBean).resId)}
            setIndicatorColor(colorLineSelected)
            setSelectedTextColor(colorDataSelectItemEnable)
            setTextColor(colorDataSelectItemEnable)
            setTextSize(size14)
        }


        // The array order sets the page index: 0 is data and 1 is style, which `onPageSelected`
        // and the next and back buttons depend on.
        views = arrayOf(data,style)

        vp.adapter = adpter
        vp.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Each page change rebinds the header texts and replaces both click listeners.
            override fun onPageSelected(position: Int) {
                if(position == 0){
                    setDataPageTxt(left,right,title,vp)
                }else{
                    setStylePageTxt(left,right,title,vp)
                }
            }

        })
        vp.currentItem = 0
        // `onPageSelected` does not fire for the initial page, so the data page header is set here
        // directly.
        setDataPageTxt(left,right,title,vp)
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)

    }



    private fun setDataPageTxt(left:TextView,right:TextView, title:TextView,vp:ViewPager){
        left.setText(com.evtavo.baseres.R.string.baisc_cancel)
        title.setText(com.evtavo.baseres.R.string.dashboard_data)
        right.setText(com.evtavo.baseres.R.string.mine_next)
        left.setOnClickListener {
            dismiss()
        }
        right.setOnClickListener {
            // Next only moves to the style page; the data selection is read on confirm.
            vp.currentItem = 1
        }
    }

    private fun setStylePageTxt(left:TextView,right:TextView, title:TextView,vp:ViewPager){
        left.setText(com.evtavo.baseres.R.string.back)
        title.setText(com.evtavo.baseres.R.string.dashboard_style)
        right.setText(com.evtavo.baseres.R.string.comfirm)
        left.setOnClickListener {
            vp.currentItem = 0
        }
        right.setOnClickListener {
            // The sheet is dismissed before the empty check, so confirm on an empty data wheel
            // just closes it.
            dismiss()
            if (dataWV!!.data.isNullOrEmpty()) return@setOnClickListener
            // Positions index each wheel's own data list, the filtered one for data, so the bean
            // matches the row the user saw. The casts rely on the bean types passed to `setData`.
            val posData = dataWV!!.currentPosition
            val posStyle = styleWV!!.currentPosition
            val dataBean = dataWV!!.data[posData] as DashboardDataBean
            val styleBean = styleWV!!.data[posStyle] as DashboardStyleBean
            callback.invoke(dataBean.pid,dataBean.eidParent,dataBean.eidSon,styleBean.style)
        }
    }
}
