package app.trends

/** The Kotlin trend files' name for the trends view model (TrendsViewModel: locations, trends, region, sort). */
typealias TrendViewModel = TrendsViewModel
