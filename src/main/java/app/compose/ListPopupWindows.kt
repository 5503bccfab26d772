package app.compose

import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.appcompat.widget.ListPopupWindow

// The suggestion popup's adapter and click listener as the suggestions code sets them.

var ListPopupWindow.adapter: ListAdapter?
    get() = listView?.adapter
    set(value) = setAdapter(value)

var ListPopupWindow.onItemClickListener: AdapterView.OnItemClickListener?
    get() = listView?.onItemClickListener
    set(value) = setOnItemClickListener(value)
