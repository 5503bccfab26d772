// Stand-in for the banner row's binding that ClickRouter's banner branch names; no layout or app code has it, and no app code reaches the branch.
package databinding;

import android.view.View;
import android.view.ViewGroup;

public class BannerBinding {
    public ViewGroup container;
    public View close;
    public View banner;
}
