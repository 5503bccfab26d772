/*
 * Gives typed access to a login screen's views: the app icon and name, the login button, two
 * preference switches, a theme label and a sign-in card. It binds no variables, so setVariable
 * rejects every id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public abstract class LoginBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE;
    public final ImageView appIcon;
    public final MaterialTextView appName;
    public final TwitterLoginButton loginButton;
    public final SwitchMaterial replySwitch;
    public final SwitchMaterial retweetSwitch;
    public final MaterialCardView signInCard;
    public final MaterialTextView themeText;

    static {
        NONE = 0;
    }

    /**
     * Implementations pass views by position. appName and themeText share a type, so mixing them
     * up still compiles, passes the casts and silently binds the wrong views.
     */
    public LoginBinding(Object _bindingComponent, View _root, ImageView appIcon, MaterialTextView appName, TwitterLoginButton loginButton, SwitchMaterial replySwitch, SwitchMaterial retweetSwitch, MaterialTextView themeText, MaterialCardView signInCard) {
        super(_bindingComponent, _root, 0);
        this.appIcon = appIcon;
        this.appName = appName;
        this.loginButton = loginButton;
        this.replySwitch = replySwitch;
        this.retweetSwitch = retweetSwitch;
        this.themeText = themeText;
        this.signInCard = signInCard;
    }
}
