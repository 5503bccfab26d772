package app.settings2

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import app.misc.LinkUtils
import app.profile.DialogChoiceListener
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.client.AlbatrossClient
import com.solvonex.mowen.albatross.twitterlists.TwitterList

/**
 * Shows a dialog for choosing the default home: the timeline or one of the user's lists
 */
suspend fun DefaultHomeDialog(
    fragment: Fragment,
    preference: Preference
) {
    //Obtain user's lists to be offered in the dialog
    val lists =
        LinkUtils.client.getUserTweets().orEmpty()

    //Create home options that the user can select from
    //Initial option: the timeline
    val homeOptions =
        arrayListOf(fragment.getString(R.string.title_timeline))
    //List options named after the user's lists
    homeOptions.addAll(lists.map {
        // Timeline occupies index 0, so each list appears one position after its index in lists.
        it.name
    })


    val dialog = AlertDialog.Builder(
        fragment.requireContext()
    )
    dialog.setTitle(R.string.option_default_home)

    val homeOptionsArray =
        homeOptions.toTypedArray()
    //Handles the selected option
    val listChoiceListener = DialogChoiceListener(
        1,
        preference,
        fragment,
        lists
    )
    // Without a preference manager, defaultHome is null; indexOf then returns -1 and no option is
    // checked.
    val preferences = preference.preferenceManager?.sharedPreferences
    val defaultHome = preferences?.getString(
        "defaultHome",
        fragment.getString(R.string.title_timeline)
    )
    //Check for current home option (Defaults to Home option if user has not set yet)
    val currentPosition = homeOptions.indexOf(defaultHome)

    //Set list selection options and default selected option
    dialog.setSingleChoiceItems(
        homeOptionsArray,
        currentPosition,
        listChoiceListener
    )
    // The button has no listener, so it only dismisses the dialog; selections are handled by
    // listChoiceListener.
    dialog.setPositiveButton(
        R.string.action_okay,
        null
    ).show()
}
