/*
 * Holds a program's name, foods, weight, device fields and Command list; brand, model and note
 * default to empty, device_model to 1.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.bean

data class AcpBean(
    val name: String,
    val foods: String,
    val weight: Int,
    val device_name: String,
    val device_type: Int,
    val brand: String = "",
    val model: String = "",
    val device_model: Int = 1,
    val command: List<Command>,
    val note: String = ""
)
