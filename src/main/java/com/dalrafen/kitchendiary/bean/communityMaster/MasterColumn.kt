/*
 * Immutable record of string fields plus two string lists; data-class equality compares the lists
 * element by element.
 */
package com.dalrafen.kitchendiary.bean.communityMaster

data class MasterColumn(val _id:String,val background_image:String,val category:List<String>,val fit:List<String>,val nickname:String,val name:String)
