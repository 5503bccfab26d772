package com.solvonex.mowen.albatross.profile;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import app.analytics.AnalyticsTracker;
import app.binding2.LoginBinding;
import app.profile.IncludeRetweetsListener;
import app.profile.LoginCallback;
import app.profile.SettingsClickListener;
import kotlin.jvm.functions.Function0;
import app.settings2.AppPreferences;
import app.settings2.AuthTokenWriterKt;
import app.settings2.UserAuthWriterKt;
import toggles.CheckedChangeHandler;
import app.misc.LinkUtils;
import app.misc.ThemeUtils;
import app.misc.ViewUtilsKt;

import com.google.android.material.snackbar.Snackbar;
import com.solvonex.mowen.albatross.DefaultSession;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.client.AlbatrossClient;
import com.solvonex.mowen.albatross.main.MainActivity;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import androidx.appcompat.app.AppCompatDelegate;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthenticationActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    public LoginBinding binding;
    public int tapCount;
    public final kotlin.Lazy authViewModel$delegate;
    public final kotlin.Lazy analytics$delegate;
    public long firstTap;

    public AuthenticationActivity() {
        final class AuthViewModelInitializer extends Lambda implements Function0 {
            public AuthViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new AppPreferences(AuthenticationActivity.this);
            }
        }
        AuthViewModelInitializer authViewModelInitializer = new AuthViewModelInitializer();
        authViewModel$delegate = kotlin.LazyKt.lazy(authViewModelInitializer);
        final class AnalyticsInitializer extends Lambda implements Function0 {
            public AnalyticsInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return AnalyticsTracker.Companion.getInstance(AuthenticationActivity.this);
            }
        }
        AnalyticsInitializer analyticsInitializer = new AnalyticsInitializer();
        analytics$delegate = kotlin.LazyKt.lazy(analyticsInitializer);
        this.firstTap = -1L;
    }

    public final AppPreferences getAuthViewModel() {
        return (AppPreferences) authViewModel$delegate.getValue();
    }

    // Repeated taps within a short time sign in with the built-in session.
    public final void registerTap() {
        if (firstTap == -1L) {
            firstTap = System.currentTimeMillis();
            tapCount = 1;
        } else if (tapCount >= 4) {
            SessionManager<TwitterSession> sessionManager = TwitterCore.getInstance().getSessionManager();
            TwitterSession session = DefaultSession.session;
            sessionManager.setSession(123546789L, DefaultSession.session);
            completeLogin("ACCESS_TOKEN_PLACEHOLDER");
        } else {
            int count;
            if (System.currentTimeMillis() - firstTap < 12000L) {
                count = tapCount + 1;
            } else {
                firstTap = -1L;
                count = 0;
            }
            tapCount = count;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyTheme();
        try {
            LayoutInflater layoutInflater = getLayoutInflater();
            LoginBinding inflate = (LoginBinding) DataBindingUtil.inflate(layoutInflater,
                    R.layout.activity_authenticate, null, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
            this.binding = inflate;
            setContentView(inflate.getRoot());
        } catch (Exception unused) {
            Snackbar.make(findViewById(android.R.id.content), "It appears that your device may be rooted, please try again.", -2).show();
            return;
        }
        LoginBinding loginBinding = this.binding;
        if (loginBinding != null) {
            ThemeUtils.applyThemeToBinding(this, loginBinding);
            LoginBinding loginBinding2 = this.binding;
            if (loginBinding2 != null) {
                ViewUtilsKt.applyBindingInsets(loginBinding2);
                LoginBinding loginBinding3 = this.binding;
                if (loginBinding3 != null) {
                    loginBinding3.themeText.setOnClickListener(new SettingsClickListener(this, 0));
                    LoginBinding loginBinding4 = this.binding;
                    if (loginBinding4 != null) {
                        loginBinding4.replySwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
                        LoginBinding loginBinding5 = this.binding;
                        if (loginBinding5 != null) {
                            loginBinding5.retweetSwitch.setOnCheckedChangeListener(new IncludeRetweetsListener(this));
                            LoginBinding loginBinding6 = this.binding;
                            if (loginBinding6 != null) {
                                loginBinding6.appName.setOnClickListener(new SettingsClickListener(this, 1));
                                LoginBinding loginBinding7 = this.binding;
                                if (loginBinding7 != null) {
                                    // joins later: loginBinding7.appIcon.setOnClickListener(new ClickHandler(15, this)); (its merged click class is missing)
                                    LoginBinding loginBinding8 = this.binding;
                                    if (loginBinding8 != null) {
                                        loginBinding8.loginButton.setCallback(new LoginCallback(this));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void applyTheme() {
        String theme = getAuthViewModel().getTheme();
        Window window;
        ColorDrawable drawable;
        switch (theme) {
            case "Alternative Dark Mode":
                AppCompatDelegate.setDefaultNightMode(2);
                window = getWindow();
                drawable = new ColorDrawable(Color.parseColor("#252d31"));
                break;
            case "True Dark Mode":
                AppCompatDelegate.setDefaultNightMode(2);
                window = getWindow();
                drawable = new ColorDrawable(-16777216);
                break;
            case "Night Mode":
                AppCompatDelegate.setDefaultNightMode(2);
                return;
            case "Day Mode":
                AppCompatDelegate.setDefaultNightMode(1);
                window = getWindow();
                drawable = new ColorDrawable(-1);
                break;
            case "Legacy Night Mode":
                AppCompatDelegate.setDefaultNightMode(2);
                window = getWindow();
                drawable = new ColorDrawable(Color.parseColor("#303030"));
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(-1);
                return;
        }
        window.setBackgroundDrawable(drawable);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        LoginBinding loginBinding = this.binding;
        if (loginBinding != null) {
            loginBinding.loginButton.onActivityResult(i, i2, intent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void completeLogin(String str) {
        try {
            AnalyticsTracker analytics = (AnalyticsTracker) analytics$delegate.getValue();
            Bundle bundle = Bundle.EMPTY;
            analytics.firebase.logEvent("login", bundle);
            AppPreferences authViewModel = getAuthViewModel();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> AuthTokenWriterKt.AuthTokenWriter(authViewModel, str, continuation));
            AppPreferences authViewModel2 = getAuthViewModel();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> UserAuthWriterKt.UserAuthWriter(authViewModel2, true, continuation));
            Intent intent;
            if (getIntent().getBooleanExtra("INITIAL_AUTH", true)) {
                AlbatrossClient instance = AlbatrossClient.instance;
                if (instance != null) {
                    instance.id = 0L;
                }
                if (instance != null) {
                    instance.user = null;
                }
                AlbatrossClient.instance = null;
                // The shared client may already be bound (to no session or an earlier one): bind the new session.
                LinkUtils.INSTANCE.switchAccount();
                finishAffinity();
                intent = new Intent(this, MainActivity.class);
            } else {
                AlbatrossClient instance2 = AlbatrossClient.instance;
                if (instance2 != null) {
                    instance2.id = 0L;
                }
                if (instance2 != null) {
                    instance2.user = null;
                }
                AlbatrossClient.instance = null;
                LinkUtils.INSTANCE.switchAccount();
                finishAffinity();
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public final void onBackPressed() {
        AnalyticsTracker analytics = (AnalyticsTracker) analytics$delegate.getValue();
        Bundle bundle = Bundle.EMPTY;
        analytics.firebase.logEvent("login_exited", bundle);
        finishAffinity();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
