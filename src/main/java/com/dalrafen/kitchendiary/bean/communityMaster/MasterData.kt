/*
 * Holds a nested MasterColumn list; is_like is the only var, so it alone can change after
 * construction.
 */
package com.dalrafen.kitchendiary.bean.communityMaster

data class MasterData(val headimgurl:String,val level:String,var is_like:Boolean,val master_column:List<MasterColumn>,val nickname:String,val openid:String)
