// Stand-in for the poll dialog binding that ClickRouter's dead poll branch names; the app's poll sheet (app.poll.PollDialog, OptionsFormBinding) does this job itself.
package databinding;

import android.view.View;

public class PollDialogBinding {
    public View fieldThirdOption;
    public View fieldFourthOption;
}
