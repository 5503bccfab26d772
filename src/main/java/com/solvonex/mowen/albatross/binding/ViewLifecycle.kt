package com.solvonex.mowen.albatross.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property that holds its value for the life of the fragment's view: it is dropped when
 * the view is destroyed, and reading it then throws IllegalStateException.
 */
fun <T : Any> Fragment.viewLifecycle(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {
    private var value: T? = null

    init {
        viewLifecycleOwnerLiveData.observe(this@viewLifecycle) { owner -> owner?.lifecycle?.addObserver(this) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        value = null
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = value ?: throw IllegalStateException()

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
