package com.elririx.feed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.databinding.ActivityMainBindingImpl;
import com.elririx.feed.databinding.ActivityPersonalInformationSettingBindingImpl;
import com.elririx.feed.databinding.ActivityPrivacySettingBindingImpl;
import com.elririx.feed.databinding.ActivitySettingsBindingImpl;
import com.elririx.feed.databinding.DialogSplashBindingImpl;
import com.elririx.feed.databinding.DialogSplashPolicyReminderBindingImpl;
import com.elririx.feed.databinding.FragmentForCategoryBindingImpl;
import com.elririx.feed.databinding.LayoutTopbarImgBindingImpl;
import com.elririx.feed.databinding.LayoutTopbarWithSearchBindingImpl;
import com.elririx.feed.databinding.PopReadingStatisticsBindingImpl;
import com.elririx.feed.databinding.PopRecommendBindingImpl;
import com.elririx.feed.databinding.WidgetBottomTabBindingImpl;
import com.elririx.feed.databinding.WidgetBottomTabNoIconBindingImpl;
import com.elririx.feed.databinding.WidgetPersimmionAccessCoarseLocationBindingImpl;
import com.elririx.feed.databinding.WidgetPersimmionReadPhoneStateBindingImpl;
import com.elririx.feed.databinding.WidgetPersimmionWriteExternalStorageBindingImpl;
import com.elririx.feed.databinding.WidgetTopTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root view tags to their binding classes. Layouts from
 * other libraries are left to the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key. Code 0
   * therefore means "not one of these layouts", and getDataBinder tests for > 0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPERSONALINFORMATIONSETTING = 2;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 3;

  private static final int LAYOUT_ACTIVITYSETTINGS = 4;

  private static final int LAYOUT_DIALOGSPLASH = 5;

  private static final int LAYOUT_DIALOGSPLASHPOLICYREMINDER = 6;

  private static final int LAYOUT_FRAGMENTFORCATEGORY = 7;

  private static final int LAYOUT_LAYOUTTOPBARIMG = 8;

  private static final int LAYOUT_LAYOUTTOPBARWITHSEARCH = 9;

  private static final int LAYOUT_POPREADINGSTATISTICS = 10;

  private static final int LAYOUT_POPRECOMMEND = 11;

  private static final int LAYOUT_WIDGETBOTTOMTAB = 12;

  private static final int LAYOUT_WIDGETBOTTOMTABNOICON = 13;

  private static final int LAYOUT_WIDGETPERSIMMIONACCESSCOARSELOCATION = 14;

  private static final int LAYOUT_WIDGETPERSIMMIONREADPHONESTATE = 15;

  private static final int LAYOUT_WIDGETPERSIMMIONWRITEEXTERNALSTORAGE = 16;

  private static final int LAYOUT_WIDGETTOPTAB = 17;

  /**
   * Sized for the seventeen layouts below. Each R.layout id must map to exactly one internal code,
   * and that code must have a case in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.activity_personal_information_setting, LAYOUT_ACTIVITYPERSONALINFORMATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.dialog_splash, LAYOUT_DIALOGSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.dialog_splash_policy_reminder, LAYOUT_DIALOGSPLASHPOLICYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.fragment_for_category, LAYOUT_FRAGMENTFORCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.layout_topbar_img, LAYOUT_LAYOUTTOPBARIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.layout_topbar_with_search, LAYOUT_LAYOUTTOPBARWITHSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.pop_reading_statistics, LAYOUT_POPREADINGSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.pop_recommend, LAYOUT_POPRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.widget_bottom_tab, LAYOUT_WIDGETBOTTOMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.widget_bottom_tab_no_icon, LAYOUT_WIDGETBOTTOMTABNOICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.widget_persimmion_access_coarse_location, LAYOUT_WIDGETPERSIMMIONACCESSCOARSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.widget_persimmion_read_phone_state, LAYOUT_WIDGETPERSIMMIONREADPHONESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.widget_persimmion_write_external_storage, LAYOUT_WIDGETPERSIMMIONWRITEEXTERNALSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elririx.feed.R.layout.widget_top_tab, LAYOUT_WIDGETTOPTAB);
  }

  /**
   * Builds the binding for a single inflated root view, checking its tag against the expected
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table reads as 0 here, skips the switch, and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails loudly instead of returning null. A null tag
      // would otherwise pass silently into every equals check below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only the exact tag string also listed in InnerLayoutIdLookup is accepted. Any other
          // tag throws IllegalArgumentException rather than falling through to null.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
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
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPLASH: {
          if ("layout/dialog_splash_0".equals(tag)) {
            return new DialogSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPLASHPOLICYREMINDER: {
          if ("layout/dialog_splash_policy_reminder_0".equals(tag)) {
            return new DialogSplashPolicyReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash_policy_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORCATEGORY: {
          if ("layout/fragment_for_category_0".equals(tag)) {
            return new FragmentForCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPBARIMG: {
          if ("layout/layout_topbar_img_0".equals(tag)) {
            return new LayoutTopbarImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topbar_img is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPBARWITHSEARCH: {
          if ("layout/layout_topbar_with_search_0".equals(tag)) {
            return new LayoutTopbarWithSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topbar_with_search is invalid. Received: " + tag);
        }
        case  LAYOUT_POPREADINGSTATISTICS: {
          if ("layout/pop_reading_statistics_0".equals(tag)) {
            return new PopReadingStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_reading_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_POPRECOMMEND: {
          if ("layout/pop_recommend_0".equals(tag)) {
            return new PopRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETBOTTOMTAB: {
          if ("layout/widget_bottom_tab_0".equals(tag)) {
            return new WidgetBottomTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_bottom_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETBOTTOMTABNOICON: {
          if ("layout/widget_bottom_tab_no_icon_0".equals(tag)) {
            return new WidgetBottomTabNoIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_bottom_tab_no_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPERSIMMIONACCESSCOARSELOCATION: {
          if ("layout/widget_persimmion_access_coarse_location_0".equals(tag)) {
            return new WidgetPersimmionAccessCoarseLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_persimmion_access_coarse_location is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPERSIMMIONREADPHONESTATE: {
          if ("layout/widget_persimmion_read_phone_state_0".equals(tag)) {
            return new WidgetPersimmionReadPhoneStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_persimmion_read_phone_state is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETPERSIMMIONWRITEEXTERNALSTORAGE: {
          if ("layout/widget_persimmion_write_external_storage_0".equals(tag)) {
            return new WidgetPersimmionWriteExternalStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_persimmion_write_external_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTOPTAB: {
          if ("layout/widget_top_tab_0".equals(tag)) {
            return new WidgetTopTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_top_tab is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only views[0] is checked for a tag, and no case here builds a binding from several views. A
    // known layout id still ends in null, unless the first view lacks a tag and the call throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag. Zero is never a valid resource id.
    if (tag == null) {
      return 0;
    }
    // Keys are the same strings that getDataBinder compares against. For example,
    // "layout/pop_recommend_0" gives R.layout.pop_recommend, and anything else gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry gives null from SparseArray.get. For example, 4 gives "msg" and 13 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below. Each one covers the layouts and property
    // ids of its own library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elririx.lib.foundation.DataBinderMapperImpl());
    result.add(new com.elririx.lib.news.DataBinderMapperImpl());
    result.add(new com.elririx.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the table is built only when convertBrIdToString first runs. Its keys and
   * names must equal the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "askOpenThirdAppViewModel");
      sKeys.put(2, "dopamItemModel");
      sKeys.put(3, "model");
      sKeys.put(4, "msg");
      sKeys.put(5, "nativeDetailMainViewModel");
      sKeys.put(6, "normalWebWidgetUtil");
      sKeys.put(7, "pageTitle");
      sKeys.put(8, "recommendModel");
      sKeys.put(9, "recommendViewModel");
      sKeys.put(10, "textSizeChangeModel");
      sKeys.put(11, "viewModel");
      sKeys.put(12, "webDetailViewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder, built only when getLayoutId first runs. Adding a
   * layout means adding its tag here, its id in INTERNAL_LAYOUT_ID_LOOKUP, and a case in the
   * switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_main_0", com.elririx.feed.R.layout.activity_main);
      sKeys.put("layout/activity_personal_information_setting_0", com.elririx.feed.R.layout.activity_personal_information_setting);
      sKeys.put("layout/activity_privacy_setting_0", com.elririx.feed.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_settings_0", com.elririx.feed.R.layout.activity_settings);
      sKeys.put("layout/dialog_splash_0", com.elririx.feed.R.layout.dialog_splash);
      sKeys.put("layout/dialog_splash_policy_reminder_0", com.elririx.feed.R.layout.dialog_splash_policy_reminder);
      sKeys.put("layout/fragment_for_category_0", com.elririx.feed.R.layout.fragment_for_category);
      sKeys.put("layout/layout_topbar_img_0", com.elririx.feed.R.layout.layout_topbar_img);
      sKeys.put("layout/layout_topbar_with_search_0", com.elririx.feed.R.layout.layout_topbar_with_search);
      sKeys.put("layout/pop_reading_statistics_0", com.elririx.feed.R.layout.pop_reading_statistics);
      sKeys.put("layout/pop_recommend_0", com.elririx.feed.R.layout.pop_recommend);
      sKeys.put("layout/widget_bottom_tab_0", com.elririx.feed.R.layout.widget_bottom_tab);
      sKeys.put("layout/widget_bottom_tab_no_icon_0", com.elririx.feed.R.layout.widget_bottom_tab_no_icon);
      sKeys.put("layout/widget_persimmion_access_coarse_location_0", com.elririx.feed.R.layout.widget_persimmion_access_coarse_location);
      sKeys.put("layout/widget_persimmion_read_phone_state_0", com.elririx.feed.R.layout.widget_persimmion_read_phone_state);
      sKeys.put("layout/widget_persimmion_write_external_storage_0", com.elririx.feed.R.layout.widget_persimmion_write_external_storage);
      sKeys.put("layout/widget_top_tab_0", com.elririx.feed.R.layout.widget_top_tab);
    }
  }
}
