package app.timeline

import android.os.Bundle
import app.analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics client the timeline logs its events to. */
val AnalyticsTracker.tracker: FirebaseAnalytics get() = firebase

/** Logs an event the way the timeline calls it: parameters first, then the event name. */
fun FirebaseAnalytics.logEvent(params: Bundle, name: String) = logEvent(name, params)

/** Logs an event without parameters. */
fun AnalyticsTracker.logEvent(name: String) = firebase.logEvent(name, Bundle.EMPTY)
