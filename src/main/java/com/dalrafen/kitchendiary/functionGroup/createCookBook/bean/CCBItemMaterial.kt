/*
 * Mutable name and amount pair; amount is free text, not a number.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.bean

data class CCBItemMaterial(var name: String, var amount: String)
