/*
 * Maps layout resource ids to the binding classes that wrap their inflated views, for the androidx
 * data binding runtime. A static table turns each known layout id into a local number from 1 to
 * 77. getDataBinder splits that number into blocks of 50 and switches on it. It then compares the
 * root view's tag with the tag of each variant of that layout to choose which binding class to
 * construct, and it throws when the tag is missing or matches no variant. Layout ids absent from
 * the table yield null, and collectDependencies names the two further mappers consulted alongside
 * this one.
 */
package com.solvonex.mowen.albatross;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.binding2.FragmentHostBindingImpl;
import app.binding2.LoginBindingImpl;
import app.binding2.ComposeBindingImpl;
import app.binding2.ComposeLocationBindingImpl;
import app.binding2.AboutBinding;
import app.binding2.InboxBindingImpl;
import app.binding2.UserCardBinding;
import app.binding2.FiltersFabBinding;
import app.binding2.MainListBinding;
import app.binding2.ActivityMainBinding;
import app.binding2.ActivityHomeBinding;
import app.binding2.MainActivityBinding2;
import app.binding2.VideoToolbarBindingImpl;
import app.binding2.VideoBindingImpl;
import app.binding2.ChatBindingImpl;
import app.binding2.ReplyListBindingImpl;
import app.binding2.DragDismissBinding;
import app.binding2.SearchBinding;
import app.binding2.MainActivityBinding;
import app.binding2.UsersToolbarBinding;
import app.binding2.LikesBinding;
import app.binding2.LikesRetweetsBinding;
import app.binding2.RepliesTitleBinding;
import app.binding2.ReplyThreadBinding;
import app.binding2.RepliesBinding;
import app.binding2.ReplySheetBinding;
import app.binding2.SearchBinding2;
import app.binding2.OptionsFormBindingImpl;
import app.binding2.KeysSettingsBindingImpl;
import app.binding2.SearchFilterBinding;
import app.binding2.PrivacyFormBindingImpl;
import app.binding2.SendTweetBinding;
import app.binding2.PremiumBinding;
import app.binding2.ItemButtonsBinding;
import app.binding2.ComposeTweetBinding;
import app.binding2.LocationSearchBinding;
import app.binding2.ActionMenuBinding;
import app.binding2.UserCardBinding3;
import app.binding2.ComposeBinding4;
import app.binding2.RefreshListBinding;
import app.binding2.ContentContainerBindingImpl;
import app.binding2.UserProfileBindingImpl2;
import app.binding2.ListPanelBinding;
import app.binding2.UsersListBindingImpl;
import app.binding2.UserProfileBindingImpl;
import app.binding2.UserProfileBinding2;
import app.binding2.UserProfileBinding;
import app.binding2.TweetsListBinding;
import app.binding2.TimelineFragmentBinding;
import app.binding2.TrendsAppBarBinding;
import app.binding2.TrendItemBinding2;
import app.binding2.ListsBinding;
import app.binding2.AccountItemBinding;
import app.binding2.TitledListBinding;
import app.binding2.ViewFlipperBindingImpl;
import app.binding2.TintedViewBindingImpl;
import app.binding2.DmItemBinding;
import app.binding2.FilterBindingImpl;
import app.binding2.RowImageBinding;
import app.binding2.AddRowBinding;
import app.binding2.ImageItemBinding;
import app.binding2.DeveloperAboutItemBinding;
import app.binding2.LocationItemBinding;
import app.binding2.MessageMediaBinding;
import app.binding2.DirectMessageBinding;
import app.binding2.UserRowBinding2;
import app.binding2.PremiumFeatureBindingImpl;
import app.binding2.SingleTextBindingImpl;
import app.binding2.MediaAttachmentBindingImpl;
import app.binding2.DeleteItemBinding;
import app.binding2.TrendItemBindingImpl;
import app.binding2.TweetItemBinding;
import app.binding2.ComposeBinding2;
import app.binding2.TweetItemBindingImpl;
import app.binding2.TweetItemBinding4;
import app.binding2.TwitterListItemBinding;
import app.binding2.UserInfoBinding;
import app.binding2.UserCardBinding2;
import app.binding2.UserFollowBinding;
import app.binding2.ImageViewerBindingImpl;
import app.binding2.RecyclerListBindingImpl;
import app.binding2.LinkPreviewBindingImpl;
import app.binding2.LinkPreviewBinding2;
import app.binding2.UserSwitchBindingImpl;
import app.binding2.PollBinding2;
import app.binding2.TweetBinding2;
import app.binding2.DrawerHeaderBindingImpl;
import app.binding2.UserCardBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-call state: the only shared data is the static table below, filled once at class
 * load and only read afterwards. Each binding is constructed directly from the component and root
 * view the caller passes in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are local numbers 1..77, in the order the puts run.
   * The initial capacity of 77 matches the number of entries, so the array need not grow while the
   * static block fills it. SparseIntArray.get returns 0 for a missing key, so 0 means "not a
   * layout of this mapper" and no entry may use it.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(77);

  static {
    // Each local number must match a case label in getDataBinder exactly. Renumbering an entry, or
    // inserting a layout in the middle, without changing the cases would make the switch build the
    // wrong binding or throw a tag error for a valid view. Numbers follow the alphabetical order
    // of the layout file names. A new layout can be appended as 78, which falls in the second
    // switch block because (78 - 1) / 50 = 1.
    LAYOUT_IDS.put(R.layout.activity_authenticate, 1);
    LAYOUT_IDS.put(R.layout.activity_compose, 2);
    LAYOUT_IDS.put(R.layout.activity_developer_about, 3);
    LAYOUT_IDS.put(R.layout.activity_dm_share, 4);
    LAYOUT_IDS.put(R.layout.activity_edit_profile, 5);
    LAYOUT_IDS.put(R.layout.activity_filter, 6);
    LAYOUT_IDS.put(R.layout.activity_lists, 7);
    LAYOUT_IDS.put(R.layout.activity_main, 8);
    LAYOUT_IDS.put(R.layout.activity_media, 9);
    LAYOUT_IDS.put(R.layout.activity_mini_conversation, 10);
    LAYOUT_IDS.put(R.layout.activity_ordered_thread, 11);
    LAYOUT_IDS.put(R.layout.activity_profile, 12);
    LAYOUT_IDS.put(R.layout.activity_saved_tweets, 13);
    LAYOUT_IDS.put(R.layout.activity_search, 14);
    LAYOUT_IDS.put(R.layout.activity_settings, 15);
    LAYOUT_IDS.put(R.layout.activity_user_widget_config, 16);
    LAYOUT_IDS.put(R.layout.activity_view_stats, 17);
    LAYOUT_IDS.put(R.layout.activity_view_tweet, 18);
    LAYOUT_IDS.put(R.layout.dialog_choose_users, 19);
    LAYOUT_IDS.put(R.layout.dialog_create_poll, 20);
    LAYOUT_IDS.put(R.layout.dialog_experimental_settings, 21);
    LAYOUT_IDS.put(R.layout.dialog_filter, 22);
    LAYOUT_IDS.put(R.layout.dialog_list_create, 23);
    LAYOUT_IDS.put(R.layout.dialog_multi_tweet, 24);
    LAYOUT_IDS.put(R.layout.dialog_premium_showcase, 25);
    LAYOUT_IDS.put(R.layout.dialog_rate_app, 26);
    LAYOUT_IDS.put(R.layout.dialog_retweet, 27);
    LAYOUT_IDS.put(R.layout.dialog_trend_location, 28);
    LAYOUT_IDS.put(R.layout.dialog_tweet, 29);
    LAYOUT_IDS.put(R.layout.dialog_user_info, 30);
    LAYOUT_IDS.put(R.layout.fragment_dm_convo, 31);
    LAYOUT_IDS.put(R.layout.fragment_dm_inbox, 32);
    LAYOUT_IDS.put(R.layout.fragment_dual_pane, 33);
    LAYOUT_IDS.put(R.layout.fragment_follow, 34);
    LAYOUT_IDS.put(R.layout.fragment_mentions, 35);
    LAYOUT_IDS.put(R.layout.fragment_muted_users, 36);
    LAYOUT_IDS.put(R.layout.fragment_profile, 37);
    LAYOUT_IDS.put(R.layout.fragment_schedule_list, 38);
    LAYOUT_IDS.put(R.layout.fragment_timeline, 39);
    LAYOUT_IDS.put(R.layout.fragment_trend, 40);
    LAYOUT_IDS.put(R.layout.fragment_trendy_tweets, 41);
    LAYOUT_IDS.put(R.layout.fragment_view_list, 42);
    LAYOUT_IDS.put(R.layout.layout_drawer_header, 43);
    LAYOUT_IDS.put(R.layout.layout_drawer_lists, 44);
    LAYOUT_IDS.put(R.layout.view_auto_gif, 45);
    LAYOUT_IDS.put(R.layout.view_dot, 46);
    LAYOUT_IDS.put(R.layout.view_holder_conversation, 47);
    LAYOUT_IDS.put(R.layout.view_holder_filter, 48);
    LAYOUT_IDS.put(R.layout.view_holder_image, 49);
    LAYOUT_IDS.put(R.layout.view_holder_image_add, 50);
    LAYOUT_IDS.put(R.layout.view_holder_image_natural, 51);
    LAYOUT_IDS.put(R.layout.view_holder_information, 52);
    LAYOUT_IDS.put(R.layout.view_holder_location, 53);
    LAYOUT_IDS.put(R.layout.view_holder_message_from, 54);
    LAYOUT_IDS.put(R.layout.view_holder_message_to, 55);
    LAYOUT_IDS.put(R.layout.view_holder_muted_user, 56);
    LAYOUT_IDS.put(R.layout.view_holder_premium_item, 57);
    LAYOUT_IDS.put(R.layout.view_holder_reply_to_header, 58);
    LAYOUT_IDS.put(R.layout.view_holder_schedule, 59);
    LAYOUT_IDS.put(R.layout.view_holder_search_history, 60);
    LAYOUT_IDS.put(R.layout.view_holder_trend, 61);
    LAYOUT_IDS.put(R.layout.view_holder_tweet, 62);
    LAYOUT_IDS.put(R.layout.view_holder_tweet_part, 63);
    LAYOUT_IDS.put(R.layout.view_holder_tweet_quote, 64);
    LAYOUT_IDS.put(R.layout.view_holder_tweet_reply, 65);
    LAYOUT_IDS.put(R.layout.view_holder_twitter_list, 66);
    LAYOUT_IDS.put(R.layout.view_holder_user, 67);
    LAYOUT_IDS.put(R.layout.view_holder_user_extended_flat, 68);
    LAYOUT_IDS.put(R.layout.view_holder_user_flat, 69);
    LAYOUT_IDS.put(R.layout.view_holder_zoom_image, 70);
    LAYOUT_IDS.put(R.layout.view_image_select, 71);
    LAYOUT_IDS.put(R.layout.view_media, 72);
    LAYOUT_IDS.put(R.layout.view_media_mini, 73);
    LAYOUT_IDS.put(R.layout.view_multi_account, 74);
    LAYOUT_IDS.put(R.layout.view_poll, 75);
    LAYOUT_IDS.put(R.layout.view_retweet_section, 76);
    // 77 is the highest local number and lands in the second switch block, since (77 - 1) / 50 =
    // 1.
    LAYOUT_IDS.put(R.layout.view_timeline_toolbar, 77);
  }

  /**
   * Builds the binding for a layout with one root view. The layoutId is translated through
   * LAYOUT_IDS, the root's tag then chooses among resource-qualifier variants of that layout, and
   * the chosen class is constructed with component and view. It returns null for ids outside the
   * table. It throws RuntimeException for an untagged root and IllegalArgumentException for a
   * known layout whose tag matches none of its variants.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table reads back as 0 and skips straight to the final return null.
    // An id from one of the dependency mappers' layouts is an example.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be in the table, so untagged views of other
      // layouts never reach the exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, unlike the IllegalArgumentException used for an
        // unmatched tag, so a caller catching only the latter will not catch this case.
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 1-based local number into blocks of 50: 1..50 gives (n - 1) / 50 = 0 and
      // 51..100 gives 1. For example, 50 gives 49 / 50 = 0 and 51 gives 50 / 50 = 1. Subtracting 1
      // first keeps 50 in the first block; without it, 50 would land in block 1 and match no case
      // there.
      switch((localizedLayoutId-1) / 50) {
        case 0: {
          // Every case either returns a binding or throws. The break after this switch is reached
          // only for a number with no case in this block, and every table value from 1 to 50 has
          // one.
          switch(localizedLayoutId) {
            case 1: {
              // The literal sits on the left, so equals accepts any tag object. A tag that is not
              // a String, or a String naming another folder or suffix, compares false and reaches
              // the throw instead of failing with a cast or null error.
              if ("layout/activity_authenticate_0".equals(tag)) {
                // Binding class names do not mirror layout names: activity_authenticate builds
                // LoginBindingImpl. Find a layout's binding class by reading its case, not by
                // guessing from its name.
                return new LoginBindingImpl(component, view);
              }
              // A known layout id with an unexpected tag is an error, not a null result, because
              // the view did not come from any variant this table knows.
              throw new IllegalArgumentException("The tag for activity_authenticate is invalid. Received: " + tag);
            }
            case 2: {
              // Tags carry the resource folder, so one layout name can map to different binding
              // classes per configuration. Here layout-xlarge/activity_compose_0 builds
              // ComposeBindingImpl, and the default layout folder builds
              // ComposeLocationBindingImpl.
              if ("layout-xlarge/activity_compose_0".equals(tag)) {
                return new ComposeBindingImpl(component, view);
              }
              if ("layout/activity_compose_0".equals(tag)) {
                return new ComposeLocationBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_compose is invalid. Received: " + tag);
            }
            case 3: {
              if ("layout/activity_developer_about_0".equals(tag)) {
                return new AboutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_developer_about is invalid. Received: " + tag);
            }
            case 4: {
              if ("layout/activity_dm_share_0".equals(tag)) {
                return new InboxBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_dm_share is invalid. Received: " + tag);
            }
            case 5: {
              if ("layout/activity_edit_profile_0".equals(tag)) {
                return new UserCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
            }
            case 6: {
              if ("layout/activity_filter_0".equals(tag)) {
                return new FiltersFabBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
            }
            case 7: {
              if ("layout/activity_lists_0".equals(tag)) {
                return new MainListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_lists is invalid. Received: " + tag);
            }
            case 8: {
              // activity_main has three variants: xlarge, xlarge-land and the default folder.
              // Matching is exact string equality, so the order of these checks does not change
              // the result. A root inflated from any other qualifier folder, such as layout-land,
              // would throw below.
              if ("layout-xlarge/activity_main_0".equals(tag)) {
                return new ActivityMainBinding(component, view);
              }
              if ("layout-xlarge-land/activity_main_0".equals(tag)) {
                return new ActivityHomeBinding(component, view);
              }
              if ("layout/activity_main_0".equals(tag)) {
                return new MainActivityBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case 9: {
              // The default folder is tested before layout-land. Both are full strings, so a
              // landscape root fails the first check and still reaches the second.
              if ("layout/activity_media_0".equals(tag)) {
                return new VideoToolbarBindingImpl(component, view);
              }
              if ("layout-land/activity_media_0".equals(tag)) {
                return new VideoBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
            }
            case 10: {
              if ("layout/activity_mini_conversation_0".equals(tag)) {
                return new ChatBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_mini_conversation is invalid. Received: " + tag);
            }
            case 11: {
              if ("layout/activity_ordered_thread_0".equals(tag)) {
                return new ReplyListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_ordered_thread is invalid. Received: " + tag);
            }
            case 12: {
              if ("layout/activity_profile_0".equals(tag)) {
                return new FragmentHostBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
            }
            case 13: {
              if ("layout/activity_saved_tweets_0".equals(tag)) {
                return new DragDismissBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_saved_tweets is invalid. Received: " + tag);
            }
            case 14: {
              if ("layout/activity_search_0".equals(tag)) {
                return new SearchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case 15: {
              if ("layout/activity_settings_0".equals(tag)) {
                return new MainActivityBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            }
            case 16: {
              if ("layout/activity_user_widget_config_0".equals(tag)) {
                return new UsersToolbarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_user_widget_config is invalid. Received: " + tag);
            }
            case 17: {
              // activity_view_stats has two variants: layout-large builds LikesBinding, and the
              // default folder builds LikesRetweetsBinding.
              if ("layout-large/activity_view_stats_0".equals(tag)) {
                return new LikesBinding(component, view);
              }
              if ("layout/activity_view_stats_0".equals(tag)) {
                return new LikesRetweetsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_view_stats is invalid. Received: " + tag);
            }
            case 18: {
              // activity_view_tweet has four variants, the most of any layout here, each with its
              // own binding class. A root from a qualifier folder not listed here matches none of
              // them and throws.
              if ("layout-xlarge-land/activity_view_tweet_0".equals(tag)) {
                return new RepliesTitleBinding(component, view);
              }
              if ("layout-xlarge/activity_view_tweet_0".equals(tag)) {
                return new RepliesBinding(component, view);
              }
              if ("layout-large/activity_view_tweet_0".equals(tag)) {
                return new ReplyThreadBinding(component, view);
              }
              if ("layout/activity_view_tweet_0".equals(tag)) {
                return new ReplySheetBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_view_tweet is invalid. Received: " + tag);
            }
            case 19: {
              if ("layout/dialog_choose_users_0".equals(tag)) {
                return new SearchBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_choose_users is invalid. Received: " + tag);
            }
            case 20: {
              if ("layout/dialog_create_poll_0".equals(tag)) {
                return new OptionsFormBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_create_poll is invalid. Received: " + tag);
            }
            case 21: {
              if ("layout/dialog_experimental_settings_0".equals(tag)) {
                return new KeysSettingsBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_experimental_settings is invalid. Received: " + tag);
            }
            case 22: {
              if ("layout/dialog_filter_0".equals(tag)) {
                return new SearchFilterBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_filter is invalid. Received: " + tag);
            }
            case 23: {
              if ("layout/dialog_list_create_0".equals(tag)) {
                return new PrivacyFormBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_list_create is invalid. Received: " + tag);
            }
            case 24: {
              if ("layout/dialog_multi_tweet_0".equals(tag)) {
                return new SendTweetBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_multi_tweet is invalid. Received: " + tag);
            }
            case 25: {
              if ("layout/dialog_premium_showcase_0".equals(tag)) {
              return new PremiumBinding(component, view);
            }
              throw new IllegalArgumentException("The tag for dialog_premium_showcase is invalid. Received: " + tag);
            }
            case 26: {
              if ("layout/dialog_rate_app_0".equals(tag)) {
                return new ItemButtonsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
            }
            case 27: {
              if ("layout/dialog_retweet_0".equals(tag)) {
                return new ComposeTweetBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_retweet is invalid. Received: " + tag);
            }
            case 28: {
              if ("layout/dialog_trend_location_0".equals(tag)) {
                return new LocationSearchBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_trend_location is invalid. Received: " + tag);
            }
            case 29: {
              if ("layout/dialog_tweet_0".equals(tag)) {
                return new ActionMenuBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_tweet is invalid. Received: " + tag);
            }
            case 30: {
              if ("layout/dialog_user_info_0".equals(tag)) {
                return new UserCardBinding3(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_user_info is invalid. Received: " + tag);
            }
            case 31: {
              if ("layout/fragment_dm_convo_0".equals(tag)) {
                return new ComposeBinding4(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_dm_convo is invalid. Received: " + tag);
            }
            case 32: {
              if ("layout/fragment_dm_inbox_0".equals(tag)) {
                return new RefreshListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_dm_inbox is invalid. Received: " + tag);
            }
            case 33: {
              if ("layout/fragment_dual_pane_0".equals(tag)) {
                return new ContentContainerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_dual_pane is invalid. Received: " + tag);
            }
            case 34: {
              if ("layout/fragment_follow_0".equals(tag)) {
                return new UserProfileBindingImpl2(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_follow is invalid. Received: " + tag);
            }
            case 35: {
              if ("layout/fragment_mentions_0".equals(tag)) {
                return new ListPanelBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_mentions is invalid. Received: " + tag);
            }
            case 36: {
              if ("layout/fragment_muted_users_0".equals(tag)) {
                return new UsersListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_muted_users is invalid. Received: " + tag);
            }
            case 37: {
              // fragment_profile has xlarge-land, xlarge and default variants, each constructing a
              // different binding class.
              if ("layout-xlarge-land/fragment_profile_0".equals(tag)) {
                return new UserProfileBindingImpl(component, view);
              }
              if ("layout-xlarge/fragment_profile_0".equals(tag)) {
                return new UserProfileBinding2(component, view);
              }
              if ("layout/fragment_profile_0".equals(tag)) {
                return new UserProfileBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case 38: {
              if ("layout/fragment_schedule_list_0".equals(tag)) {
                return new TweetsListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_schedule_list is invalid. Received: " + tag);
            }
            case 39: {
              if ("layout/fragment_timeline_0".equals(tag)) {
                return new TimelineFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
            }
            case 40: {
              if ("layout/fragment_trend_0".equals(tag)) {
                return new TrendsAppBarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_trend is invalid. Received: " + tag);
            }
            case 41: {
              if ("layout/fragment_trendy_tweets_0".equals(tag)) {
                return new TrendItemBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_trendy_tweets is invalid. Received: " + tag);
            }
            case 42: {
              if ("layout/fragment_view_list_0".equals(tag)) {
                return new ListsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_view_list is invalid. Received: " + tag);
            }
            case 43: {
              if ("layout/layout_drawer_header_0".equals(tag)) {
                return new AccountItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_drawer_header is invalid. Received: " + tag);
            }
            case 44: {
              if ("layout/layout_drawer_lists_0".equals(tag)) {
                return new TitledListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_drawer_lists is invalid. Received: " + tag);
            }
            case 45: {
              if ("layout/view_auto_gif_0".equals(tag)) {
                return new ViewFlipperBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_auto_gif is invalid. Received: " + tag);
            }
            case 46: {
              if ("layout/view_dot_0".equals(tag)) {
                return new TintedViewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_dot is invalid. Received: " + tag);
            }
            case 47: {
              if ("layout/view_holder_conversation_0".equals(tag)) {
                return new DmItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_conversation is invalid. Received: " + tag);
            }
            case 48: {
              if ("layout/view_holder_filter_0".equals(tag)) {
                return new FilterBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_filter is invalid. Received: " + tag);
            }
            case 49: {
              if ("layout/view_holder_image_0".equals(tag)) {
                return new RowImageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_image is invalid. Received: " + tag);
            }
            case 50: {
              if ("layout/view_holder_image_add_0".equals(tag)) {
                return new AddRowBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_image_add is invalid. Received: " + tag);
            }
          }
          // Reached only if the inner switch had no case for the number. It then falls through to
          // return null rather than throwing.
          break;
        }
        // Second block, covering local numbers 51..77 from the table. There is room up to 100
        // before a third block would be needed.
        case 1: {
          switch(localizedLayoutId) {
            // 51 is the first number of this block: (51 - 1) / 50 = 1.
            case 51: {
              if ("layout/view_holder_image_natural_0".equals(tag)) {
                return new ImageItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_image_natural is invalid. Received: " + tag);
            }
            case 52: {
              if ("layout/view_holder_information_0".equals(tag)) {
                return new DeveloperAboutItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_information is invalid. Received: " + tag);
            }
            case 53: {
              if ("layout/view_holder_location_0".equals(tag)) {
                return new LocationItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_location is invalid. Received: " + tag);
            }
            case 54: {
              if ("layout/view_holder_message_from_0".equals(tag)) {
                return new MessageMediaBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_message_from is invalid. Received: " + tag);
            }
            case 55: {
              if ("layout/view_holder_message_to_0".equals(tag)) {
                return new DirectMessageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_message_to is invalid. Received: " + tag);
            }
            case 56: {
              if ("layout/view_holder_muted_user_0".equals(tag)) {
                return new UserRowBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_muted_user is invalid. Received: " + tag);
            }
            case 57: {
              if ("layout/view_holder_premium_item_0".equals(tag)) {
                return new PremiumFeatureBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_premium_item is invalid. Received: " + tag);
            }
            case 58: {
              if ("layout/view_holder_reply_to_header_0".equals(tag)) {
                return new SingleTextBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_reply_to_header is invalid. Received: " + tag);
            }
            case 59: {
              if ("layout/view_holder_schedule_0".equals(tag)) {
                return new MediaAttachmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_schedule is invalid. Received: " + tag);
            }
            case 60: {
              if ("layout/view_holder_search_history_0".equals(tag)) {
                return new DeleteItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_search_history is invalid. Received: " + tag);
            }
            case 61: {
              if ("layout/view_holder_trend_0".equals(tag)) {
                return new TrendItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_trend is invalid. Received: " + tag);
            }
            case 62: {
              if ("layout/view_holder_tweet_0".equals(tag)) {
                return new TweetItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_tweet is invalid. Received: " + tag);
            }
            case 63: {
              if ("layout/view_holder_tweet_part_0".equals(tag)) {
                return new ComposeBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_tweet_part is invalid. Received: " + tag);
            }
            case 64: {
              if ("layout/view_holder_tweet_quote_0".equals(tag)) {
                return new TweetItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_tweet_quote is invalid. Received: " + tag);
            }
            case 65: {
              if ("layout/view_holder_tweet_reply_0".equals(tag)) {
                return new TweetItemBinding4(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_tweet_reply is invalid. Received: " + tag);
            }
            case 66: {
              if ("layout/view_holder_twitter_list_0".equals(tag)) {
                return new TwitterListItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_twitter_list is invalid. Received: " + tag);
            }
            // view_holder_user builds UserCardBinding2, while activity_edit_profile and
            // dialog_user_info use other classes with similar names. Check the case rather than
            // assuming the class from its name.
            case 67: {
              if ("layout/view_holder_user_0".equals(tag)) {
                return new UserCardBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_user is invalid. Received: " + tag);
            }
            case 68: {
              if ("layout/view_holder_user_extended_flat_0".equals(tag)) {
                return new UserInfoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_user_extended_flat is invalid. Received: " + tag);
            }
            case 69: {
              if ("layout/view_holder_user_flat_0".equals(tag)) {
                return new UserFollowBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_user_flat is invalid. Received: " + tag);
            }
            case 70: {
              if ("layout/view_holder_zoom_image_0".equals(tag)) {
                return new ImageViewerBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_holder_zoom_image is invalid. Received: " + tag);
            }
            case 71: {
              if ("layout/view_image_select_0".equals(tag)) {
                return new RecyclerListBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_image_select is invalid. Received: " + tag);
            }
            case 72: {
              if ("layout/view_media_0".equals(tag)) {
                return new LinkPreviewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_media is invalid. Received: " + tag);
            }
            case 73: {
              if ("layout/view_media_mini_0".equals(tag)) {
                return new LinkPreviewBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for view_media_mini is invalid. Received: " + tag);
            }
            case 74: {
              if ("layout/view_multi_account_0".equals(tag)) {
                return new UserSwitchBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_multi_account is invalid. Received: " + tag);
            }
            case 75: {
              if ("layout/view_poll_0".equals(tag)) {
                return new PollBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for view_poll is invalid. Received: " + tag);
            }
            case 76: {
              if ("layout/view_retweet_section_0".equals(tag)) {
                return new TweetBinding2(component, view);
              }
              throw new IllegalArgumentException("The tag for view_retweet_section is invalid. Received: " + tag);
            }
            case 77: {
              if ("layout/view_timeline_toolbar_0".equals(tag)) {
                return new DrawerHeaderBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_timeline_toolbar is invalid. Received: " + tag);
            }
          }
          // As in the first block, only a number without a case here would reach this break.
          break;
        }
      }
    }
    // Null results from any layoutId missing from LAYOUT_IDS, and from a block whose inner switch
    // had no matching case.
    return null;
  }

  /**
   * Lists the other mappers whose layouts should also be resolved: the androidx base adapters
   * mapper and a link preview module's mapper. Each call creates new instances of both.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> items = new ArrayList<DataBinderMapper>(2);
    items.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The class is written fully qualified because both dependency classes share this class's
    // simple name, DataBinderMapperImpl, and so cannot be imported alongside it.
    items.add(new com.solvonex.mowen.linkpreview.DataBinderMapperImpl());
    return items;
  }

  /** Root tags are not looked up by name: the app inflates its bindings by layout id. */
  @Override
  public int getLayoutId(String tag) {
    // 0 is the same value LAYOUT_IDS.get gives for an unknown id, so every tag reads as "no
    // layout" here.
    return 0;
  }

  /** Binding variables are never set by id, so no id needs a name. */
  @Override
  public String convertBrIdToString(int localId) {
    // With null for every id, a caller gets no name for any binding variable of this module.
    return null;
  }

  /**
   * Overload for layouts whose roots arrive as an array of views. Only the first root's tag is
   * inspected.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] chilss, int layoutId) {
    // An empty array has no root to read a tag from, so the method returns null before consulting
    // LAYOUT_IDS.
    if(chilss.length == 0) {
      return null;
    }
    // Same translation as the single-view overload. An unknown id gives 0, skips the tag check and
    // returns null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only chilss[0] is checked and later roots are never read. A missing tag on a known layout
      // throws, as in the single-view case.
      final Object tag = chilss[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case in this class builds a binding from several roots, so a known layout with a tagged
    // first root also reaches this null.
    return null;
  }
}
