package com.evtavo.thinkim

import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evtavo.thinkim.adapter.BottomViewAdapter
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.ui.activity.BaseIMActivity

class MainActivity : BaseIMActivity(), BottomNavigationView.OnNavigationItemSelectedListener {

    private lateinit var viewPager2: ViewPager2
    private lateinit var navigationView: BottomNavigationView
    private lateinit var adapter: BottomViewAdapter
    private lateinit var tvMessageCount: TextView
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isAdjustKeyboard(): Boolean {
        return false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }



    override fun onResume() {
        super.onResume()
        setMessageNumber(ThinkClient.getInstance().unreadMessageCount)
    }

    override fun initView() {
        viewPager2 = findViewById(R.id.view_pager)
        navigationView = findViewById(R.id.nav_bottom_view)
        navigationView.setOnNavigationItemSelectedListener(this)
        viewPager2.isUserInputEnabled = false
        getBottomNavItemView()
        initData()
        setObserve()


    }

    private fun initData() {
        adapter = BottomViewAdapter(this)
        viewPager2.adapter = adapter
    }

    private fun getBottomNavItemView() {
        val menuView = navigationView.getChildAt(0) as BottomNavigationMenuView
        val itemView = menuView.getChildAt(0) as BottomNavigationItemView
        val badge = LayoutInflater.from(this)
            .inflate(R.layout.view_badge_layout, menuView, false)
        itemView.addView(badge)
        tvMessageCount = badge.findViewById(R.id.tv_badge)

    }

    private fun setObserve() {
        LiveEventBus.get("message_received", String::class.java).observe(this) {
            setMessageNumber(ThinkClient.getInstance().unreadMessageCount)
        }
    }

    private fun setMessageNumber(number: Int) {
        if (number > 0) {
            tvMessageCount.visibility = View.VISIBLE
            tvMessageCount.text = if (number < 99) number.toString() else "99+"
        } else {
            tvMessageCount.visibility = View.GONE
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_home -> {
                viewPager2.setCurrentItem(0, false)
            }
            R.id.menu_contact -> {
                viewPager2.setCurrentItem(1, false)
            }
            R.id.menu_mine -> {
                viewPager2.setCurrentItem(2, false)
            }
            else -> {
                return false
            }
        }
        return true
    }
}
