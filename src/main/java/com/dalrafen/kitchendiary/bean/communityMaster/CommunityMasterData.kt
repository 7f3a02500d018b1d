/*
 * Pairs a code and count with a MasterData list; count is stored on its own, not derived from the
 * list size.
 */
package com.dalrafen.kitchendiary.bean.communityMaster

data class CommunityMasterData(val code:Int,val count:Int,val data:List<MasterData>)
