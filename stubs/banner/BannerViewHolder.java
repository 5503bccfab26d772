// Stand-in for the banner row holder that ClickRouter's banner branch casts to; no app code has it or builds the listener with that kind.
package banner;

import databinding.BannerBinding;

public class BannerViewHolder {
    public BannerBinding binding;
}
