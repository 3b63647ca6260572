/*
 * A shared do-nothing callback for anywhere a () -> Unit is required.
 */
package com.taltetro.app

internal object MainFlowEmptyAction : () -> Unit { override fun invoke() {} }
