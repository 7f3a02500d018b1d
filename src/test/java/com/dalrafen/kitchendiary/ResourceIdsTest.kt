/*
 * Asserts that the view-tree ids in the androidx ktx and runtime R classes equal the app's own
 * R.id values. It also asserts that a fixed numeric id resolves to the app's
 * view_tree_lifecycle_owner name in the built resources. A change in the generated ids breaks the
 * literal check even when the R classes still agree.
 */
package com.dalrafen.kitchendiary

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    @Test
    fun handWrittenKtxIdsMatchTheBuiltResourceTable() {
        assertEquals(androidx.lifecycle.ktx.R.id.view_tree_lifecycle_owner, R.id.view_tree_lifecycle_owner)
        assertEquals(androidx.savedstate.ktx.R.id.view_tree_saved_state_registry_owner, R.id.view_tree_saved_state_registry_owner)
        assertEquals(androidx.lifecycle.viewmodel.ktx.R.id.view_tree_view_model_store_owner, R.id.view_tree_view_model_store_owner)
        assertEquals(R.id.view_tree_lifecycle_owner, androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner)
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("com.dalrafen.kitchendiary:id/view_tree_lifecycle_owner", res.getResourceName(2131363131))
    }
}
