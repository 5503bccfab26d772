// Stand-in for the poll dialog that ClickRouter's dead poll branch casts to; the app's poll sheet is app.poll.PollDialog, which shows its option fields itself.
package poll;

import databinding.PollDialogBinding;

public class PollOptionsDialog {
    public PollDialogBinding binding;
}
