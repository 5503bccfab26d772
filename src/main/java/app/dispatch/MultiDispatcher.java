/*
 * Routes many unrelated callbacks through one object that holds an int kind and a target, each
 * interface method casting the target to the single type it expects. Paths covered are: content
 * committed by an input method into a view's content receiver, cursor rows grouped by id into a
 * caller's map, a finished task copied into a task source, a one-item purchase flow launched
 * through the billing client, activity results handed to screens and presenters, player events
 * fanned out to listeners, a time-picker check and profile toolbar menu actions. Only
 * onActivityResult and onEvent read kind. The two fields are set once in the constructor and
 * nothing here mutates them, so calls need no particular order. They only need a target of the
 * matching type, or the cast throws ClassCastException.
 */
package app.dispatch;

import app.store.ChildViews;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import app.analytics.AnalyticsTracker;
import app.analytics.crashlytics.LoggingCallback;
import app.analytics.deferred.AnalyticsEvent;
import app.analytics.deferred.AnalyticsHolder;
import app.billing.BillingHelper;
import app.binding2.ProfileBinding;
import app.compose.ComposePresenter;
import app.concurrent.ExecutorHolder;
import app.content.ContentPayload;
import app.content.ContentReceivers;
import app.crashlytics.CrashlyticsHolder;
import app.crashlytics.ndk.NativeComponent;
import app.crashlytics.ndk.NativeComponentRegistry;
import app.encoding.Encoding;
import app.events.EventStore;
import app.installations.InstallationToken;
import app.internal.Intrinsics;
import app.metadata.StreamMetadata;
import app.playback.PlaybackListener;
import app.player.PlayerStateTracker;
import app.profile.AddUserToListTask;
import app.profile.ProfilePresenter;
import app.profile.ToggleBlockCoroutine;
import app.profile.ToggleMuteUserCoroutine;
import app.profile.ToggleRepliesCoroutine;
import app.profile.ToggleRetweetsCoroutine;
import app.progress.ProgressHolder;
import app.purchases.BillingResponse;
import app.purchases.BillingResults;
import app.purchases.BuyIntentRequest;
import app.purchases.ResultDelivery;
import app.purchases.SimpleBuyIntentRequest;
import app.reflect.KProperty;
import app.support.BillingLog;
import app.support.ListState;
import app.support.ProductList;
import app.support.RegularProductList;
import app.sync.Guard;
import app.tasks.SuccessStep;
import app.tasks.TaskFactory;
import app.tasks.TaskListener;
import app.tasks.TaskResult;
import app.tasks.TaskSource;
import app.timeline.TimelinePresenter;
import app.tracks.TrackState;
import app.ui2.BaseActivity;
import app.view.ViewCallback;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.ComposeActivity;
import com.solvonex.mowen.albatross.compose.UploadMedia;
import com.solvonex.mowen.albatross.main.MainActivity;
import com.solvonex.mowen.albatross.profile.EditProfileActivity;
import com.solvonex.mowen.albatross.profile.ProfileViewModel;
import com.solvonex.mowen.albatross.timeline.TimelineFragment;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsActivity;
import com.twitter.sdk.android.core.models.User;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.json.JSONObject;

import text.links.LinkTouchMovementMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// One class standing in for many callbacks; kind selects the behaviour where a method is shared.
public final class MultiDispatcher implements
        CommitContentListener, Guard.Section, EventStore.Function, ProgressHolder.ProgressListener, ViewCallback,
        LoggingCallback, AnalyticsHolder.AnalyticsListener,
        TaskListener,
        SuccessStep,
        LinkTouchMovementMethod.LinkClickListener,
        ActivityResultCallback,
        // NavigationView.a_2: no member here serves it and nothing registers this class on a NavigationView
        Toolbar.OnMenuItemClickListener,
        BillingHelper.Listener,
        com.wdullaer.materialdatetimepicker.time.d_2.b_2
{
    /**
     * kind is read only by onActivityResult and onEvent to pick a branch; target is cast to a
     * different concrete type in every method, so the constructor caller must pair each kind with
     * the type its branch expects.
     */
    public final int kind; public final Object target;

    /**
     * Turns an input-method content commit into a ContentPayload and offers it to the target
     * view's receivers, answering true only when ContentReceivers.performReceive gives back null.
     */
    @Override
    public final boolean onCommitContent(ContentInfo info, int flags, Bundle opts) {
        View view = (View) this.target;
        int sdk = Build.VERSION.SDK_INT;
        boolean handled = true;

        // On API level 25 or higher with the lowest flag bit set, the content's read permission is
        // requested first; if that request throws, the commit is refused with false before any
        // payload is built.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                info.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            // The platform InputContentInfo is stored in the extras under the androidx key, so a
            // receiver can reach the original object later.
            InputContentInfo platformInfo = (InputContentInfo) info.impl.unwrap();
            // The caller's Bundle is copied rather than written into, so the extra added below
            // never leaks back into the caller's opts; a null opts gets a fresh Bundle.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }

            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", platformInfo);
        }

        // The clip holds exactly one item, the content URI, labelled with the content's
        // description; the link URI and the extras ride on the payload builder instead.
        ContentInfo.Impl impl = info.impl;
        ClipData data = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentPayload.Builder builder;

        // API level 31 and up use the platform-backed builder and older levels the legacy one;
        // both get the same clip and the same source value 2.
        if (sdk >= 31) {
            builder = new ContentPayload.PlatformBuilder(data, 2);
        } else {
            builder = new ContentPayload.LegacyBuilder(data, 2);
        }

        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(opts);
        // A null result from performReceive yields true; any non-null result makes the commit
        // report false.
        if (ContentReceivers.performReceive(view, builder.build()) == null) {
            return handled;
        }

        return false;
    }

    /**
     * Drains the cursor into the target map, keyed by the long in column 0, each key holding a
     * HashSet of Metadata built from columns 1 and 2; the cursor is neither reset nor closed here,
     * so its owner must do that.
     */
    @Override
    public final Object apply(Object o) {
        Map metadataById = (Map) this.target;
        Cursor cursor = (Cursor) o;
        Encoding encoding = EventStore.DEFAULT_ENCODING;

        // Iteration starts from the cursor's current position, so a cursor already moved past some
        // rows contributes only the rest.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            // A set is created on the first row of each id; e.g. rows (5,a,b), (5,c,d), (7,e,f)
            // leave 5 mapped to two entries and 7 to one.
            Set set = (Set) metadataById.get(id);
            if (set == null) {
                set = new HashSet<>();
                metadataById.put(id, set);
            }

            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }

        // The result travels only through the mutated map; the return value is always null.
        return null;
    }

    /**
     * Copies a finished task's outcome into the target TaskSource, the result on success,
     * otherwise the exception.
     */
    @Override
    public final Object onComplete(TaskResult task) {
        TaskSource source = (TaskSource) this.target;
        ExecutorService executor = ExecutorHolder.EXECUTOR;
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            // A failed task must carry an exception; requireNonNull throws NullPointerException
            // rather than passing null on to setException.
            Exception error = task.getException();
            Objects.requireNonNull(error);
            source.setException(error);
        }

        return null;
    }

    /**
     * Starts a purchase for the first loaded SKU. A null or empty list only shows a toast;
     * otherwise it logs "purchase_start", validates the SKU, checks the client's flags in a fixed
     * order, builds the extras Bundle, waits up to 5000 ms for a buy bundle and then either starts
     * ProxyBillingActivity or posts a BillingResponse through the client's handler.
     */
    public final void onSkuDetailsLoaded(BillingResponse result, ArrayList list) {
        BaseActivity activity = (BaseActivity) this.target;
        int baseValue = BaseActivity.BASE_VALUE;
        Intrinsics.requireParameter("this$0", activity);
        Intrinsics.requireParameter("<anonymous parameter 0>", result);
        // Only a non-empty list proceeds; the toast branch at the end covers both null and empty.
        if (list != null && !list.isEmpty()) {
            AnalyticsTracker tracker = activity.getAnalytics();
            Bundle bundle = Bundle.EMPTY;
            tracker.analytics.logEvent(bundle, "purchase_start");
            // The analytics event is logged before this check, so a missing billing client still
            // counts as a purchase start but then returns without any response.
            com.android.billingclient.api.b_2 client = activity.billingClient;
            if (client == null) {
                return;
            }

            // Only element 0 of the loaded list is used; the request list built from it therefore
            // holds exactly one SkuDetails.
            SkuDetails details = (SkuDetails) list.get(0);
            ArrayList skuList = new ArrayList<>();
            skuList.add(details);
            if (skuList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (skuList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }

            // With more than one SKU, every entry must share the first entry's type and package
            // name unless the first or the current entry has type "play_pass_subs".
            if (skuList.size() > 1) {
                SkuDetails firstSku = (SkuDetails) skuList.get(0);
                String firstType = firstSku.a();
                int size = skuList.size();
                for (int index = 0; index < size; index++) {
                    SkuDetails sku = (SkuDetails) skuList.get(index);
                    // A pair passes when either side is "play_pass_subs" or both types match; e.g.
                    // first "inapp" with a later "subs" throws, while a first entry of
                    // "play_pass_subs" lets any type through.
                    if (!firstType.equals("play_pass_subs") && !sku.a().equals("play_pass_subs")
                            && !firstType.equals(sku.a())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }

                // The package comparison reads "packageName" from each SKU's JSON, where optString
                // gives an empty string when the key is missing, so two SKUs lacking it compare
                // equal.
                String firstPackage = firstSku.b.optString("packageName");
                int packageCount = skuList.size();
                for (int index = 0; index < packageCount; index++) {
                    SkuDetails sku = (SkuDetails) skuList.get(index);
                    if (!firstType.equals("play_pass_subs") && !sku.a().equals("play_pass_subs")
                            && !firstPackage.equals(sku.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            // The parameter object is filled field by field; only a, g and f receive values that
            // depend on the SKU, and a is true exactly when the first SKU's JSON has a non-empty
            // packageName.
            com.android.billingclient.api.d_2 params = new com.android.billingclient.api.d_2();
            params.a = !((SkuDetails) skuList.get(0)).b.optString("packageName").isEmpty();
            params.b = null;
            params.d = null;
            params.c = null;
            params.e = 0;
            params.g = new ArrayList<>(skuList);
            params.h = false;
            ListState state = ProductList.DEFAULT_STATE;
            params.f = RegularProductList.EMPTY;
            // The client's readiness check is taken once here; a false result skips the whole flow
            // and posts SERVICE_DISCONNECTED.
            boolean ready = client.a();
            Handler handler = client.c;
            BillingResponse response;
            // The labelled blocks route the outcome: "break outcome" keeps the response already
            // chosen, while finishing or breaking out of "disconnected" falls through to
            // SERVICE_DISCONNECTED; both then reach the single post at the end unless a return
            // happens first.
            outcome: {
                disconnected: {
                    if (ready) {
                        ArrayList skus = new ArrayList<>();
                        skus.addAll(params.g);
                        ProductList products = params.f;
                        Iterator iterator = skus.iterator();
                        // The request is keyed on the first SKU's productId and type; any further
                        // SKUs only appear later as additionalSkus.
                        SkuDetails first = (SkuDetails) (iterator.hasNext() ? iterator.next() : null);
                        Iterator productIterator = products.iterator();
                        com.android.billingclient.api.c_2 product = (com.android.billingclient.api.c_2) (productIterator.hasNext()
                                ? productIterator.next() : null);
                        JSONObject firstJson = first.b;
                        String productId = firstJson.optString("productId");
                        String skuType = first.a();
                        // The capability checks run in a fixed order and the first failing one
                        // chooses the response: subscriptions, extra parameters, multi-item,
                        // product details, then alternative billing.
                        if (skuType.equals("subs") && !client.h) {
                            BillingLog.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                            response = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                        } else if ((params.h || params.b != null || params.d != null || params.e != 0 || params.a)
                                && !client.j) {
                            BillingLog.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                            response = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                        } else if (skus.size() > 1 && !client.o) {
                            BillingLog.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                            response = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                        } else if (!products.isEmpty() && !client.p) {
                            BillingLog.logWarning("BillingClient",
                                    "Current client doesn't support purchases with ProductDetails.");
                            response = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                        } else {
                            // When the client's r flag is set, the launch is allowed only if its j
                            // flag is also set; otherwise ALTERNATIVE_BILLING_NOT_SUPPORTED is
                            // chosen.
                            boolean alternativeBilling = client.r;
                            if (!alternativeBilling || client.j) {
                                Activity launchActivity;
                                Callable callable;
                                // With the j flag set, a full extras Bundle and a computed API
                                // version go into BuyIntentRequest; without it only productId and
                                // type go into SimpleBuyIntentRequest.
                                if (client.j) {
                                    boolean pendingSupported = client.k;
                                    boolean pendingEnabled = client.q;
                                    int logLevel = BillingLog.LEVEL;
                                    // Each optional value is added only when set, so the Bundle
                                    // carries just the keys that apply; the library version string
                                    // is always included.
                                    Bundle extras = new Bundle();
                                    extras.putString("playBillingLibraryVersion", client.b);
                                    int prorationMode = params.e;
                                    // A prorationMode of 0 is treated as unset and left out.
                                    if (prorationMode != 0) {
                                        extras.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(params.b)) {
                                        extras.putString("accountId", params.b);
                                    }
                                    if (!TextUtils.isEmpty(params.d)) {
                                        extras.putString("obfuscatedProfileId", params.d);
                                    }
                                    if (params.h) {
                                        extras.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(params.c)) {
                                        extras.putString("oldSkuPurchaseToken", params.c);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("paymentsPurchaseParams", null);
                                    }
                                    // Pending purchases are enabled only when both client flags k
                                    // and q hold.
                                    if (pendingSupported && pendingEnabled) {
                                        extras.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBilling) {
                                        extras.putBoolean("enableAlternativeBilling", true);
                                    }

                                    ArrayList<String> additionalSkus;
                                    ArrayList<String> additionalTypes;
                                    // With SKU details present, per-SKU lists are built in SKU
                                    // order so that index i of every list describes SKU i.
                                    if (!skus.isEmpty()) {
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> docIds = new ArrayList<>();
                                        boolean hasOfferToken = false;
                                        boolean hasOfferId = false;
                                        int hasOfferType = 0;
                                        boolean hasDocId = false;
                                        // A SKU whose "skuDetailsToken" is empty adds nothing to
                                        // detailsTokens, so that list can be shorter than the SKU
                                        // list.
                                        for (SkuDetails sku : (ArrayList<SkuDetails>) skus) {
                                            boolean noDetailsToken = sku.b.optString("skuDetailsToken").isEmpty();
                                            JSONObject json = sku.b;
                                            if (!noDetailsToken) {
                                                detailsTokens.add(json.optString("skuDetailsToken"));
                                            }
                                            // The offer token is read from "offerIdToken" and, if
                                            // that is empty, from "offer_id_token".
                                            String offerToken = json.optString("offerIdToken");
                                            if (offerToken.isEmpty()) {
                                                offerToken = json.optString("offer_id_token");
                                            }
                                            String offerId = json.optString("offer_id");
                                            int offerType = json.optInt("offer_type");
                                            String docId = json.optString("serializedDocid");
                                            // Offer tokens, ids, types and docids are appended for
                                            // every SKU, blank or not, to keep indexes aligned;
                                            // the has… flags only decide whether a whole list is
                                            // sent.
                                            offerTokens.add(offerToken);
                                            hasOfferToken |= !TextUtils.isEmpty(offerToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            // hasOfferType is an int used as a flag; it stays 0
                                            // unless some SKU has a non-zero "offer_type", and
                                            // only then is the type list added.
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasDocId |= !TextUtils.isEmpty(docId);
                                            docIds.add(docId);
                                        }
                                        // With two SKUs where only the first has an offer token
                                        // "x", SKU_OFFER_ID_TOKEN_LIST is sent as ["x", ""],
                                        // keeping positions aligned.
                                        launchActivity = activity;
                                        if (!detailsTokens.isEmpty()) {
                                            extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (hasOfferToken) {
                                            extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        }
                                        if (hasOfferId) {
                                            extras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            extras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasDocId) {
                                            extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                        }
                                        // SKUs after the first become parallel productId and type
                                        // lists; e.g. three SKUs give two entries in each.
                                        if (skus.size() > 1) {
                                            additionalSkus = new ArrayList<>(skus.size() - 1);
                                            additionalTypes = new ArrayList<>(skus.size() - 1);
                                            for (int index = 1; index < skus.size(); index++) {
                                                additionalSkus.add(((SkuDetails) skus.get(index)).b.optString("productId"));
                                                additionalTypes.add(((SkuDetails) skus.get(index)).a());
                                            }
                                            extras.putStringArrayList("additionalSkus", additionalSkus);
                                            extras.putStringArrayList("additionalSkuTypes", additionalTypes);
                                        }
                                    } else {
                                        launchActivity = activity;
                                        additionalSkus = new ArrayList<>(products.size() - 1);
                                        additionalTypes = new ArrayList<>(products.size() - 1);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        if (products.size() > 0) {
                                            com.android.billingclient.api.c_2 firstProduct = (com.android.billingclient.api.c_2) products.get(0);
                                            throw null;
                                        }
                                        extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!detailsTokens.isEmpty()) {
                                            extras.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            extras.putStringArrayList("additionalSkus", additionalSkus);
                                            extras.putStringArrayList("additionalSkuTypes", additionalTypes);
                                        }
                                    }
                                    // Once offer tokens are in the extras, the client's m flag
                                    // must be set, or OFFER_TOKENS_NOT_SUPPORTED is chosen before
                                    // any request is sent.
                                    if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                        response = BillingResults.OFFER_TOKENS_NOT_SUPPORTED;
                                        break outcome;
                                    }
                                    int hasSkuPackage;
                                    // hasSkuPackage records whether "skuPackageName" was added; it
                                    // feeds the API version choice below.
                                    if (!TextUtils.isEmpty(firstJson.optString("packageName"))) {
                                        extras.putString("skuPackageName", firstJson.optString("packageName"));
                                        hasSkuPackage = 1;
                                    } else {
                                        if (product != null) {
                                            throw null;
                                        }
                                        hasSkuPackage = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the launching activity's intent is
                                    // forwarded with that package's version name, or "package not
                                    // found" when the package manager cannot resolve it; a null
                                    // intent is only logged.
                                    Intent intent = launchActivity.getIntent();
                                    if (intent == null) {
                                        BillingLog.logWarning("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        extras.putString("proxyPackage", proxyPackage);
                                        try {
                                            extras.putString("proxyPackageVersion",
                                                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            extras.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first matching rule wins: 17 with the p flag and
                                    // products, 15 with the n flag and a package name, 9 with the
                                    // k flag, else 7 or 6 by params.h; e.g. n set and a package
                                    // name present but p unset gives 15.
                                    int apiVersion;
                                    if (client.p && !products.isEmpty()) {
                                        apiVersion = 17;
                                    } else if (client.n && hasSkuPackage != 0) {
                                        apiVersion = 15;
                                    } else if (client.k) {
                                        apiVersion = 9;
                                    } else {
                                        apiVersion = params.h ? 7 : 6;
                                    }
                                    callable = new BuyIntentRequest(client, apiVersion, productId, skuType, params, extras);
                                } else {
                                    launchActivity = activity;
                                    callable = new SimpleBuyIntentRequest(client, productId, skuType);
                                }

                                // The request goes to the client with a 5000 ms limit and the
                                // handler; the returned Future is awaited below with the same
                                // limit, blocking the calling thread.
                                Future future = client.e(callable, 5000L, null, handler);
                                Exception timeoutError;
                                timedOut: {
                                    try {
                                        Bundle buyBundle;
                                        try {
                                            // Timeout and cancellation leave through the timedOut
                                            // block and become TIMEOUT; any other exception is
                                            // caught below and becomes SERVICE_DISCONNECTED.
                                            buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        } catch (TimeoutException | CancellationException e) {
                                            timeoutError = e;
                                            break timedOut;
                                        }
                                        // Response code and debug message are read from the
                                        // returned bundle; any non-zero code is posted as its own
                                        // BillingResponse and the method returns.
                                        int responseCode = BillingLog.getResponseCode(buyBundle, "BillingClient");
                                        String debugMessage = BillingLog.getDebugMessage(buyBundle, "BillingClient");
                                        if (responseCode != 0) {
                                            BillingLog.logWarning("BillingClient",
                                                    new StringBuilder(52)
                                                    .append("Unable to buy item, Error response code: ")
                                                    .append(responseCode).toString());
                                            BillingResponse error = new BillingResponse();
                                            error.code = responseCode;
                                            error.message = debugMessage;
                                            // Thread.interrupted also clears the interrupt flag;
                                            // an interrupted thread gets no error delivery.
                                            if (Thread.interrupted()) {
                                                return;
                                            }
                                            handler.post(new ResultDelivery(0, client, error));
                                            return;
                                        }
                                        // On success the PendingIntent from "BUY_INTENT" is handed
                                        // to ProxyBillingActivity and the method returns without
                                        // posting a response.
                                        Intent buyIntent = new Intent(launchActivity, ProxyBillingActivity.class);
                                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                        launchActivity.startActivity(buyIntent);
                                        BillingResponse ok = BillingResults.OK;
                                        return;
                                    } catch (Exception e) {
                                        BillingLog.logError("BillingClient",
                                                "Exception while launching billing flow. Try to reconnect", e);
                                        break disconnected;
                                    }
                                }

                                BillingLog.logError("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                        timeoutError);
                                response = BillingResults.TIMEOUT;
                            } else {
                                BillingLog.logWarning("BillingClient", "Current client doesn't support alternative billing.");
                                response = BillingResults.ALTERNATIVE_BILLING_NOT_SUPPORTED;
                            }
                        }
                        break outcome;
                    }
                }
                // Reached when the client was not ready or when the launch threw an exception
                // other than a timeout or cancellation.
                response = BillingResults.SERVICE_DISCONNECTED;
            }

            // Every chosen response is delivered asynchronously on the client's handler, and not
            // at all if the thread was interrupted.
            if (!Thread.interrupted()) {
                handler.post(new ResultDelivery(0, client, response));
            }
        } else {
            // Without loaded SKU details the user only sees a long toast asking them to check
            // their Google Play sign-in.
            Toast.makeText(activity, "Please make sure that you are signed in to your Google Play account. Please email me at support@developer.example if you have any questions or issues.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dispatches an activity result by kind: 12 adds a picked image to the compose draft, 13 may
     * restart the main screen, 15 uploads a profile background, and every other kind refreshes the
     * timeline after a sent tweet.
     */
    @Override
    public final void onActivityResult(Object o) {
        Object target = this.target;
        switch (this.kind) {
            // A result whose data intent or URI is missing adds nothing; the result code must be
            // -1 (Activity.RESULT_OK).
            case 12: {
                ComposeActivity activity = (ComposeActivity) target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                int initialValue = ComposeActivity.INITIAL_VALUE;
                Intrinsics.requireParameter("this$0", activity);
                Intent resultData;
                Uri data;
                // The URI is taken from the result's data intent and stays null when either the
                // result or its intent is absent.
                if (result != null && (resultData = result.getData()) != null) {
                    data = resultData.getData();
                } else {
                    data = null;
                }

                // The presenter must already be set; an unset presenter makes throwUninitialized
                // fail instead of dropping the media.
                if (result.getResultCode() == -1 && data != null) {
                    ComposePresenter presenter = activity.presenter;
                    if (presenter == null) {
                        Intrinsics.throwUninitialized("presenter");
                        throw null;
                    }
                    // The picked URI is always labelled "image/jpeg", whatever it actually points
                    // to, and is added as a one-item list.
                    List media = kotlin.collections.CollectionsKt.listOf(new UploadMedia(data, "image/jpeg"));
                    presenter.viewModel.addMedia(media);
                }
                return;
            }
            // A RESULT_OK result restarts the app's main screen only when the check on the REFRESH
            // extra, default false, passes.
            case 13: {
                MainActivity activity = (MainActivity) target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                Intrinsics.requireParameter("this$0", activity);
                if (result.getResultCode() == -1) {
                    Intent resultData = result.getData();
                    if (resultData != null && kotlinx.coroutines.d0_2.u(resultData.getBooleanExtra("REFRESH", false))) {
                        // finishAffinity runs before the new MainActivity starts, so the old
                        // task's activities do not stay below the fresh one.
                        activity.finishAffinity();
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                }
                return;
            }
            // Uses the a_2 result type and reads its h field against -1; the upload coroutine
            // starts only when the v intent also carries a data URI.
            case 15: {
                EditProfileActivity activity = (EditProfileActivity) target;
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
                int unsetValue = EditProfileActivity.UNSET_VALUE;
                Intrinsics.requireParameter("this$0", activity);
                // The coroutine receives the whole result plus the activity and is started through
                // kotlinx.coroutines.g_2.f.
                if (result.h == -1) {
                    Intent resultData = result.v;
                    if ((resultData != null ? resultData.getData() : null) != null) {
                        kotlinx.coroutines.g_2.f(activity, kotlinx.coroutines.m0_2.a, 0,
                                new EditProfileActivity.UploadBackgroundCoroutine(result, activity, null), 2);
                    }
                }
                return;
            }
            // Every kind other than 12, 13 and 15 lands here and must therefore carry a
            // TimelineFragment as target.
            default: {
                TimelineFragment fragment = (TimelineFragment) target;
                androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
                KProperty<Object>[] properties = TimelineFragment.DELEGATED_PROPERTIES;
                Intrinsics.requireParameter("this$0", fragment);
                // When h equals -1, feedback is counted before the view model is told a tweet was
                // sent; the presenter must be set.
                if (result.h == -1) {
                    TimelinePresenter presenter = fragment.presenter;
                    if (presenter == null) {
                        Intrinsics.throwUninitialized("presenter");
                        throw null;
                    }
                    presenter.countFeedback();
                    presenter.getViewModel().updateTweetSent();
                }
                return;
            }
        }
    }

    /**
     * Fans one player event out to a listener by kind: 3 passes stream metadata, 4 passes track
     * state, and any other kind only calls getClass.
     */
    @Override
    public final void onEvent(Object listener) {
        Object target = this.target;
        switch (this.kind) {
            // Kinds 3 and 4 require the listener to be a PlayerStateListener, or the cast throws
            // ClassCastException.
            case 3: {
                StreamMetadata metadata = (StreamMetadata) target;
                ((PlayerStateTracker.PlayerStateListener) listener).onMetadataChanged(metadata);
                return;
            }
            case 4: {
                TrackState tracks = (TrackState) target;
                ((PlayerStateTracker.PlayerStateListener) listener).onTracksChanged(tracks);
                return;
            }
            // getClass throws NullPointerException on a null listener and the cast fails for
            // non-PlaybackListener values; nothing is delivered.
            default: {
                ((PlaybackListener) listener).getClass();
                return;
            }
        }
    }

    /**
     * Ignores the installation token and wraps the stored target in an already-completed task, so
     * callers chaining on it continue with that value.
     */
    @Override
    public final TaskResult fetchConfig(Object o) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        InstallationToken token = (InstallationToken) o;
        int[] table = com.google.firebase.remoteconfig.internal.a_2.j;
        return TaskFactory.forResult(response);
    }

    /**
     * Builds a candidate time from the layout's current h and v with value as the third field, and
     * returns true only when dialog.q1.P rejects it for mode 2.
     */
    @Override
    public final boolean i(int value) {
        com.wdullaer.materialdatetimepicker.time.d_2 layout = (com.wdullaer.materialdatetimepicker.time.d_2) this.target;
        com.wdullaer.materialdatetimepicker.time.g_2 current = layout.A;
        com.wdullaer.materialdatetimepicker.time.g_2 candidate = new com.wdullaer.materialdatetimepicker.time.g_2(current.h,
                current.v, value);
        com.wdullaer.materialdatetimepicker.time.f_2 dialog = (com.wdullaer.materialdatetimepicker.time.f_2) layout.x;
        // The unit passed in is SECOND when h1 is set, else MINUTE when i1 is set, else HOUR.
        return !dialog.q1.P(candidate, 2,
                dialog.h1 ? com.wdullaer.materialdatetimepicker.time.g_2.b_2.SECOND
                : dialog.i1 ? com.wdullaer.materialdatetimepicker.time.g_2.b_2.MINUTE
                : com.wdullaer.materialdatetimepicker.time.g_2.b_2.HOUR);
    }

    /**
     * Forwards the saved-state Bundle unchanged to the target holder's delegate.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        ((CrashlyticsHolder) this.target).delegate.onCreate(bundle);
    }

    /**
     * Stores the native crash component once analytics reports it available; the debug log is
     * written only when that tag allows level 3 (Log.DEBUG).
     */
    @Override
    public final void onAnalyticsAvailable(AnalyticsEvent event) {
        NativeComponentRegistry registry = (NativeComponentRegistry) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }

        // The event's payload is cast to NativeComponent and stored with set on the registry's
        // component.
        NativeComponent component = (NativeComponent) event.get();
        registry.component.set(component);
    }

    /**
     * Handles the profile toolbar menu: every known item first records an analytics event, then
     * runs its action and reports true; unknown ids return false so other handlers can take them.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ProfilePresenter presenter = (ProfilePresenter) this.target;
        Intrinsics.requireParameter("this$0", presenter);
        Intrinsics.requireExpression("menuItem", item);
        int itemId = item.getItemId();
        int green = -16711936;
        boolean handled = false;
        ProfileBinding binding = presenter.binding;
        ProfileViewModel viewModel = presenter.viewModel;
        Long userId = null;
        BaseActivity activity = presenter.activity;
        // The profile actions run as coroutines on the default dispatcher; add-to-list uses the
        // presenter as its scope and the rest use the view model's scope.
        switch (itemId) {
            case R.id.action_add_to_list:
                activity.getAnalytics().track("add_to_list");
                kotlinx.coroutines.BuildersKt.launch(presenter, kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new AddUserToListTask(presenter).run(continuation));
                break;
            case R.id.action_block:
                activity.getAnalytics().track("block");
                kotlinx.coroutines.BuildersKt.launch(ChildViews.scopeOf(viewModel), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ToggleBlockCoroutine(viewModel).invoke(continuation));
                break;
            case R.id.action_edit_profile:
                activity.getAnalytics().track("edit_profile");
                // The edit screen opens with a scene transition that shares the profile banner
                // image under the transition_profile name.
                activity.startActivity(new Intent(activity, EditProfileActivity.class),
                        ActivityOptions.makeSceneTransitionAnimation(activity,
                        Pair.create(binding.bannerImage, activity.getString(R.string.transition_profile))).toBundle());
                break;
            case R.id.action_lists: {
                activity.getAnalytics().track("view_lists");
                Intent intent = new Intent(activity, TwitterListsActivity.class);
                User user = (User) viewModel.currentUser.getValue();
                // USER_ID is the current user's id as a Long, or null when no user is loaded yet.
                intent.putExtra("USER_ID", user != null ? Long.valueOf(user.id) : userId);
                activity.startActivity(intent);
                break;
            }
            case R.id.action_mute:
                activity.getAnalytics().track("mute");
                kotlinx.coroutines.BuildersKt.launch(ChildViews.scopeOf(viewModel), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ToggleMuteUserCoroutine(viewModel).invoke(continuation));
                break;
            // Sharing needs a loaded user; each requireNotNull on currentUser throws if the value
            // is null.
            case R.id.action_share_user: {
                activity.getAnalytics().track("share");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                Object value = viewModel.currentUser.getValue();
                Intrinsics.requireNotNull(value);
                String name = ((User) value).name;
                MutableStateFlow currentUser = viewModel.currentUser;
                Object titleUser = currentUser.getValue();
                Intrinsics.requireNotNull(titleUser);
                // The title reads "name: screenName" and the text is the user's profile URL built
                // from screenName.
                intent.putExtra("android.intent.extra.TITLE", name + ": " + ((User) titleUser).screenName);
                Object linkUser = currentUser.getValue();
                Intrinsics.requireNotNull(linkUser);
                intent.putExtra("android.intent.extra.TEXT", "https://twitter.com/" + ((User) linkUser).screenName);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.action_share_user)));
                break;
            }
            // The toggle flips the flag, stores it, reloads via coroutine and recolors the icon,
            // in that order.
            case R.id.action_toggle_replies:
                activity.getAnalytics().track("toggle_replies");
                viewModel.showReplies ^= true;
                // The timeline request reads the choice from the preferences.
                viewModel.preferences.getPrefs().edit().putBoolean("includeReply", viewModel.showReplies).apply();
                kotlinx.coroutines.BuildersKt.launch(ChildViews.scopeOf(viewModel), viewModel.getDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ToggleRepliesCoroutine(viewModel).invoke(scope, continuation));
                // The icon tint is updated only on API level 26 and higher; earlier levels keep
                // their icon color.
                if (Build.VERSION.SDK_INT >= 26) {
                    Menu menu = binding.toolbar.getMenu();
                    Intrinsics.requireExpression("binding.toolbar.menu", menu);
                    // Menu position 0 is taken as the replies item, so reordering the menu would
                    // recolor the wrong icon.
                    MenuItem repliesItem = menu.getItem(0);
                    Intrinsics.requireExpression("getItem(index)", repliesItem);
                    // The icon uses the value in green while replies are shown and the other color
                    // while hidden.
                    MenuItemCompat.setIconTintList(repliesItem, ColorStateList.valueOf(!viewModel.showReplies ? -65536 : green));
                }
                break;
            // Mirrors the replies toggle: the flag is stored under "includeRetweet" and menu
            // position 1 is recolored.
            case R.id.action_toggle_retweets:
                activity.getAnalytics().track("toggle_retweets");
                viewModel.showRetweets ^= true;
                viewModel.preferences.getPrefs().edit().putBoolean("includeRetweet", viewModel.showRetweets).apply();
                kotlinx.coroutines.BuildersKt.launch(ChildViews.scopeOf(viewModel), viewModel.getDispatcher(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ToggleRetweetsCoroutine(viewModel).invoke(scope, continuation));
                if (Build.VERSION.SDK_INT >= 26) {
                    Menu menu = binding.toolbar.getMenu();
                    Intrinsics.requireExpression("binding.toolbar.menu", menu);
                    MenuItem retweetsItem = menu.getItem(1);
                    Intrinsics.requireExpression("getItem(index)", retweetsItem);
                    MenuItemCompat.setIconTintList(retweetsItem, ColorStateList.valueOf(!viewModel.showRetweets ? -65536 : green));
                }
                break;
            default:
                return handled;
        }

        return true;
    }

    /**
     * The instance starts as the target named by kind; target is not checked here, so a wrong type
     * fails only at the first cast.
     */
    public MultiDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
