/*
 * Fetches trend locations from LinkUtils.twitter and posts them sorted by place, or null when none
 * come back.
 */
package app.trends

import app.misc.LinkUtils

suspend fun fetchTrendLocations(viewModel: TrendViewModel) {
    val locationsLiveData = viewModel.locationsLiveData
    val twitter = LinkUtils.twitter
    val locations = twitter.getTrendLocations()
    locationsLiveData.postValue(locations?.sortedWith { location, location2 ->
        compareValues(location.place, location2.place)
    })
}
