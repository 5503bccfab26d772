package com.solvonex.mowen.albatross.trends

/** The trends screen's presenter (toolbar, sort menu, region sheet) under the name TrendFragment uses. */
typealias TrendPresenter = TrendsScreen
