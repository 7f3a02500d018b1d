package com.dalrafen.kitchendiary.homeGroup

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalrafen.kitchendiary.homeGroup.fragment.community.CommunityFragment
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.DiscoverFragment
import com.dalrafen.kitchendiary.homeGroup.fragment.helper.HelperFragment
import com.dalrafen.kitchendiary.homeGroup.fragment.mine.MineFragment

class HomeVpAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    companion object {
        const val PAGE_COMMUNITY = 0
        const val PAGE_HELPER = 1
        const val PAGE_DISCOVER = 2
        const val PAGE_MINE = 3
    }

    /**
     * How each page is built: createFragment builds a new instance each time it is asked, as a
     * fragment that was removed or saved can't be added again.
     */
    private val fragments = SparseArray<() -> Fragment>().apply {
        put(PAGE_COMMUNITY, ::CommunityFragment)
        put(PAGE_HELPER, ::HelperFragment)
        put(PAGE_DISCOVER, ::DiscoverFragment)
        put(PAGE_MINE, ::MineFragment)
    }

    /**
     * Keys must stay 0 to size-1 without gaps, because positions are looked up directly as keys.
     */
    override fun getItemCount(): Int = fragments.size()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]()
    }

}
