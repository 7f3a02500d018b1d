/*
 * A grid entry: an itemType that matches CDPictureAdapter's constants, plus a local path.
 */
package com.dalrafen.kitchendiary.functionGroup.createDiary

import com.chad.library.adapter.base.entity.MultiItemEntity

class PictureItem(override val itemType: Int, val pathString: String) :
    MultiItemEntity
