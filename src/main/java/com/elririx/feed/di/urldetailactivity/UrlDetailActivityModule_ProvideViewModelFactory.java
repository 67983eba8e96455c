/*
 * Creates a UrlDetailViewModel by resolving the UrlDetailActivity and UrlDetailModel from their
 * providers and passing them, in that order, to the module's provideUrlDetailViewModel.
 * Construction logic stays in the module. This class only gathers the inputs and stops a null
 * result with a NullPointerException.
 */
package com.elririx.feed.di.urldetailactivity;

import com.elririx.feed.data.model.UrlDetailModel;
import com.elririx.feed.data.viewmodel.UrlDetailViewModel;
import com.elririx.feed.ui.activity.UrlDetailActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlDetailActivityModule_ProvideViewModelFactory implements Factory<UrlDetailViewModel> {
  private final UrlDetailActivityModule module;

  private final Provider<UrlDetailActivity> activityProvider;

  private final Provider<UrlDetailModel> modelProvider;

  public UrlDetailActivityModule_ProvideViewModelFactory(UrlDetailActivityModule module, Provider<UrlDetailActivity> activityProvider, Provider<UrlDetailModel> modelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * Both providers are asked again on every call, so repeated get calls may see different
   * instances unless the providers are scoped.
   */
  @Override
  public UrlDetailViewModel get() {  
    return Preconditions.checkNotNull(
        module.provideUrlDetailViewModel(activityProvider.get(), modelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same module call, with values the caller has already resolved.
   */
  public static UrlDetailViewModel provideViewModel(UrlDetailActivityModule module, UrlDetailActivity activity, UrlDetailModel model) {  
    return Preconditions.checkNotNull(
        module.provideUrlDetailViewModel(activity, model), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
