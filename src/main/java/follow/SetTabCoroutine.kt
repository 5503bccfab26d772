package follow

class SetTabCoroutine(
    private val viewModel: FollowViewModel
) {

    // Tab 0 shows the accounts the user follows, any other tab the followers.
    fun setTab() {
        val list = if (viewModel.tab == 0)
            viewModel.followingList
        else
            viewModel.followersList

        // Setting the value publishes the chosen list to listFlow collectors.
        viewModel.listFlow.value = list
    }
}
