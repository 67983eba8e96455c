/*
 * Turns an inflated view into its typed binding object for sixty-two of the app's layouts, and
 * answers the reverse questions of which layout a tag string names and which property name a
 * numeric id stands for. getDataBinder looks the layout id up in INTERNAL_LAYOUT_ID_LOOKUP to get
 * a code from 1 to 62, switches on that code, and builds the binding only if the view's tag equals
 * the string "layout/<name>_0" for that layout. getLayoutId walks the other way through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All three tables are static,
 * filled once in static initializers and only read afterwards.
 */
package com.elririx.feed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.databinding.ActivityAgreementBindingImpl;
import com.elririx.feed.databinding.ActivityAppRecommendBindingImpl;
import com.elririx.feed.databinding.ActivityDebuggingBindingImpl;
import com.elririx.feed.databinding.ActivityDetailContainerBindingImpl;
import com.elririx.feed.databinding.ActivityMarkdownNewsDetailBindingImpl;
import com.elririx.feed.databinding.ActivityPersonalInformationSettingBindingImpl;
import com.elririx.feed.databinding.ActivityPrivacySettingBindingImpl;
import com.elririx.feed.databinding.ActivityRatingDialogBindingImpl;
import com.elririx.feed.databinding.ActivityReadingStatisticsBindingImpl;
import com.elririx.feed.databinding.ActivitySearchBindingImpl;
import com.elririx.feed.databinding.ActivityShareDialogBindingImpl;
import com.elririx.feed.databinding.ActivitySogouPushDetailBindingImpl;
import com.elririx.feed.databinding.ActivitySogouPushPopupBindingImpl;
import com.elririx.feed.databinding.ActivityUpgradeBindingImpl;
import com.elririx.feed.databinding.ActivityVideoNewsDetailBindingImpl;
import com.elririx.feed.databinding.ActivityWebNewsDetailBindingImpl;
import com.elririx.feed.databinding.FragmentImageviewBindingImpl;
import com.elririx.feed.databinding.FragmentMultiChannelViewBindingImpl;
import com.elririx.feed.databinding.FragmentNewsListBindingImpl;
import com.elririx.feed.databinding.FragmentSingleChannelViewBindingImpl;
import com.elririx.feed.databinding.FragmentTwkWebBindingImpl;
import com.elririx.feed.databinding.FragmentTwkWebSourceBindingImpl;
import com.elririx.feed.databinding.FragmentTwkWebToolbarBindingImpl;
import com.elririx.feed.databinding.FragmentViewPagerListBindingImpl;
import com.elririx.feed.databinding.FragmentWebvewBindingImpl;
import com.elririx.feed.databinding.ListitemBeautyImageListBindingImpl;
import com.elririx.feed.databinding.ListitemBeautyVideoPlayerNormalBindingImpl;
import com.elririx.feed.databinding.ListitemBeautyVideoPlayerViewPagerBindingImpl;
import com.elririx.feed.databinding.ListitemEmptyViewBindingImpl;
import com.elririx.feed.databinding.ListitemFeedAdNormalBindingImpl;
import com.elririx.feed.databinding.ListitemFeedAdViewPagerBindingImpl;
import com.elririx.feed.databinding.ListitemInlineNewsfeedAdBindingImpl;
import com.elririx.feed.databinding.ListitemNewsImageBindingImpl;
import com.elririx.feed.databinding.ListitemNewsImageListBindingImpl;
import com.elririx.feed.databinding.ListitemNewsTextBindingImpl;
import com.elririx.feed.databinding.ListitemNewsVideoPlayerNormalBindingImpl;
import com.elririx.feed.databinding.ListitemNewsVideoPlayerViewPagerBindingImpl;
import com.elririx.feed.databinding.ListitemNewsVideoThumbBindingImpl;
import com.elririx.feed.databinding.ListitemNewsWebviewBindingImpl;
import com.elririx.feed.databinding.ListitemReadingHereBindingImpl;
import com.elririx.feed.databinding.ListitemRelatedNewsHeaderBindingImpl;
import com.elririx.feed.databinding.ListitemRelatedVideoHeaderBindingImpl;
import com.elririx.feed.databinding.ListitemRelatedVideoThumbBindingImpl;
import com.elririx.feed.databinding.ListitemSearchHistoryBindingImpl;
import com.elririx.feed.databinding.ListitemSearchKeywordBindingImpl;
import com.elririx.feed.databinding.ListitemStickBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackGroupBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackGroupItemBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackMainBindingImpl;
import com.elririx.feed.databinding.PopNegativeFeedbackNoArrowBindingImpl;
import com.elririx.feed.databinding.PopTextSizeChangeBindingImpl;
import com.elririx.feed.databinding.ToolbarHasShareBindingImpl;
import com.elririx.feed.databinding.ToolbarHasTextSizeAndShareBindingImpl;
import com.elririx.feed.databinding.ToolbarMainBindingImpl;
import com.elririx.feed.databinding.WidgetCategoryTabBarItemBindingImpl;
import com.elririx.feed.databinding.WidgetChannelTabBarItemBindingImpl;
import com.elririx.feed.databinding.WidgetNewsInfoGroupBindingImpl;
import com.elririx.feed.databinding.WidgetPersonalizedRecommendationBindingImpl;
import com.elririx.feed.databinding.WidgetRefreshHeaderBindingImpl;
import com.elririx.feed.databinding.WidgetVideoFullScreenBindingImpl;
import com.elririx.feed.databinding.WidgetVideoInfoGroupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every field is static, so separate instances give identical answers and
 * share the same tables. Nothing here caches the bindings it builds, so each successful
 * single-view getDataBinder call returns a new object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run from 1 to 62 without gaps, in the same order as the puts and the switch cases. Zero
   * is never a code and must not become one: SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder reads 0 as not one of these layouts, so a layout given code 0 could never be
   * bound.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYAPPRECOMMEND = 2;

  private static final int LAYOUT_ACTIVITYDEBUGGING = 3;

  private static final int LAYOUT_ACTIVITYDETAILCONTAINER = 4;

  private static final int LAYOUT_ACTIVITYMARKDOWNNEWSDETAIL = 5;

  private static final int LAYOUT_ACTIVITYPERSONALINFORMATIONSETTING = 6;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 7;

  private static final int LAYOUT_ACTIVITYRATINGDIALOG = 8;

  private static final int LAYOUT_ACTIVITYREADINGSTATISTICS = 9;

  private static final int LAYOUT_ACTIVITYSEARCH = 10;

  private static final int LAYOUT_ACTIVITYSHAREDIALOG = 11;

  private static final int LAYOUT_ACTIVITYSOGOUPUSHDETAIL = 12;

  private static final int LAYOUT_ACTIVITYSOGOUPUSHPOPUP = 13;

  private static final int LAYOUT_ACTIVITYUPGRADE = 14;

  private static final int LAYOUT_ACTIVITYVIDEONEWSDETAIL = 15;

  private static final int LAYOUT_ACTIVITYWEBNEWSDETAIL = 16;

  /**
   * The fragment layouts take codes 17 to 25. The codes carry no meaning beyond being distinct
   * positive ints, so renumbering is harmless as long as each constant still matches one put and
   * one case.
   */
  private static final int LAYOUT_FRAGMENTIMAGEVIEW = 17;

  private static final int LAYOUT_FRAGMENTMULTICHANNELVIEW = 18;

  private static final int LAYOUT_FRAGMENTNEWSLIST = 19;

  private static final int LAYOUT_FRAGMENTSINGLECHANNELVIEW = 20;

  private static final int LAYOUT_FRAGMENTTWKWEB = 21;

  private static final int LAYOUT_FRAGMENTTWKWEBSOURCE = 22;

  private static final int LAYOUT_FRAGMENTTWKWEBTOOLBAR = 23;

  private static final int LAYOUT_FRAGMENTVIEWPAGERLIST = 24;

  /**
   * The spelling webvew is part of the resource name, the tag literal and the lookup key alike;
   * all three must agree character for character, or the tag comparison for this code fails with
   * IllegalArgumentException.
   */
  private static final int LAYOUT_FRAGMENTWEBVEW = 25;

  /**
   * List item layouts use codes 26 through 46. Inserting a new constant in the middle of the run
   * would mean shifting every later code by one; appending it as 63 leaves the others untouched.
   */
  private static final int LAYOUT_LISTITEMBEAUTYIMAGELIST = 26;

  private static final int LAYOUT_LISTITEMBEAUTYVIDEOPLAYERNORMAL = 27;

  private static final int LAYOUT_LISTITEMBEAUTYVIDEOPLAYERVIEWPAGER = 28;

  private static final int LAYOUT_LISTITEMEMPTYVIEW = 29;

  private static final int LAYOUT_LISTITEMFEEDADNORMAL = 30;

  private static final int LAYOUT_LISTITEMFEEDADVIEWPAGER = 31;

  private static final int LAYOUT_LISTITEMINLINENEWSFEEDAD = 32;

  private static final int LAYOUT_LISTITEMNEWSIMAGE = 33;

  private static final int LAYOUT_LISTITEMNEWSIMAGELIST = 34;

  private static final int LAYOUT_LISTITEMNEWSTEXT = 35;

  private static final int LAYOUT_LISTITEMNEWSVIDEOPLAYERNORMAL = 36;

  private static final int LAYOUT_LISTITEMNEWSVIDEOPLAYERVIEWPAGER = 37;

  private static final int LAYOUT_LISTITEMNEWSVIDEOTHUMB = 38;

  private static final int LAYOUT_LISTITEMNEWSWEBVIEW = 39;

  private static final int LAYOUT_LISTITEMREADINGHERE = 40;

  private static final int LAYOUT_LISTITEMRELATEDNEWSHEADER = 41;

  private static final int LAYOUT_LISTITEMRELATEDVIDEOHEADER = 42;

  private static final int LAYOUT_LISTITEMRELATEDVIDEOTHUMB = 43;

  private static final int LAYOUT_LISTITEMSEARCHHISTORY = 44;

  private static final int LAYOUT_LISTITEMSEARCHKEYWORD = 45;

  private static final int LAYOUT_LISTITEMSTICK = 46;

  /**
   * The negative-feedback popups hold codes 47 to 51. Tags are matched as whole strings, so
   * pop_negative_feedback never accepts the tag of pop_negative_feedback_group even though one
   * name is a prefix of the other.
   */
  private static final int LAYOUT_POPNEGATIVEFEEDBACK = 47;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKGROUP = 48;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKGROUPITEM = 49;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKMAIN = 50;

  private static final int LAYOUT_POPNEGATIVEFEEDBACKNOARROW = 51;

  private static final int LAYOUT_POPTEXTSIZECHANGE = 52;

  /**
   * Toolbar codes 53 to 55 and widget codes 56 to 62 close the list; like every other code they
   * are private, so only the static block and the switch in this class ever see them.
   */
  private static final int LAYOUT_TOOLBARHASSHARE = 53;

  private static final int LAYOUT_TOOLBARHASTEXTSIZEANDSHARE = 54;

  private static final int LAYOUT_TOOLBARMAIN = 55;

  private static final int LAYOUT_WIDGETCATEGORYTABBARITEM = 56;

  private static final int LAYOUT_WIDGETCHANNELTABBARITEM = 57;

  private static final int LAYOUT_WIDGETNEWSINFOGROUP = 58;

  private static final int LAYOUT_WIDGETPERSONALIZEDRECOMMENDATION = 59;

  private static final int LAYOUT_WIDGETREFRESHHEADER = 60;

  private static final int LAYOUT_WIDGETVIDEOFULLSCREEN = 61;

  /**
   * 62 is both the last code and the number of layouts, the same figure used as initial capacity
   * for INTERNAL_LAYOUT_ID_LOOKUP and for the HashMap in InnerLayoutIdLookup. Adding a layout
   * means a new code 63, a put in each static block and a new case in the switch.
   */
  private static final int LAYOUT_WIDGETVIDEOINFOGROUP = 62;

  /**
   * Sized for the sixty-two layouts below. Each R.layout id must map to exactly one internal code,
   * and that code must have a case in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(62);

  static {
    // Runs once when the class is initialized, before any method can read the table. Keys are
    // resource ids from com.fresh.feed.R, whose package is the same string as APPLICATION_ID in
    // BuildConfig, not from com.elririx.feed. If two puts ever used the same key, the later one
    // would silently replace the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_app_recommend, LAYOUT_ACTIVITYAPPRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_debugging, LAYOUT_ACTIVITYDEBUGGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_detail_container, LAYOUT_ACTIVITYDETAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_markdown_news_detail, LAYOUT_ACTIVITYMARKDOWNNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_personal_information_setting, LAYOUT_ACTIVITYPERSONALINFORMATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_rating_dialog, LAYOUT_ACTIVITYRATINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_reading_statistics, LAYOUT_ACTIVITYREADINGSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_share_dialog, LAYOUT_ACTIVITYSHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_sogou_push_detail, LAYOUT_ACTIVITYSOGOUPUSHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_sogou_push_popup, LAYOUT_ACTIVITYSOGOUPUSHPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_video_news_detail, LAYOUT_ACTIVITYVIDEONEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.activity_web_news_detail, LAYOUT_ACTIVITYWEBNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.fragment_imageview, LAYOUT_FRAGMENTIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.fragment_multi_channel_view, LAYOUT_FRAGMENTMULTICHANNELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.fragment_single_channel_view, LAYOUT_FRAGMENTSINGLECHANNELVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.fragment_twk_web, LAYOUT_FRAGMENTTWKWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.fragment_twk_web_source, LAYOUT_FRAGMENTTWKWEBSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.fragment_twk_web_toolbar, LAYOUT_FRAGMENTTWKWEBTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.fragment_view_pager_list, LAYOUT_FRAGMENTVIEWPAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.fragment_webvew, LAYOUT_FRAGMENTWEBVEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_beauty_image_list, LAYOUT_LISTITEMBEAUTYIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_beauty_video_player_normal, LAYOUT_LISTITEMBEAUTYVIDEOPLAYERNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_beauty_video_player_view_pager, LAYOUT_LISTITEMBEAUTYVIDEOPLAYERVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_empty_view, LAYOUT_LISTITEMEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_feed_ad_normal, LAYOUT_LISTITEMFEEDADNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_feed_ad_view_pager, LAYOUT_LISTITEMFEEDADVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_inline_newsfeed_ad, LAYOUT_LISTITEMINLINENEWSFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_news_image, LAYOUT_LISTITEMNEWSIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_news_image_list, LAYOUT_LISTITEMNEWSIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_news_text, LAYOUT_LISTITEMNEWSTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_news_video_player_normal, LAYOUT_LISTITEMNEWSVIDEOPLAYERNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_news_video_player_view_pager, LAYOUT_LISTITEMNEWSVIDEOPLAYERVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_news_video_thumb, LAYOUT_LISTITEMNEWSVIDEOTHUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_news_webview, LAYOUT_LISTITEMNEWSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_reading_here, LAYOUT_LISTITEMREADINGHERE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_related_news_header, LAYOUT_LISTITEMRELATEDNEWSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_related_video_header, LAYOUT_LISTITEMRELATEDVIDEOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_related_video_thumb, LAYOUT_LISTITEMRELATEDVIDEOTHUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_search_history, LAYOUT_LISTITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_search_keyword, LAYOUT_LISTITEMSEARCHKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.listitem_stick, LAYOUT_LISTITEMSTICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.pop_negative_feedback, LAYOUT_POPNEGATIVEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.pop_negative_feedback_group, LAYOUT_POPNEGATIVEFEEDBACKGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.pop_negative_feedback_group_item, LAYOUT_POPNEGATIVEFEEDBACKGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.pop_negative_feedback_main, LAYOUT_POPNEGATIVEFEEDBACKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.pop_negative_feedback_no_arrow, LAYOUT_POPNEGATIVEFEEDBACKNOARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.pop_text_size_change, LAYOUT_POPTEXTSIZECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.toolbar_has_share, LAYOUT_TOOLBARHASSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.toolbar_has_text_size_and_share, LAYOUT_TOOLBARHASTEXTSIZEANDSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.widget_category_tab_bar_item, LAYOUT_WIDGETCATEGORYTABBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.widget_channel_tab_bar_item, LAYOUT_WIDGETCHANNELTABBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.widget_news_info_group, LAYOUT_WIDGETNEWSINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.widget_personalized_recommendation, LAYOUT_WIDGETPERSONALIZEDRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.widget_refresh_header, LAYOUT_WIDGETREFRESHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.widget_video_full_screen, LAYOUT_WIDGETVIDEOFULLSCREEN);
    // The last put; by now the table holds 62 entries, one for each code, and no code is mapped
    // twice, so each case serves exactly one layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fresh.feed.R.layout.widget_video_info_group, LAYOUT_WIDGETVIDEOINFOGROUP);
  }

  /**
   * Returns a binding for a view of one of the known layouts, null for any other layout id, and
   * throws for a known layout whose view has a missing or wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0. For example, a layout id that belongs to another library is
    // absent from the table, so localizedLayoutId is 0, the test below fails, and the method
    // returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored code is positive, so this test separates recognised layouts from absent ones.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is recognised, so views from layouts this class doesn't
      // handle may carry any tag, or none.
      final Object tag = view.getTag();
      if(tag == null) {
        // A recognised layout whose root view has no tag fails here with a plain RuntimeException
        // before any case runs; a tag that is present but wrong fails later with
        // IllegalArgumentException instead.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every code from 1 to 62 has a case, and each case either
      // returns or throws, so control only leaves the switch if a code gains an entry in the table
      // without a matching case; then the method returns null.
      switch(localizedLayoutId) {
        // Worked case: for R.layout.activity_agreement the table yields 1 and control lands here;
        // a root view tagged "layout/activity_agreement_0" produces an
        // ActivityAgreementBindingImpl, while the same view tagged "layout/activity_agreement_1"
        // is rejected, since only the _0 form is listed.
        case  LAYOUT_ACTIVITYAGREEMENT: {
          // The literal is the receiver of equals, so no method is called on the tag itself; a tag
          // of another type, such as an Integer, simply compares false and falls through to the
          // throw.
          if ("layout/activity_agreement_0".equals(tag)) {
            // The view and component are handed straight to the constructor; this method neither
            // inspects child views nor checks the component, so whatever component the caller
            // gave, null included, reaches the binding as passed.
            return new ActivityAgreementBindingImpl(component, view);
          }
          // The message concatenates the tag, so its toString appears in the error, for example
          // "The tag for activity_agreement is invalid. Received: layout/activity_search_0" when a
          // search screen's view is passed with the agreement id.
          throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPRECOMMEND: {
          if ("layout/activity_app_recommend_0".equals(tag)) {
            return new ActivityAppRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBUGGING: {
          if ("layout/activity_debugging_0".equals(tag)) {
            return new ActivityDebuggingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debugging is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILCONTAINER: {
          if ("layout/activity_detail_container_0".equals(tag)) {
            return new ActivityDetailContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKDOWNNEWSDETAIL: {
          if ("layout/activity_markdown_news_detail_0".equals(tag)) {
            return new ActivityMarkdownNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_markdown_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFORMATIONSETTING: {
          if ("layout/activity_personal_information_setting_0".equals(tag)) {
            return new ActivityPersonalInformationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_information_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATINGDIALOG: {
          if ("layout/activity_rating_dialog_0".equals(tag)) {
            return new ActivityRatingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rating_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADINGSTATISTICS: {
          if ("layout/activity_reading_statistics_0".equals(tag)) {
            return new ActivityReadingStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reading_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDIALOG: {
          if ("layout/activity_share_dialog_0".equals(tag)) {
            return new ActivityShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOGOUPUSHDETAIL: {
          if ("layout/activity_sogou_push_detail_0".equals(tag)) {
            return new ActivitySogouPushDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sogou_push_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOGOUPUSHPOPUP: {
          if ("layout/activity_sogou_push_popup_0".equals(tag)) {
            return new ActivitySogouPushPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sogou_push_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if ("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEONEWSDETAIL: {
          if ("layout/activity_video_news_detail_0".equals(tag)) {
            return new ActivityVideoNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBNEWSDETAIL: {
          if ("layout/activity_web_news_detail_0".equals(tag)) {
            return new ActivityWebNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_news_detail is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same pattern: one layout id, one accepted tag string, one
        // binding class. Renaming a layout file means changing the R.layout reference in the
        // static block, this literal, the exception text and the key in InnerLayoutIdLookup
        // together.
        case  LAYOUT_FRAGMENTIMAGEVIEW: {
          if ("layout/fragment_imageview_0".equals(tag)) {
            return new FragmentImageviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTICHANNELVIEW: {
          if ("layout/fragment_multi_channel_view_0".equals(tag)) {
            return new FragmentMultiChannelViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_channel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSLIST: {
          if ("layout/fragment_news_list_0".equals(tag)) {
            return new FragmentNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLECHANNELVIEW: {
          if ("layout/fragment_single_channel_view_0".equals(tag)) {
            return new FragmentSingleChannelViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_channel_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTWKWEB: {
          if ("layout/fragment_twk_web_0".equals(tag)) {
            return new FragmentTwkWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_twk_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTWKWEBSOURCE: {
          if ("layout/fragment_twk_web_source_0".equals(tag)) {
            return new FragmentTwkWebSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_twk_web_source is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTWKWEBTOOLBAR: {
          if ("layout/fragment_twk_web_toolbar_0".equals(tag)) {
            return new FragmentTwkWebToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_twk_web_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPAGERLIST: {
          if ("layout/fragment_view_pager_list_0".equals(tag)) {
            return new FragmentViewPagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_pager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVEW: {
          if ("layout/fragment_webvew_0".equals(tag)) {
            return new FragmentWebvewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webvew is invalid. Received: " + tag);
        }
        // For list item layouts the check is the same as for screens; nothing here depends on
        // where the view is shown, so a row view is judged only by its tag and the id passed in.
        case  LAYOUT_LISTITEMBEAUTYIMAGELIST: {
          if ("layout/listitem_beauty_image_list_0".equals(tag)) {
            return new ListitemBeautyImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_beauty_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBEAUTYVIDEOPLAYERNORMAL: {
          if ("layout/listitem_beauty_video_player_normal_0".equals(tag)) {
            return new ListitemBeautyVideoPlayerNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_beauty_video_player_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBEAUTYVIDEOPLAYERVIEWPAGER: {
          if ("layout/listitem_beauty_video_player_view_pager_0".equals(tag)) {
            return new ListitemBeautyVideoPlayerViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_beauty_video_player_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEMPTYVIEW: {
          if ("layout/listitem_empty_view_0".equals(tag)) {
            return new ListitemEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEEDADNORMAL: {
          if ("layout/listitem_feed_ad_normal_0".equals(tag)) {
            return new ListitemFeedAdNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_feed_ad_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFEEDADVIEWPAGER: {
          if ("layout/listitem_feed_ad_view_pager_0".equals(tag)) {
            return new ListitemFeedAdViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_feed_ad_view_pager is invalid. Received: " + tag);
        }
        // Ad rows, like the feed ad layouts at codes 30 and 31 and this inline one at 32, get no
        // special handling; the tag comparison is the only gate before construction.
        case  LAYOUT_LISTITEMINLINENEWSFEEDAD: {
          if ("layout/listitem_inline_newsfeed_ad_0".equals(tag)) {
            return new ListitemInlineNewsfeedAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_inline_newsfeed_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWSIMAGE: {
          if ("layout/listitem_news_image_0".equals(tag)) {
            return new ListitemNewsImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_news_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWSIMAGELIST: {
          if ("layout/listitem_news_image_list_0".equals(tag)) {
            return new ListitemNewsImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_news_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWSTEXT: {
          if ("layout/listitem_news_text_0".equals(tag)) {
            return new ListitemNewsTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_news_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWSVIDEOPLAYERNORMAL: {
          if ("layout/listitem_news_video_player_normal_0".equals(tag)) {
            return new ListitemNewsVideoPlayerNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_news_video_player_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWSVIDEOPLAYERVIEWPAGER: {
          if ("layout/listitem_news_video_player_view_pager_0".equals(tag)) {
            return new ListitemNewsVideoPlayerViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_news_video_player_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWSVIDEOTHUMB: {
          if ("layout/listitem_news_video_thumb_0".equals(tag)) {
            return new ListitemNewsVideoThumbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_news_video_thumb is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWSWEBVIEW: {
          if ("layout/listitem_news_webview_0".equals(tag)) {
            return new ListitemNewsWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_news_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREADINGHERE: {
          if ("layout/listitem_reading_here_0".equals(tag)) {
            return new ListitemReadingHereBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_reading_here is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRELATEDNEWSHEADER: {
          if ("layout/listitem_related_news_header_0".equals(tag)) {
            return new ListitemRelatedNewsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_related_news_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRELATEDVIDEOHEADER: {
          if ("layout/listitem_related_video_header_0".equals(tag)) {
            return new ListitemRelatedVideoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_related_video_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRELATEDVIDEOTHUMB: {
          if ("layout/listitem_related_video_thumb_0".equals(tag)) {
            return new ListitemRelatedVideoThumbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_related_video_thumb is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHHISTORY: {
          if ("layout/listitem_search_history_0".equals(tag)) {
            return new ListitemSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSEARCHKEYWORD: {
          if ("layout/listitem_search_keyword_0".equals(tag)) {
            return new ListitemSearchKeywordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_search_keyword is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSTICK: {
          if ("layout/listitem_stick_0".equals(tag)) {
            return new ListitemStickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listitem_stick is invalid. Received: " + tag);
        }
        // If the caller passes the id of pop_negative_feedback with a view whose tag names
        // pop_negative_feedback_main, this case throws rather than building the main popup's
        // binding: the id picks the case, and the tag may only confirm it, never redirect it.
        case  LAYOUT_POPNEGATIVEFEEDBACK: {
          if ("layout/pop_negative_feedback_0".equals(tag)) {
            return new PopNegativeFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_POPNEGATIVEFEEDBACKGROUP: {
          if ("layout/pop_negative_feedback_group_0".equals(tag)) {
            return new PopNegativeFeedbackGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback_group is invalid. Received: " + tag);
        }
        case  LAYOUT_POPNEGATIVEFEEDBACKGROUPITEM: {
          if ("layout/pop_negative_feedback_group_item_0".equals(tag)) {
            return new PopNegativeFeedbackGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPNEGATIVEFEEDBACKMAIN: {
          if ("layout/pop_negative_feedback_main_0".equals(tag)) {
            return new PopNegativeFeedbackMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback_main is invalid. Received: " + tag);
        }
        // A rejected tag produces a message naming the layout the id asked for, not the one the
        // tag names, so the text shows which id the caller passed.
        case  LAYOUT_POPNEGATIVEFEEDBACKNOARROW: {
          if ("layout/pop_negative_feedback_no_arrow_0".equals(tag)) {
            return new PopNegativeFeedbackNoArrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_negative_feedback_no_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_POPTEXTSIZECHANGE: {
          if ("layout/pop_text_size_change_0".equals(tag)) {
            return new PopTextSizeChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_text_size_change is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARHASSHARE: {
          if ("layout/toolbar_has_share_0".equals(tag)) {
            return new ToolbarHasShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_has_share is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARHASTEXTSIZEANDSHARE: {
          if ("layout/toolbar_has_text_size_and_share_0".equals(tag)) {
            return new ToolbarHasTextSizeAndShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_has_text_size_and_share is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARMAIN: {
          if ("layout/toolbar_main_0".equals(tag)) {
            return new ToolbarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCATEGORYTABBARITEM: {
          if ("layout/widget_category_tab_bar_item_0".equals(tag)) {
            return new WidgetCategoryTabBarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_category_tab_bar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCHANNELTABBARITEM: {
          if ("layout/widget_channel_tab_bar_item_0".equals(tag)) {
            return new WidgetChannelTabBarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_channel_tab_bar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETNEWSINFOGROUP: {
          if ("layout/widget_news_info_group_0".equals(tag)) {
            return new WidgetNewsInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_news_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPERSONALIZEDRECOMMENDATION: {
          if ("layout/widget_personalized_recommendation_0".equals(tag)) {
            return new WidgetPersonalizedRecommendationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_personalized_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETREFRESHHEADER: {
          if ("layout/widget_refresh_header_0".equals(tag)) {
            return new WidgetRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_refresh_header is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETVIDEOFULLSCREEN: {
          if ("layout/widget_video_full_screen_0".equals(tag)) {
            return new WidgetVideoFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_video_full_screen is invalid. Received: " + tag);
        }
        // Last case, code 62. Any case added after it must keep the same shape, return on the
        // matching tag and throw otherwise, so the switch still never falls through for a known
        // code.
        case  LAYOUT_WIDGETVIDEOINFOGROUP: {
          if ("layout/widget_video_info_group_0".equals(tag)) {
            return new WidgetVideoInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_video_info_group is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is unknown (code 0), so null here means this mapper has no binding for
    // the layout rather than that the view was invalid; views of known layouts with bad tags
    // always throw above.
    return null;
  }

  /**
   * Null and empty arrays return null before the table is consulted; otherwise the same id lookup
   * as the single-view method decides whether any tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // As above, an unknown id gives 0 and skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; any further views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that doesn't throw ends here, so this overload returns null for all inputs; its
    // only visible effect is the RuntimeException when a recognised layout's first view has no
    // tag.
    return null;
  }

  /**
   * Maps a tag string back to its layout resource id; this is the only method here that starts
   * from a tag rather than an id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps straight to 0, the same value given for an unrecognised string, so callers
    // see one answer for both.
    if (tag == null) {
      return 0;
    }
    // Keys are the same strings that getDataBinder compares against. For example,
    // "layout/pop_text_size_change_0" gives R.layout.pop_text_size_change, and anything else gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test matters: returning tmpVal directly would auto-unbox a missing entry
    // and throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry gives null from SparseArray.get. For example, 86 gives "msg" and 3 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Numbering is this table's own: "msg" is 86 in InnerBrLookup, while com.chad.library.BR gives
    // msg the value 4, and 4 has no entry here, so passing that constant returns null.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added below: the base adapters' mapper covers the layouts
    // and property ids of its own library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance and a fresh list are made on every call, so callers may keep or
    // modify the returned list without affecting later calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Java initializes this nested class only on its first use, so the 44 property names are loaded
   * on the first convertBrIdToString call, not when the outer class is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 44 equals the number of puts below, so the SparseArray need not grow. Keys are ints
     * from 0 to 98 with gaps; SparseArray keeps them sorted and finds one by binary search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(44);

    static {
      // Id 0 is "_all", the same name and value that com.chad.library.BR gives its _all constant.
      sKeys.put(0, "_all");
      sKeys.put(1, "buttonText");
      sKeys.put(2, "shareVisible");
      sKeys.put(9, "channel");
      sKeys.put(17, "model");
      sKeys.put(19, "state");
      sKeys.put(20, "selected");
      sKeys.put(22, "keyword");
      sKeys.put(24, "expressInfo");
      sKeys.put(26, "textSizeVisible");
      sKeys.put(29, "loadingHtml");
      sKeys.put(34, "viewModel");
      sKeys.put(36, "maskViewVisible");
      sKeys.put(39, "loading");
      sKeys.put(42, "feedAd");
      sKeys.put(48, "infoViewVisible");
      sKeys.put(53, "showDivider");
      sKeys.put(58, "showSwipeTips");
      sKeys.put(59, "showTextSize");
      sKeys.put(60, "position");
      sKeys.put(61, "showIcon");
      sKeys.put(69, "uiState");
      sKeys.put(70, "text");
      sKeys.put(72, "layoutManager");
      sKeys.put(73, "loadingVideoUrl");
      // From 80 to 98 every id has an entry, while below 80 many ids are missing. For example, 25
      // gives null, 26 gives "textSizeVisible" and 27 gives null again.
      sKeys.put(80, "askOpenThirdAppViewModel");
      sKeys.put(81, "categoryViewModel");
      sKeys.put(82, "coverVisible");
      sKeys.put(83, "dopamItemModel");
      sKeys.put(84, "feedViewModel");
      sKeys.put(85, "loadingRelated");
      sKeys.put(86, "msg");
      sKeys.put(87, "nativeDetailMainViewModel");
      sKeys.put(88, "normalWebWidgetUtil");
      sKeys.put(89, "pageTitle");
      sKeys.put(90, "recommendModel");
      sKeys.put(91, "recommendViewModel");
      sKeys.put(92, "shareEnabled");
      sKeys.put(93, "showBack");
      sKeys.put(94, "showShare");
      sKeys.put(95, "textSize");
      sKeys.put(96, "textSizeChangeModel");
      sKeys.put(97, "toolbarVisible");
      // Highest id, 98. Any id above it, or any negative id, finds no entry and converts to null.
      sKeys.put(98, "webDetailViewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is exactly one of the literals compared
   * there and each value one of the ids in INTERNAL_LAYOUT_ID_LOOKUP. So the id getLayoutId
   * returns for a tag, fed into getDataBinder with a view carrying that tag, reaches the case that
   * accepts it. Like InnerBrLookup, it is filled on first use, here the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 62 becomes a table of 64 buckets with a resize threshold of 48 at the
     * default load factor of 0.75, so the 62 puts below trigger one resize to 128 buckets; lookups
     * give the same results either way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      // Keys include the "layout/" prefix and the "_0" suffix; a bare name such as
      // "activity_agreement" finds nothing and getLayoutId returns 0.
      sKeys.put("layout/activity_agreement_0", com.fresh.feed.R.layout.activity_agreement);
      sKeys.put("layout/activity_app_recommend_0", com.fresh.feed.R.layout.activity_app_recommend);
      sKeys.put("layout/activity_debugging_0", com.fresh.feed.R.layout.activity_debugging);
      sKeys.put("layout/activity_detail_container_0", com.fresh.feed.R.layout.activity_detail_container);
      sKeys.put("layout/activity_markdown_news_detail_0", com.fresh.feed.R.layout.activity_markdown_news_detail);
      sKeys.put("layout/activity_personal_information_setting_0", com.fresh.feed.R.layout.activity_personal_information_setting);
      sKeys.put("layout/activity_privacy_setting_0", com.fresh.feed.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_rating_dialog_0", com.fresh.feed.R.layout.activity_rating_dialog);
      sKeys.put("layout/activity_reading_statistics_0", com.fresh.feed.R.layout.activity_reading_statistics);
      sKeys.put("layout/activity_search_0", com.fresh.feed.R.layout.activity_search);
      sKeys.put("layout/activity_share_dialog_0", com.fresh.feed.R.layout.activity_share_dialog);
      sKeys.put("layout/activity_sogou_push_detail_0", com.fresh.feed.R.layout.activity_sogou_push_detail);
      sKeys.put("layout/activity_sogou_push_popup_0", com.fresh.feed.R.layout.activity_sogou_push_popup);
      sKeys.put("layout/activity_upgrade_0", com.fresh.feed.R.layout.activity_upgrade);
      sKeys.put("layout/activity_video_news_detail_0", com.fresh.feed.R.layout.activity_video_news_detail);
      sKeys.put("layout/activity_web_news_detail_0", com.fresh.feed.R.layout.activity_web_news_detail);
      sKeys.put("layout/fragment_imageview_0", com.fresh.feed.R.layout.fragment_imageview);
      sKeys.put("layout/fragment_multi_channel_view_0", com.fresh.feed.R.layout.fragment_multi_channel_view);
      sKeys.put("layout/fragment_news_list_0", com.fresh.feed.R.layout.fragment_news_list);
      sKeys.put("layout/fragment_single_channel_view_0", com.fresh.feed.R.layout.fragment_single_channel_view);
      sKeys.put("layout/fragment_twk_web_0", com.fresh.feed.R.layout.fragment_twk_web);
      sKeys.put("layout/fragment_twk_web_source_0", com.fresh.feed.R.layout.fragment_twk_web_source);
      sKeys.put("layout/fragment_twk_web_toolbar_0", com.fresh.feed.R.layout.fragment_twk_web_toolbar);
      sKeys.put("layout/fragment_view_pager_list_0", com.fresh.feed.R.layout.fragment_view_pager_list);
      sKeys.put("layout/fragment_webvew_0", com.fresh.feed.R.layout.fragment_webvew);
      sKeys.put("layout/listitem_beauty_image_list_0", com.fresh.feed.R.layout.listitem_beauty_image_list);
      sKeys.put("layout/listitem_beauty_video_player_normal_0", com.fresh.feed.R.layout.listitem_beauty_video_player_normal);
      sKeys.put("layout/listitem_beauty_video_player_view_pager_0", com.fresh.feed.R.layout.listitem_beauty_video_player_view_pager);
      sKeys.put("layout/listitem_empty_view_0", com.fresh.feed.R.layout.listitem_empty_view);
      sKeys.put("layout/listitem_feed_ad_normal_0", com.fresh.feed.R.layout.listitem_feed_ad_normal);
      sKeys.put("layout/listitem_feed_ad_view_pager_0", com.fresh.feed.R.layout.listitem_feed_ad_view_pager);
      sKeys.put("layout/listitem_inline_newsfeed_ad_0", com.fresh.feed.R.layout.listitem_inline_newsfeed_ad);
      sKeys.put("layout/listitem_news_image_0", com.fresh.feed.R.layout.listitem_news_image);
      sKeys.put("layout/listitem_news_image_list_0", com.fresh.feed.R.layout.listitem_news_image_list);
      sKeys.put("layout/listitem_news_text_0", com.fresh.feed.R.layout.listitem_news_text);
      sKeys.put("layout/listitem_news_video_player_normal_0", com.fresh.feed.R.layout.listitem_news_video_player_normal);
      sKeys.put("layout/listitem_news_video_player_view_pager_0", com.fresh.feed.R.layout.listitem_news_video_player_view_pager);
      sKeys.put("layout/listitem_news_video_thumb_0", com.fresh.feed.R.layout.listitem_news_video_thumb);
      sKeys.put("layout/listitem_news_webview_0", com.fresh.feed.R.layout.listitem_news_webview);
      sKeys.put("layout/listitem_reading_here_0", com.fresh.feed.R.layout.listitem_reading_here);
      sKeys.put("layout/listitem_related_news_header_0", com.fresh.feed.R.layout.listitem_related_news_header);
      sKeys.put("layout/listitem_related_video_header_0", com.fresh.feed.R.layout.listitem_related_video_header);
      sKeys.put("layout/listitem_related_video_thumb_0", com.fresh.feed.R.layout.listitem_related_video_thumb);
      sKeys.put("layout/listitem_search_history_0", com.fresh.feed.R.layout.listitem_search_history);
      sKeys.put("layout/listitem_search_keyword_0", com.fresh.feed.R.layout.listitem_search_keyword);
      sKeys.put("layout/listitem_stick_0", com.fresh.feed.R.layout.listitem_stick);
      sKeys.put("layout/pop_negative_feedback_0", com.fresh.feed.R.layout.pop_negative_feedback);
      sKeys.put("layout/pop_negative_feedback_group_0", com.fresh.feed.R.layout.pop_negative_feedback_group);
      sKeys.put("layout/pop_negative_feedback_group_item_0", com.fresh.feed.R.layout.pop_negative_feedback_group_item);
      sKeys.put("layout/pop_negative_feedback_main_0", com.fresh.feed.R.layout.pop_negative_feedback_main);
      sKeys.put("layout/pop_negative_feedback_no_arrow_0", com.fresh.feed.R.layout.pop_negative_feedback_no_arrow);
      sKeys.put("layout/pop_text_size_change_0", com.fresh.feed.R.layout.pop_text_size_change);
      sKeys.put("layout/toolbar_has_share_0", com.fresh.feed.R.layout.toolbar_has_share);
      sKeys.put("layout/toolbar_has_text_size_and_share_0", com.fresh.feed.R.layout.toolbar_has_text_size_and_share);
      sKeys.put("layout/toolbar_main_0", com.fresh.feed.R.layout.toolbar_main);
      sKeys.put("layout/widget_category_tab_bar_item_0", com.fresh.feed.R.layout.widget_category_tab_bar_item);
      sKeys.put("layout/widget_channel_tab_bar_item_0", com.fresh.feed.R.layout.widget_channel_tab_bar_item);
      sKeys.put("layout/widget_news_info_group_0", com.fresh.feed.R.layout.widget_news_info_group);
      sKeys.put("layout/widget_personalized_recommendation_0", com.fresh.feed.R.layout.widget_personalized_recommendation);
      sKeys.put("layout/widget_refresh_header_0", com.fresh.feed.R.layout.widget_refresh_header);
      sKeys.put("layout/widget_video_full_screen_0", com.fresh.feed.R.layout.widget_video_full_screen);
      // Last of 62 entries, matching code 62 and the final case of the switch; a layout added
      // elsewhere without a key here would still bind through getDataBinder but make getLayoutId
      // return 0 for its tag.
      sKeys.put("layout/widget_video_info_group_0", com.fresh.feed.R.layout.widget_video_info_group);
    }
  }
}
