package com.solvonex.mowen.albatross.profile

import android.widget.EditText
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves the quote typed in the quote dialog, launched from Java: `new UpdateQuoteCoroutine(activity, edit, null)`. */
class UpdateQuoteCoroutine(
    private val activity: EditProfileActivity,
    private val edit: EditText,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.saveQuote(edit)
}
