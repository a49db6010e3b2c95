package app.analytics

/** The events Analytics logs, by their Kotlin name. */
typealias AnalyticsEvent = Analytics.AnalyticsEvent
