/*
 * Declares CallDir, an enum with exactly two constants: IN and OUT.
 */
package com.taltetro.app.call

enum class CallDir { IN, OUT }
