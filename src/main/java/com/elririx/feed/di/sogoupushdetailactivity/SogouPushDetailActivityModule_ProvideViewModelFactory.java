/*
 * Wires a SogouPushDetailViewModel from the SogouPushDetailActivity and SogouPushDetailModel that
 * its two providers supply, and delegates construction to SogouPushDetailActivityModule. The
 * module stays the single place that decides how the view model is made. This class only resolves
 * inputs and refuses a null outcome with a NullPointerException.
 */
package com.elririx.feed.di.sogoupushdetailactivity;

import com.elririx.feed.data.model.sogou.SogouPushDetailModel;
import com.elririx.feed.data.viewmodel.sogou.SogouPushDetailViewModel;
import com.elririx.feed.ui.activity.SogouPushDetailActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SogouPushDetailActivityModule_ProvideViewModelFactory implements Factory<SogouPushDetailViewModel> {
  private final SogouPushDetailActivityModule module;

  private final Provider<SogouPushDetailActivity> activityProvider;

  private final Provider<SogouPushDetailModel> modelProvider;

  public SogouPushDetailActivityModule_ProvideViewModelFactory(SogouPushDetailActivityModule module, Provider<SogouPushDetailActivity> activityProvider, Provider<SogouPushDetailModel> modelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * Resolves the activity, then the model, on every call. A provider that creates instances
   * therefore yields new ones each time.
   */
  @Override
  public SogouPushDetailViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideSogouPushDetailViewModel(activityProvider.get(), modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Bypasses both providers by taking resolved values.
   */
  public static SogouPushDetailViewModel provideViewModel(SogouPushDetailActivityModule module, SogouPushDetailActivity activity, SogouPushDetailModel model) {  
    return Preconditions.checkNotNull(
        module.provideSogouPushDetailViewModel(activity, model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
