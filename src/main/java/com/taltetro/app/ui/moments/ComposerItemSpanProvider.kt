/*
 * Index-to-span adapter for lazy grids: each call looks up items[index] and passes the grid's span
 * scope, unchanged, to spanOf with that item.
 */
package com.taltetro.app.ui.moments

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ComposerItemSpanProvider(
    private val spanOf: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside items throws before spanOf is reached.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = spanOf(scope, items[index])
}
