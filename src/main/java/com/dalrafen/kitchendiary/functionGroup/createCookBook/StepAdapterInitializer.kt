/*
 * Factory for step adapters.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import com.dalrafen.kitchendiary.functionGroup.createCookBook.adapter.CCBStepAdapter
import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.CCBItemStep

/**
 * Each call builds a new adapter holding one blank step.
 */
val stepAdapterInitializer = { CCBStepAdapter(mutableListOf(CCBItemStep("", "", "", ""))) }
