package com.solvonex.mowen.albatross.premium;

import app.binding2.ListActionBinding;
import app.binding2.PremiumBindingBase;
import kotlin.Unit;
import app.ui.ClickRouter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.misc.ViewUtilsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.solvonex.mowen.albatross.R;

import java.util.List;

public final class PremiumShowcaseDialogFragment extends DialogFragment {
    public static final int STYLE_NORMAL = 0;
    public ListActionBinding binding;
    public final Function0<Unit> modelProvider;

    public PremiumShowcaseDialogFragment(Function0<Unit> function0) {
        this.modelProvider = function0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ListActionBinding inflate = (ListActionBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                R.layout.dialog_premium_showcase, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListActionBinding listActionBinding = this.binding;
        if (listActionBinding != null) {
            ViewUtilsKt.applyBindingInsets(listActionBinding);
            ListActionBinding listActionBinding2 = this.binding;
            if (listActionBinding2 != null) {
                listActionBinding2.actionButton.setOnClickListener(new ClickRouter(8, this));
                ListActionBinding listActionBinding3 = this.binding;
                if (listActionBinding3 != null) {
                    RecyclerView recyclerView = listActionBinding3.recyclerView;
                    recyclerView.getContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    Context context = recyclerView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    ListAdapter<PremiumFeature, RecyclerView.ViewHolder> adapter = new PremiumFeatureAdapter(context);
                    List<PremiumFeature> features = kotlin.collections.CollectionsKt.listOf(new PremiumFeature[]{new PremiumFeature(R.drawable.ic_exit_themed, "Custom API Key", "Want to use your own Twitter API key instead of the default? With premium you can!"), new PremiumFeature(R.drawable.ic_schedule_themed, "Schedule Tweets", "Have a Tweet you want to send later but don't want to forget? Schedule it beforehand with premium!"), new PremiumFeature(R.drawable.ic_color_palette_themed, "Color Theming", "Don't like the colors in the app? You can change them to your exact liking!"), new PremiumFeature(R.drawable.ic_font_themed, "Font Scale", "Have a different font preference? Set it to any number of larger or smaller sizes!"), new PremiumFeature(R.drawable.ic_open_in_browser_themed, "Display Tweet Count", "Keep track of how many tweets you have left to read with Tweet Count!"), new PremiumFeature(R.drawable.ic_list_type_themed, "Tweet Card Options", "Customize Twitter Cards by disabling them, condensing them to be smaller, editing photo and name behavior, and much more!"), new PremiumFeature(R.drawable.ic_link_themed, "Link Previews", "Let Albatross parse Tweets that don't have an image for links which can have a preview generated!"), new PremiumFeature(R.drawable.ic_condensed_themed, "Lists Shortcut In Drawer", "Don't like lots of clicks to view your favorite lists? Add a shortcut right in the navigation drawer!"), new PremiumFeature(R.drawable.ic_notifications_themed, "Notifications", "Get notifications for new Tweets, new Mentions, new DMs, or new Retweets. Select any combination of them."), new PremiumFeature(R.drawable.ic_list_type_themed, "Widget Theming", "Unlock more options to customize Albatross home screen widgets!")});
                    adapter.submitList(features);
                    recyclerView.setAdapter(adapter);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public static final class PremiumFeatureAdapter extends ListAdapter<PremiumFeature, RecyclerView.ViewHolder> {
        public final LayoutInflater layoutInflater;

        public PremiumFeatureAdapter(Context context) {
            super(PremiumFeature.DIFF_CALLBACK);
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            PremiumBindingBase inflate = (PremiumBindingBase) androidx.databinding.DataBindingUtil.inflate(this.layoutInflater,
                    R.layout.view_holder_premium_item, viewGroup, false, null);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, parent, false)");
            return new PremiumFeatureViewHolder(inflate);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PremiumFeatureViewHolder premiumFeatureViewHolder = (PremiumFeatureViewHolder) viewHolder;
            PremiumFeature feature = getItem(i);
            Intrinsics.checkNotNullExpressionValue(feature, "getItem(position)");
            premiumFeatureViewHolder.binding.setFeature(feature);
            premiumFeatureViewHolder.binding.executePendingBindings();
        }

        public static final class PremiumFeatureViewHolder extends RecyclerView.ViewHolder {
            public final PremiumBindingBase binding;

            public PremiumFeatureViewHolder(PremiumBindingBase premiumBindingBase) {
                super(premiumBindingBase.getRoot());
                this.binding = premiumBindingBase;
            }
        }
    }
}
