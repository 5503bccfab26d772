package com.solvonex.mowen.albatross.binding

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/** The name Kotlin fragments use for [ViewLifecycleLazyKt.viewLifecycleLazy]: a property that lives as long as the view. */
fun <T> Fragment.viewLifecycle(): ReadWriteProperty<Fragment, T> = ViewLifecycleLazyKt.viewLifecycleLazy(this)
