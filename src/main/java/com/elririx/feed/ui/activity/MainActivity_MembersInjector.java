package com.elririx.feed.ui.activity;

import com.elririx.feed.data.viewmodel.MainViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger field injector for MainActivity. It assigns the field directly, so it must stay
 * non-private, and it holds nothing until injectMembers runs.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainViewModel> viewModelProvider;

  public MainActivity_MembersInjector(Provider<MainViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static factory for generated components; it gives the same result as the constructor.
   */
  public static MembersInjector<MainActivity> create(Provider<MainViewModel> viewModelProvider) {
    return new MainActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() runs once per injection; whether the object is new or shared depends on the
    // provider's scope. No null check is made here, and a null result is stored as is.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Public static so other generated code can set the field without the full injector.
   */
  public static void injectViewModel(MainActivity instance, MainViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
