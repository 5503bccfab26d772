@file:JvmName("PendingIntentFlags")

package app.misc

// Kotlin forms of PendingIntentFlagsKt.withMutableFlag: callers write withMutableFlag(flags) or
// flags.withMutableFlag().

fun withMutableFlag(flags: Int): Int = PendingIntentFlagsKt.withMutableFlag(flags)

@JvmName("withMutableFlagOf")
fun Int.withMutableFlag(): Int = PendingIntentFlagsKt.withMutableFlag(this)
