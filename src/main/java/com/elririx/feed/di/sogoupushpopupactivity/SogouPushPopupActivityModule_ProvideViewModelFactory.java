/*
 * Builds a SogouPushPopupViewModel from the popup activity and popup model, each taken from its
 * provider at call time, and hands them to the module's provideSogouPushPopupViewModel. The result
 * must be non-null; otherwise a NullPointerException with a fixed message is thrown.
 */
package com.elririx.feed.di.sogoupushpopupactivity;

import com.elririx.feed.data.model.sogou.SogouPushPopupModel;
import com.elririx.feed.data.viewmodel.sogou.SogouPushPopupViewModel;
import com.elririx.feed.ui.activity.SogouPushPopupActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SogouPushPopupActivityModule_ProvideViewModelFactory implements Factory<SogouPushPopupViewModel> {
  private final SogouPushPopupActivityModule module;

  /**
   * Asked before modelProvider on each get, following the module method's parameter order.
   */
  private final Provider<SogouPushPopupActivity> activityProvider;

  private final Provider<SogouPushPopupModel> modelProvider;

  public SogouPushPopupActivityModule_ProvideViewModelFactory(SogouPushPopupActivityModule module, Provider<SogouPushPopupActivity> activityProvider, Provider<SogouPushPopupModel> modelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public SogouPushPopupViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideSogouPushPopupViewModel(activityProvider.get(), modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the activity and model directly, for callers that already hold them.
   */
  public static SogouPushPopupViewModel provideViewModel(SogouPushPopupActivityModule module, SogouPushPopupActivity activity, SogouPushPopupModel model) {  
    return Preconditions.checkNotNull(
        module.provideSogouPushPopupViewModel(activity, model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
