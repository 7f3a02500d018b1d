/*
 * Supplies the Discover pager's pages from a SparseArray keyed by the position constants and
 * filled once when the adapter is built. The item count is the array's size, and createFragment
 * returns the instance stored under that position's key.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.find.DiscoverFindFragment
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.focus.DiscoverFocusFragment

class DiscoverVpAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragmentList = SparseArray<Fragment>()

    init {
        fragmentList.apply {
            put(DISCOVER_FIND, DiscoverFindFragment())
            put(DISCOVER_FOCUS, DiscoverFocusFragment())
        }
    }

    companion object {
        const val DISCOVER_FIND = 0
        const val DISCOVER_FOCUS = 1

    }

    /**
     * Two keys are put in init, so this is 2.
     */
    override fun getItemCount(): Int = fragmentList.size()

    override fun createFragment(position: Int): Fragment = fragmentList[position]

}
