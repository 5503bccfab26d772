/*
 * Suspends until the view model's loadListContents returns, doing nothing else.
 */
package albatross.twitterlists

internal suspend fun TwitterListsViewModel.updatePostsAndMembers() {
    loadListContents()
}
