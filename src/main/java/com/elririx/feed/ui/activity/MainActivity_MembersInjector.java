package com.elririx.feed.ui.activity;

import com.elririx.feed.utils.BackPressPopWindowUtil;
import com.elririx.feed.utils.ColdBootUtils;
import com.elririx.feed.utils.MyAppDataStore;
import com.elririx.feed.utils.PermissionUtils;
import com.elririx.lib.foundation.Location;
import com.elririx.lib.foundation.startup.init.UmengInitStartUp;
import com.elririx.lib.foundation.utils.ProcessUtils;
import com.elririx.view.configkcs.KCSVersionSettingsProvider;
import com.elririx.view.configkcs.KuaiShouProvider;
import com.elririx.view.configkcs.PangolinFragmentProvider;
import com.elririx.view.configkcs.VolcengineProvider;
import com.elririx.view.main.KnewView;
import com.elririx.view.ui.activity.base.BaseActivity_MembersInjector;
import com.elririx.view.utils.BuglyUtils;
import com.elririx.view.utils.ReminderRefreshPopWindowUtil;
import com.elririx.view.utils.RouteUtils;
import com.elririx.view.utils.StatusBarUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger field injector for MainActivity. It assigns the sixteen fields directly, so they must
 * stay non-private, and they hold nothing until injectMembers runs.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<StatusBarUtils> statusBarUtilsProvider;

  private final Provider<Location> locationProvider;

  private final Provider<BuglyUtils> buglyUtilsProvider;

  private final Provider<MyAppDataStore> myAppDataStoreProvider;

  private final Provider<ColdBootUtils> coldBootUtilsProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<BackPressPopWindowUtil> backPressPopWindowUtilProvider;

  private final Provider<KnewView> knewViewProvider;

  private final Provider<ProcessUtils> processUtilsProvider;

  private final Provider<RouteUtils> routeUtilsProvider;

  private final Provider<UmengInitStartUp> umengInitStartUpProvider;

  private final Provider<ReminderRefreshPopWindowUtil> reminderRefreshPopWindowUtilProvider;

  private final Provider<VolcengineProvider> volcengineProvider;

  private final Provider<KCSVersionSettingsProvider> kCSVersionSettingsProvider;

  private final Provider<KuaiShouProvider> kuaiShouProvider;

  private final Provider<PangolinFragmentProvider> pangolinFragmentProvider;

  /**
   * Every provider has a distinct type, so swapping two arguments fails to compile. The order must
   * still match create.
   */
  public MainActivity_MembersInjector(Provider<StatusBarUtils> statusBarUtilsProvider,
      Provider<Location> locationProvider, Provider<BuglyUtils> buglyUtilsProvider,
      Provider<MyAppDataStore> myAppDataStoreProvider,
      Provider<ColdBootUtils> coldBootUtilsProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<BackPressPopWindowUtil> backPressPopWindowUtilProvider,
      Provider<KnewView> knewViewProvider, Provider<ProcessUtils> processUtilsProvider,
      Provider<RouteUtils> routeUtilsProvider,
      Provider<UmengInitStartUp> umengInitStartUpProvider,
      Provider<ReminderRefreshPopWindowUtil> reminderRefreshPopWindowUtilProvider,
      Provider<VolcengineProvider> volcengineProvider,
      Provider<KCSVersionSettingsProvider> kCSVersionSettingsProvider,
      Provider<KuaiShouProvider> kuaiShouProvider,
      Provider<PangolinFragmentProvider> pangolinFragmentProvider) {
    this.statusBarUtilsProvider = statusBarUtilsProvider;
    this.locationProvider = locationProvider;
    this.buglyUtilsProvider = buglyUtilsProvider;
    this.myAppDataStoreProvider = myAppDataStoreProvider;
    this.coldBootUtilsProvider = coldBootUtilsProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.backPressPopWindowUtilProvider = backPressPopWindowUtilProvider;
    this.knewViewProvider = knewViewProvider;
    this.processUtilsProvider = processUtilsProvider;
    this.routeUtilsProvider = routeUtilsProvider;
    this.umengInitStartUpProvider = umengInitStartUpProvider;
    this.reminderRefreshPopWindowUtilProvider = reminderRefreshPopWindowUtilProvider;
    this.volcengineProvider = volcengineProvider;
    this.kCSVersionSettingsProvider = kCSVersionSettingsProvider;
    this.kuaiShouProvider = kuaiShouProvider;
    this.pangolinFragmentProvider = pangolinFragmentProvider;
  }

  /**
   * Static factory for generated components; it gives the same result as the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<StatusBarUtils> statusBarUtilsProvider,
      Provider<Location> locationProvider, Provider<BuglyUtils> buglyUtilsProvider,
      Provider<MyAppDataStore> myAppDataStoreProvider,
      Provider<ColdBootUtils> coldBootUtilsProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<BackPressPopWindowUtil> backPressPopWindowUtilProvider,
      Provider<KnewView> knewViewProvider, Provider<ProcessUtils> processUtilsProvider,
      Provider<RouteUtils> routeUtilsProvider,
      Provider<UmengInitStartUp> umengInitStartUpProvider,
      Provider<ReminderRefreshPopWindowUtil> reminderRefreshPopWindowUtilProvider,
      Provider<VolcengineProvider> volcengineProvider,
      Provider<KCSVersionSettingsProvider> kCSVersionSettingsProvider,
      Provider<KuaiShouProvider> kuaiShouProvider,
      Provider<PangolinFragmentProvider> pangolinFragmentProvider) {
    return new MainActivity_MembersInjector(statusBarUtilsProvider, locationProvider, buglyUtilsProvider, myAppDataStoreProvider, coldBootUtilsProvider, permissionUtilsProvider, backPressPopWindowUtilProvider, knewViewProvider, processUtilsProvider, routeUtilsProvider, umengInitStartUpProvider, reminderRefreshPopWindowUtilProvider, volcengineProvider, kCSVersionSettingsProvider, kuaiShouProvider, pangolinFragmentProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // statusBarUtils is declared on the base activity, so that class's injector sets it. Base
    // fields are set before this class's fields.
    BaseActivity_MembersInjector.injectStatusBarUtils(instance, statusBarUtilsProvider.get());
    // Each get() runs once per injection; whether the object is new or shared depends on the
    // provider's scope. Providers are called in this order, so if one throws, earlier fields are
    // set and later ones stay unset. No null check is made here, and a null result is stored as
    // is.
    injectLocation(instance, locationProvider.get());
    injectBuglyUtils(instance, buglyUtilsProvider.get());
    injectMyAppDataStore(instance, myAppDataStoreProvider.get());
    injectColdBootUtils(instance, coldBootUtilsProvider.get());
    injectPermissionUtils(instance, permissionUtilsProvider.get());
    injectBackPressPopWindowUtil(instance, backPressPopWindowUtilProvider.get());
    injectKnewView(instance, knewViewProvider.get());
    injectProcessUtils(instance, processUtilsProvider.get());
    injectRouteUtils(instance, routeUtilsProvider.get());
    injectUmengInitStartUp(instance, umengInitStartUpProvider.get());
    injectReminderRefreshPopWindowUtil(instance, reminderRefreshPopWindowUtilProvider.get());
    injectVolcengineProvider(instance, volcengineProvider.get());
    injectKCSVersionSettingsProvider(instance, kCSVersionSettingsProvider.get());
    injectKuaiShouProvider(instance, kuaiShouProvider.get());
    injectPangolinFragmentProvider(instance, pangolinFragmentProvider.get());
  }

  /**
   * Public static so other generated code can set a single field without the full injector, as
   * this class does through the base activity's injector.
   */
  public static void injectLocation(MainActivity instance, Location location) {
    instance.location = location;
  }

  public static void injectBuglyUtils(MainActivity instance, BuglyUtils buglyUtils) {
    instance.buglyUtils = buglyUtils;
  }

  public static void injectMyAppDataStore(MainActivity instance, MyAppDataStore myAppDataStore) {
    instance.myAppDataStore = myAppDataStore;
  }

  public static void injectColdBootUtils(MainActivity instance, ColdBootUtils coldBootUtils) {
    instance.coldBootUtils = coldBootUtils;
  }

  public static void injectPermissionUtils(MainActivity instance,
      PermissionUtils permissionUtils) {
    instance.permissionUtils = permissionUtils;
  }

  public static void injectBackPressPopWindowUtil(MainActivity instance,
      BackPressPopWindowUtil backPressPopWindowUtil) {
    instance.backPressPopWindowUtil = backPressPopWindowUtil;
  }

  public static void injectKnewView(MainActivity instance, KnewView knewView) {
    instance.knewView = knewView;
  }

  public static void injectProcessUtils(MainActivity instance, ProcessUtils processUtils) {
    instance.processUtils = processUtils;
  }

  public static void injectRouteUtils(MainActivity instance, RouteUtils routeUtils) {
    instance.routeUtils = routeUtils;
  }

  public static void injectUmengInitStartUp(MainActivity instance,
      UmengInitStartUp umengInitStartUp) {
    instance.umengInitStartUp = umengInitStartUp;
  }

  public static void injectReminderRefreshPopWindowUtil(MainActivity instance,
      ReminderRefreshPopWindowUtil reminderRefreshPopWindowUtil) {
    instance.reminderRefreshPopWindowUtil = reminderRefreshPopWindowUtil;
  }

  public static void injectVolcengineProvider(MainActivity instance,
      VolcengineProvider volcengineProvider) {
    instance.volcengineProvider = volcengineProvider;
  }

  public static void injectKCSVersionSettingsProvider(MainActivity instance,
      KCSVersionSettingsProvider kCSVersionSettingsProvider) {
    instance.kCSVersionSettingsProvider = kCSVersionSettingsProvider;
  }

  public static void injectKuaiShouProvider(MainActivity instance,
      KuaiShouProvider kuaiShouProvider) {
    instance.kuaiShouProvider = kuaiShouProvider;
  }

  public static void injectPangolinFragmentProvider(MainActivity instance,
      PangolinFragmentProvider pangolinFragmentProvider) {
    instance.pangolinFragmentProvider = pangolinFragmentProvider;
  }
}
