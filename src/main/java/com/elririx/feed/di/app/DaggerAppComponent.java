/*
 * Connects the app's screens to their view models through Dagger. A Builder takes an AppModule,
 * build() makes the root component, and each create method wraps one screen's module in an inner
 * component object. An activity or fragment then calls inject on that inner object. inject asks
 * the screen's module for the screen itself, its model and any adapter or channel, passes them to
 * the module's view-model provider, and stores the result on the screen through its members
 * injector. Some models need an application context, and their inner components get it from the
 * root's AppModule through the enclosing instance. Nothing is cached, so every getter call and
 * every inject call asks the modules again.
 */
package com.elririx.feed.di.app;

import com.elririx.feed.App;
import com.elririx.feed.data.model.CategoryModel;
import com.elririx.feed.data.model.NewsFeedModel;
import com.elririx.feed.data.model.SearchModel;
import com.elririx.feed.data.model.UrlDetailModel;
import com.elririx.feed.data.model.baidu.BaiduNewsDetailModel;
import com.elririx.feed.data.model.sogou.SogouPushDetailModel;
import com.elririx.feed.data.viewmodel.CategoryViewModel;
import com.elririx.feed.data.viewmodel.ImageViewViewModel;
import com.elririx.feed.data.viewmodel.MainViewModel;
import com.elririx.feed.data.viewmodel.MiniProgramViewModel;
import com.elririx.feed.data.viewmodel.SearchViewModel;
import com.elririx.feed.data.viewmodel.UrlDetailViewModel;
import com.elririx.feed.data.viewmodel.WebViewViewModel;
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsDetailViewModel;
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsFeedViewModel;
import com.elririx.feed.data.viewmodel.detailviewmodel.BaseNewsDetailViewModel;
import com.elririx.feed.data.viewmodel.dopam.DopamNewsDetailViewModel;
import com.elririx.feed.data.viewmodel.feedviewmodel.FeedViewModel;
import com.elririx.feed.data.viewmodel.myttv2.Myttv2NewsDetailViewModel;
import com.elririx.feed.data.viewmodel.sogou.SogouPushDetailViewModel;
import com.elririx.feed.data.viewmodel.sogou.SogouPushPopupViewModel;
import com.elririx.feed.di.baiduwebnewsdetailactivity.BaiduWebNewsDetailActivityComponent;
import com.elririx.feed.di.baiduwebnewsdetailactivity.BaiduWebNewsDetailActivityModule;
import com.elririx.feed.di.baiduwebnewsdetailactivity.BaiduWebNewsDetailActivityModule_ProvideActivityFactory;
import com.elririx.feed.di.baiduwebnewsdetailactivity.BaiduWebNewsDetailActivityModule_ProvideModelFactory;
import com.elririx.feed.di.baiduwebnewsdetailactivity.BaiduWebNewsDetailActivityModule_ProvideWebNewsDetailViewModelFactory;
import com.elririx.feed.di.baiduwebnewsfeedfragment.BaiduWebNewsFeedFragmentComponent;
import com.elririx.feed.di.baiduwebnewsfeedfragment.BaiduWebNewsFeedFragmentModule;
import com.elririx.feed.di.baiduwebnewsfeedfragment.BaiduWebNewsFeedFragmentModule_ProvideFragmentFactory;
import com.elririx.feed.di.baiduwebnewsfeedfragment.BaiduWebNewsFeedFragmentModule_ProvideWebNewsFeedViewModelFactory;
import com.elririx.feed.di.baiduwebnewsfeedfragment.BaiduWebNewsFeedFragmentModule_ProvideWebViewModelFactory;
import com.elririx.feed.di.categoryfragment.CategoryFragmentComponent;
import com.elririx.feed.di.categoryfragment.CategoryFragmentModule;
import com.elririx.feed.di.categoryfragment.CategoryFragmentModule_ProvideCategoryModelFactory;
import com.elririx.feed.di.categoryfragment.CategoryFragmentModule_ProvideCategoryViewModelFactory;
import com.elririx.feed.di.categoryfragment.CategoryFragmentModule_ProvideFragmentFactory;
import com.elririx.feed.di.categoryfragment.CategoryFragmentModule_ProvideNameFactory;
import com.elririx.feed.di.debuggingactivity.DebuggingActivityComponent;
import com.elririx.feed.di.debuggingactivity.DebuggingActivityModule;
import com.elririx.feed.di.debuggingactivity.DebuggingActivityModule_ProvideDebuggingViewModelFactory;
import com.elririx.feed.di.dopamnewsdetailactivity.DopamNewsDetailActivityComponent;
import com.elririx.feed.di.dopamnewsdetailactivity.DopamNewsDetailActivityModule;
import com.elririx.feed.di.dopamnewsdetailactivity.DopamNewsDetailActivityModule_ProvideActivityFactory;
import com.elririx.feed.di.dopamnewsdetailactivity.DopamNewsDetailActivityModule_ProvideChannelModelFactory;
import com.elririx.feed.di.dopamnewsdetailactivity.DopamNewsDetailActivityModule_ProvideNewsDetailModelFactory;
import com.elririx.feed.di.dopamnewsdetailactivity.DopamNewsDetailActivityModule_ProvideViewModelFactory;
import com.elririx.feed.di.feedfragment.FeedFragmentComponent;
import com.elririx.feed.di.feedfragment.FeedFragmentModule;
import com.elririx.feed.di.feedfragment.FeedFragmentModule_ProvideChannelModelFactory;
import com.elririx.feed.di.feedfragment.FeedFragmentModule_ProvideFragmentFactory;
import com.elririx.feed.di.feedfragment.FeedFragmentModule_ProvideNewsFeedModelFactory;
import com.elririx.feed.di.feedfragment.FeedFragmentModule_ProvideNewsListQuickAdapterFactory;
import com.elririx.feed.di.feedfragment.FeedFragmentModule_ProvideNewsListViewModelFactory;
import com.elririx.feed.di.imageviewfragment.ImageViewFragmentComponent;
import com.elririx.feed.di.imageviewfragment.ImageViewFragmentModule;
import com.elririx.feed.di.imageviewfragment.ImageViewFragmentModule_ProvideFragmentFactory;
import com.elririx.feed.di.imageviewfragment.ImageViewFragmentModule_ProvideImageViewModelFactory;
import com.elririx.feed.di.imageviewfragment.ImageViewFragmentModule_ProvideImageViewViewModelFactory;
import com.elririx.feed.di.mainactivity.MainActivityComponent;
import com.elririx.feed.di.mainactivity.MainActivityModule;
import com.elririx.feed.di.mainactivity.MainActivityModule_ProvideActivityFactory;
import com.elririx.feed.di.mainactivity.MainActivityModule_ProvideMainModelFactory;
import com.elririx.feed.di.mainactivity.MainActivityModule_ProvideMainViewModelFactory;
import com.elririx.feed.di.miniprogramfragment.MiniProgramFragmentComponent;
import com.elririx.feed.di.miniprogramfragment.MiniProgramFragmentModule;
import com.elririx.feed.di.miniprogramfragment.MiniProgramFragmentModule_ProvideFragmentFactory;
import com.elririx.feed.di.miniprogramfragment.MiniProgramFragmentModule_ProvideModelFactory;
import com.elririx.feed.di.miniprogramfragment.MiniProgramFragmentModule_ProvideViewModelFactory;
import com.elririx.feed.di.myttv2newsdetailactivity.Myttv2NewsDetailActivityComponent;
import com.elririx.feed.di.myttv2newsdetailactivity.Myttv2NewsDetailActivityModule;
import com.elririx.feed.di.myttv2newsdetailactivity.Myttv2NewsDetailActivityModule_ProvideActivityFactory;
import com.elririx.feed.di.myttv2newsdetailactivity.Myttv2NewsDetailActivityModule_ProvideChannelModelFactory;
import com.elririx.feed.di.myttv2newsdetailactivity.Myttv2NewsDetailActivityModule_ProvideNewsDetailModelFactory;
import com.elririx.feed.di.myttv2newsdetailactivity.Myttv2NewsDetailActivityModule_ProvideViewModelFactory;
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityComponent;
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityModule;
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityModule_ProvideActivityFactory;
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityModule_ProvideChannelModelFactory;
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityModule_ProvideNewsDetailModelFactory;
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityModule_ProvideNewsDetailViewModelFactory;
import com.elririx.feed.di.newsdetailactivity.NewsDetailActivityModule_ProvideNewsListQuickAdapterFactory;
import com.elririx.feed.di.searchactivity.SearchActivityComponent;
import com.elririx.feed.di.searchactivity.SearchModule;
import com.elririx.feed.di.searchactivity.SearchModule_ProvideActivityFactory;
import com.elririx.feed.di.searchactivity.SearchModule_ProvideModelFactory;
import com.elririx.feed.di.searchactivity.SearchModule_ProvideSearchViewModelFactory;
import com.elririx.feed.di.sogoupushdetailactivity.SogouPushDetailActivityComponent;
import com.elririx.feed.di.sogoupushdetailactivity.SogouPushDetailActivityModule;
import com.elririx.feed.di.sogoupushdetailactivity.SogouPushDetailActivityModule_ProvideActivityFactory;
import com.elririx.feed.di.sogoupushdetailactivity.SogouPushDetailActivityModule_ProvideModelFactory;
import com.elririx.feed.di.sogoupushdetailactivity.SogouPushDetailActivityModule_ProvideViewModelFactory;
import com.elririx.feed.di.sogoupushpopupactivity.SogouPushPopupActivityComponent;
import com.elririx.feed.di.sogoupushpopupactivity.SogouPushPopupActivityModule;
import com.elririx.feed.di.sogoupushpopupactivity.SogouPushPopupActivityModule_ProvideActivityFactory;
import com.elririx.feed.di.sogoupushpopupactivity.SogouPushPopupActivityModule_ProvideModelFactory;
import com.elririx.feed.di.sogoupushpopupactivity.SogouPushPopupActivityModule_ProvideViewModelFactory;
import com.elririx.feed.di.urldetailactivity.UrlDetailActivityComponent;
import com.elririx.feed.di.urldetailactivity.UrlDetailActivityModule;
import com.elririx.feed.di.urldetailactivity.UrlDetailActivityModule_ProvideActivityFactory;
import com.elririx.feed.di.urldetailactivity.UrlDetailActivityModule_ProvideModelFactory;
import com.elririx.feed.di.urldetailactivity.UrlDetailActivityModule_ProvideViewModelFactory;
import com.elririx.feed.di.webviewfragment.WebViewFragmentComponent;
import com.elririx.feed.di.webviewfragment.WebViewFragmentModule;
import com.elririx.feed.di.webviewfragment.WebViewFragmentModule_ProvideFragmentFactory;
import com.elririx.feed.di.webviewfragment.WebViewFragmentModule_ProvideWebViewModelFactory;
import com.elririx.feed.di.webviewfragment.WebViewFragmentModule_ProvideWebViewViewModelFactory;
import com.elririx.feed.ui.activity.DebuggingActivity;
import com.elririx.feed.ui.activity.DebuggingActivity_MembersInjector;
import com.elririx.feed.ui.activity.MainActivity;
import com.elririx.feed.ui.activity.MainActivity_MembersInjector;
import com.elririx.feed.ui.activity.SearchActivity;
import com.elririx.feed.ui.activity.SearchActivity_MembersInjector;
import com.elririx.feed.ui.activity.SogouPushDetailActivity;
import com.elririx.feed.ui.activity.SogouPushDetailActivity_MembersInjector;
import com.elririx.feed.ui.activity.SogouPushPopupActivity;
import com.elririx.feed.ui.activity.SogouPushPopupActivity_MembersInjector;
import com.elririx.feed.ui.activity.UrlDetailActivity;
import com.elririx.feed.ui.activity.UrlDetailActivity_MembersInjector;
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity;
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity_MembersInjector;
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity;
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity_MembersInjector;
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity;
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity_MembersInjector;
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity;
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity_MembersInjector;
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter;
import com.elririx.feed.ui.fragment.CategoryFragment;
import com.elririx.feed.ui.fragment.CategoryFragment_MembersInjector;
import com.elririx.feed.ui.fragment.FeedFragment;
import com.elririx.feed.ui.fragment.FeedFragment_MembersInjector;
import com.elririx.feed.ui.fragment.ImageViewFragment;
import com.elririx.feed.ui.fragment.ImageViewFragment_MembersInjector;
import com.elririx.feed.ui.fragment.MiniProgramFragment;
import com.elririx.feed.ui.fragment.MiniProgramFragment_MembersInjector;
import com.elririx.feed.ui.fragment.WebViewFragment;
import com.elririx.feed.ui.fragment.WebViewFragment_MembersInjector;
import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment;
import com.elririx.feed.ui.fragment.baidu.BaiduWebNewsFeedFragment_MembersInjector;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Preconditions;

/**
 * Root component holding the single AppModule. It creates every per-screen subcomponent, and
 * because those subcomponents are non-static inner classes, each stays tied to the root instance
 * that created it.
 */
public final class DaggerAppComponent
  implements AppComponent
{
  /**
   * Assigned once in the private constructor and never reassigned. build() and setAppModule both
   * reject null, so it is never null here. The inner components read it only to obtain an
   * application context.
   */
  public final AppModule appModule;
  
  /**
   * Static accessor the inner components call as getAppModule(DaggerAppComponent.this) to reach
   * the enclosing root's module. It returns the same object on every call because the field is
   * final.
   */
  public static AppModule getAppModule(DaggerAppComponent paramDaggerAppComponent)
  {
    return paramDaggerAppComponent.appModule;
  }
  
  /**
   * Private, so the only way to get an instance is builder(), then setAppModule, then build().
   * That order guarantees the module is present before any subcomponent can be created.
   */
  private DaggerAppComponent(AppModule paramAppModule)
  {
    this.appModule = paramAppModule;
  }
  
  /**
   * Starts construction with an empty Builder; build() fails unless setAppModule has been called
   * first.
   */
  public static Builder builder()
  {
    return new Builder();
  }
  
  /**
   * Pattern shared by every create method below: checkNotNull throws NullPointerException for a
   * null module before anything is built. Each call returns a new inner component bound to this
   * root, so two calls with the same module give two independent components. Baidu news detail
   * models need the root's context, which the inner class reaches through its enclosing instance.
   */
  @Override
  public BaiduWebNewsDetailActivityComponent createBaiduWebNewsDetailActivityComponent(BaiduWebNewsDetailActivityModule paramBaiduWebNewsDetailActivityModule)
  {
    Preconditions.checkNotNull(paramBaiduWebNewsDetailActivityModule);
    return new BaiduWebNewsDetailActivityComponentImpl(paramBaiduWebNewsDetailActivityModule);
  }
  
  /**
   * The Baidu web feed subcomponent uses only its own module's fragment and web model, not the
   * root's context.
   */
  @Override
  public BaiduWebNewsFeedFragmentComponent createBaiduWebNewsFeedFragmentComponent(BaiduWebNewsFeedFragmentModule paramBaiduWebNewsFeedFragmentModule)
  {
    Preconditions.checkNotNull(paramBaiduWebNewsFeedFragmentModule);
    return new BaiduWebNewsFeedFragmentComponentImpl(paramBaiduWebNewsFeedFragmentModule);
  }
  
  /**
   * The category subcomponent builds its model from the fragment and a name, both supplied by the
   * module.
   */
  @Override
  public CategoryFragmentComponent createCategoryFragmentComponent(CategoryFragmentModule paramCategoryFragmentModule)
  {
    Preconditions.checkNotNull(paramCategoryFragmentModule);
    return new CategoryFragmentComponentImpl(paramCategoryFragmentModule);
  }
  
  /**
   * The debugging subcomponent needs nothing beyond its module; its view model is provided from
   * the module alone.
   */
  @Override
  public DebuggingActivityComponent createDebuggingActivityComponent(DebuggingActivityModule paramDebuggingActivityModule)
  {
    Preconditions.checkNotNull(paramDebuggingActivityModule);
    return new DebuggingActivityComponentImpl(paramDebuggingActivityModule);
  }
  
  /**
   * The Dopam detail subcomponent takes its activity, news model and channel model all from the
   * module passed here.
   */
  @Override
  public DopamNewsDetailActivityComponent createDopamNewsDetailActivityComponent(DopamNewsDetailActivityModule paramDopamNewsDetailActivityModule)
  {
    Preconditions.checkNotNull(paramDopamNewsDetailActivityModule);
    return new DopamNewsDetailActivityComponentImpl(paramDopamNewsDetailActivityModule);
  }
  
  /**
   * The feed subcomponent is the only one that also supplies an adapter typed on FragmentEvent to
   * its view model.
   */
  @Override
  public FeedFragmentComponent createFeedFragmentComponent(FeedFragmentModule paramFeedFragmentModule)
  {
    Preconditions.checkNotNull(paramFeedFragmentModule);
    return new FeedFragmentComponentImpl(paramFeedFragmentModule);
  }
  
  /**
   * The image view subcomponent pairs the fragment with an image model, both from the module.
   */
  @Override
  public ImageViewFragmentComponent createImageViewFragmentComponent(ImageViewFragmentModule paramImageViewFragmentModule)
  {
    Preconditions.checkNotNull(paramImageViewFragmentModule);
    return new ImageViewFragmentComponentImpl(paramImageViewFragmentModule);
  }
  
  /**
   * The main activity subcomponent combines the activity and a main model from the module.
   */
  @Override
  public MainActivityComponent createMainActivityComponent(MainActivityModule paramMainActivityModule)
  {
    Preconditions.checkNotNull(paramMainActivityModule);
    return new MainActivityComponentImpl(paramMainActivityModule);
  }
  
  /**
   * The mini program subcomponent gets its fragment and model from the module.
   */
  @Override
  public MiniProgramFragmentComponent createMiniProgramFragmentComponent(MiniProgramFragmentModule paramMiniProgramFragmentModule)
  {
    Preconditions.checkNotNull(paramMiniProgramFragmentModule);
    return new MiniProgramFragmentComponentImpl(paramMiniProgramFragmentModule);
  }
  
  /**
   * The Myttv2 detail subcomponent mirrors the Dopam one: activity, news model and channel model
   * from the module.
   */
  @Override
  public Myttv2NewsDetailActivityComponent createMyttv2NewsDetailActivityComponent(Myttv2NewsDetailActivityModule paramMyttv2NewsDetailActivityModule)
  {
    Preconditions.checkNotNull(paramMyttv2NewsDetailActivityModule);
    return new Myttv2NewsDetailActivityComponentImpl(paramMyttv2NewsDetailActivityModule);
  }
  
  /**
   * The news detail subcomponent injects two fields, the view model and a channel, unlike the
   * others, which inject one.
   */
  @Override
  public NewsDetailActivityComponent createNewsDetailActivityComponent(NewsDetailActivityModule paramNewsDetailActivityModule)
  {
    Preconditions.checkNotNull(paramNewsDetailActivityModule);
    return new NewsDetailActivityComponentImpl(paramNewsDetailActivityModule);
  }
  
  /**
   * The search subcomponent's model needs the application context from the root's AppModule.
   */
  @Override
  public SearchActivityComponent createSearchActivityComponent(SearchModule paramSearchModule)
  {
    Preconditions.checkNotNull(paramSearchModule);
    return new SearchActivityComponentImpl(paramSearchModule);
  }
  
  /**
   * The Sogou push detail model also needs the root's context; the popup variant below does not.
   */
  @Override
  public SogouPushDetailActivityComponent createSogouPushDetailActivityComponent(SogouPushDetailActivityModule paramSogouPushDetailActivityModule)
  {
    Preconditions.checkNotNull(paramSogouPushDetailActivityModule);
    return new SogouPushDetailActivityComponentImpl(paramSogouPushDetailActivityModule);
  }
  
  /**
   * The Sogou push popup subcomponent builds its model from the module alone, with no context
   * argument.
   */
  @Override
  public SogouPushPopupActivityComponent createSogouPushPopupActivityComponent(SogouPushPopupActivityModule paramSogouPushPopupActivityModule)
  {
    Preconditions.checkNotNull(paramSogouPushPopupActivityModule);
    return new SogouPushPopupActivityComponentImpl(paramSogouPushPopupActivityModule);
  }
  
  /**
   * The URL detail model needs the root's context, like the search and Sogou push detail models.
   */
  @Override
  public UrlDetailActivityComponent createUrlDetailActivityComponent(UrlDetailActivityModule paramUrlDetailActivityModule)
  {
    Preconditions.checkNotNull(paramUrlDetailActivityModule);
    return new UrlDetailActivityComponentImpl(paramUrlDetailActivityModule);
  }
  
  /**
   * The web view subcomponent combines the fragment with a web model from the module.
   */
  @Override
  public WebViewFragmentComponent createWebViewFragmentComponent(WebViewFragmentModule paramWebViewFragmentModule)
  {
    Preconditions.checkNotNull(paramWebViewFragmentModule);
    return new WebViewFragmentComponentImpl(paramWebViewFragmentModule);
  }
  
  @Override
  public void inject(App paramApp) {}
  
  /**
   * Collects the AppModule before a root can exist; it has a private constructor, so it is reached
   * only through builder().
   */
  public static final class Builder
  {
    /**
     * Stays null until setAppModule runs; build() checks it.
     */
    public AppModule appModule;
    
    private Builder() {}
    
    public AppComponent build()
    {
      // checkBuilderRequirement throws IllegalStateException naming AppModule if setAppModule was
      // never called. Calling build() twice makes two separate roots that share the same module
      // object.
      Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
      return new DaggerAppComponent(this.appModule);
    }
    
    public Builder setAppModule(AppModule paramAppModule)
    {
      // A null argument throws NullPointerException here, so the field only ever moves from null
      // to a real module. A second call replaces the first module.
      Preconditions.checkNotNull(paramAppModule);
      this.appModule = ((AppModule)paramAppModule);
      // Returning the builder allows chaining, for example builder().setAppModule(m).build().
      return this;
    }
  }
  
  /**
   * Injects the Baidu web news detail activity. The model it builds combines this module with the
   * application context from the enclosing root.
   */
  public final class BaiduWebNewsDetailActivityComponentImpl
    implements BaiduWebNewsDetailActivityComponent
  {
    /**
     * The module passed to the create method; every provider call in this class reads from it.
     */
    public final BaiduWebNewsDetailActivityModule module;
    
    private BaiduWebNewsDetailActivityComponentImpl(BaiduWebNewsDetailActivityModule paramBaiduWebNewsDetailActivityModule)
    {
      this.module = paramBaiduWebNewsDetailActivityModule;
    }
    
    public final BaiduNewsDetailModel getBaiduNewsDetailModel()
    {
      // Asks AppModule for the context on every call, then hands the context and this module to
      // the model provider. Each call yields whatever new or shared model the module returns.
      return BaiduWebNewsDetailActivityModule_ProvideModelFactory.proxyProvideModel(this.module, AppModule_ProvideContextFactory.proxyProvideContext(DaggerAppComponent.getAppModule(DaggerAppComponent.this)));
    }
    
    public final BaiduNewsDetailViewModel getBaiduNewsDetailViewModel()
    {
      BaiduWebNewsDetailActivityModule module = this.module;
      // Requests the activity first and then the model, and passes both to the view-model
      // provider. Because nothing is cached, calling this twice makes the module provide
      // everything twice.
      return BaiduWebNewsDetailActivityModule_ProvideWebNewsDetailViewModelFactory.proxyProvideWebNewsDetailViewModel(module, BaiduWebNewsDetailActivityModule_ProvideActivityFactory.proxyProvideActivity(module), getBaiduNewsDetailModel());
    }
    
    public final BaiduWebNewsDetailActivity injectBaiduWebNewsDetailActivity(BaiduWebNewsDetailActivity paramBaiduWebNewsDetailActivity)
    {
      // Builds a fresh view model and stores it on the activity's field. The same activity is
      // returned for callers that chain.
      BaiduWebNewsDetailActivity_MembersInjector.injectViewModel(paramBaiduWebNewsDetailActivity, getBaiduNewsDetailViewModel());
      return paramBaiduWebNewsDetailActivity;
    }
    
    @Override
    public void inject(BaiduWebNewsDetailActivity paramBaiduWebNewsDetailActivity)
    {
      // The interface method discards the returned activity; the side effect on its field is what
      // matters.
      injectBaiduWebNewsDetailActivity(paramBaiduWebNewsDetailActivity);
    }
  }
  
  /**
   * Injects the Baidu web news feed fragment from module-supplied parts only; it does not touch
   * the root.
   */
  public final class BaiduWebNewsFeedFragmentComponentImpl
    implements BaiduWebNewsFeedFragmentComponent
  {
    public final BaiduWebNewsFeedFragmentModule module;
    
    private BaiduWebNewsFeedFragmentComponentImpl(BaiduWebNewsFeedFragmentModule paramBaiduWebNewsFeedFragmentModule)
    {
      this.module = paramBaiduWebNewsFeedFragmentModule;
    }
    
    public final BaiduNewsFeedViewModel getBaiduNewsFeedViewModel()
    {
      BaiduWebNewsFeedFragmentModule module = this.module;
      // The view model receives the fragment and a web model, both read from the same module,
      // which the local variable and this.module both refer to.
      return BaiduWebNewsFeedFragmentModule_ProvideWebNewsFeedViewModelFactory.proxyProvideWebNewsFeedViewModel(module, BaiduWebNewsFeedFragmentModule_ProvideFragmentFactory.proxyProvideFragment(module), BaiduWebNewsFeedFragmentModule_ProvideWebViewModelFactory.proxyProvideWebViewModel(this.module));
    }
    
    public final BaiduWebNewsFeedFragment injectBaiduWebNewsFeedFragment(BaiduWebNewsFeedFragment paramBaiduWebNewsFeedFragment)
    {
      // Stores a newly built view model on the fragment; every inject call replaces any earlier
      // one.
      BaiduWebNewsFeedFragment_MembersInjector.injectViewModel(paramBaiduWebNewsFeedFragment, getBaiduNewsFeedViewModel());
      return paramBaiduWebNewsFeedFragment;
    }
    
    @Override
    public void inject(BaiduWebNewsFeedFragment paramBaiduWebNewsFeedFragment)
    {
      injectBaiduWebNewsFeedFragment(paramBaiduWebNewsFeedFragment);
    }
  }
  
  /**
   * Injects the category fragment in two stages: the model first, then a view model wrapping it.
   */
  public final class CategoryFragmentComponentImpl
    implements CategoryFragmentComponent
  {
    public final CategoryFragmentModule module;
    
    private CategoryFragmentComponentImpl(CategoryFragmentModule paramCategoryFragmentModule)
    {
      this.module = paramCategoryFragmentModule;
    }
    
    public final CategoryModel getCategoryModel()
    {
      CategoryFragmentModule module = this.module;
      // The module supplies both the fragment and a name, and the model provider combines them
      // with the module.
      return CategoryFragmentModule_ProvideCategoryModelFactory.proxyProvideCategoryModel(module, CategoryFragmentModule_ProvideFragmentFactory.proxyProvideFragment(module), CategoryFragmentModule_ProvideNameFactory.proxyProvideName(this.module));
    }
    
    public final CategoryViewModel getCategoryViewModel()
    {
      // Builds a new category model on every call and passes it to the view-model provider.
      return CategoryFragmentModule_ProvideCategoryViewModelFactory.proxyProvideCategoryViewModel(this.module, getCategoryModel());
    }
    
    public final CategoryFragment injectCategoryFragment(CategoryFragment paramCategoryFragment)
    {
      // The fragment's view model comes from one chain: name and fragment, then model, then view
      // model.
      CategoryFragment_MembersInjector.injectViewModel(paramCategoryFragment, getCategoryViewModel());
      return paramCategoryFragment;
    }
    
    @Override
    public void inject(CategoryFragment paramCategoryFragment)
    {
      injectCategoryFragment(paramCategoryFragment);
    }
  }
  
  /**
   * Injects the debugging activity; this is the only subcomponent here without a separate
   * view-model getter.
   */
  public final class DebuggingActivityComponentImpl
    implements DebuggingActivityComponent
  {
    public final DebuggingActivityModule module;
    
    private DebuggingActivityComponentImpl(DebuggingActivityModule paramDebuggingActivityModule)
    {
      this.module = paramDebuggingActivityModule;
    }
    
    public final DebuggingActivity injectDebuggingActivity(DebuggingActivity paramDebuggingActivity)
    {
      // The view model comes straight from the module with no activity or model arguments, and is
      // set on the debugging view model field.
      DebuggingActivity_MembersInjector.injectDebuggingViewModel(paramDebuggingActivity, DebuggingActivityModule_ProvideDebuggingViewModelFactory.proxyProvideDebuggingViewModel(this.module));
      return paramDebuggingActivity;
    }
    
    @Override
    public void inject(DebuggingActivity paramDebuggingActivity)
    {
      injectDebuggingActivity(paramDebuggingActivity);
    }
  }
  
  /**
   * Injects the Dopam news detail activity from three module-supplied parts.
   */
  public final class DopamNewsDetailActivityComponentImpl
    implements DopamNewsDetailActivityComponent
  {
    public final DopamNewsDetailActivityModule module;
    
    private DopamNewsDetailActivityComponentImpl(DopamNewsDetailActivityModule paramDopamNewsDetailActivityModule)
    {
      this.module = paramDopamNewsDetailActivityModule;
    }
    
    public final DopamNewsDetailViewModel getDopamNewsDetailViewModel()
    {
      DopamNewsDetailActivityModule module = this.module;
      // Order of arguments is activity, news detail model, channel model. All three come from this
      // module, and each is requested anew per call.
      return DopamNewsDetailActivityModule_ProvideViewModelFactory.proxyProvideViewModel(module, DopamNewsDetailActivityModule_ProvideActivityFactory.proxyProvideActivity(module), DopamNewsDetailActivityModule_ProvideNewsDetailModelFactory.proxyProvideNewsDetailModel(this.module), DopamNewsDetailActivityModule_ProvideChannelModelFactory.proxyProvideChannelModel(this.module));
    }
    
    public final DopamNewsDetailActivity injectDopamNewsDetailActivity(DopamNewsDetailActivity paramDopamNewsDetailActivity)
    {
      // Sets the view model on the activity. The channel model goes only into the view model, not
      // onto the activity.
      DopamNewsDetailActivity_MembersInjector.injectViewModel(paramDopamNewsDetailActivity, getDopamNewsDetailViewModel());
      return paramDopamNewsDetailActivity;
    }
    
    @Override
    public void inject(DopamNewsDetailActivity paramDopamNewsDetailActivity)
    {
      injectDopamNewsDetailActivity(paramDopamNewsDetailActivity);
    }
  }
  
  /**
   * Injects the feed fragment. The fragment is requested twice per inject, once for the view model
   * and once for the adapter.
   */
  public final class FeedFragmentComponentImpl
    implements FeedFragmentComponent
  {
    public final FeedFragmentModule module;
    
    private FeedFragmentComponentImpl(FeedFragmentModule paramFeedFragmentModule)
    {
      this.module = paramFeedFragmentModule;
    }
    
    public final FeedViewModel getFeedViewModel()
    {
      FeedFragmentModule module = this.module;
      // Calls provideFragment directly and again inside getNewsFeedQuickAdapter. Both receive
      // whatever the module returns on each call, and the model and adapter are built before the
      // view-model provider runs.
      return FeedFragmentModule_ProvideNewsListViewModelFactory.provideNewsListViewModel(module, FeedFragmentModule_ProvideFragmentFactory.provideFragment(module), getNewsFeedModel(), getNewsFeedQuickAdapter());
    }
    
    public final NewsFeedModel getNewsFeedModel()
    {
      FeedFragmentModule module = this.module;
      // The feed model is built from a channel model that the same module provides.
      return FeedFragmentModule_ProvideNewsFeedModelFactory.provideNewsFeedModel(module, FeedFragmentModule_ProvideChannelModelFactory.provideChannelModel(module));
    }
    
    public final NewsFeedQuickAdapter<FragmentEvent> getNewsFeedQuickAdapter()
    {
      FeedFragmentModule module = this.module;
      // The adapter is typed on FragmentEvent and constructed with the fragment from the module.
      return FeedFragmentModule_ProvideNewsListQuickAdapterFactory.provideNewsListQuickAdapter(module, FeedFragmentModule_ProvideFragmentFactory.provideFragment(module));
    }
    
    public final FeedFragment injectFeedFragment(FeedFragment paramFeedFragment)
    {
      // One inject call builds the channel model, feed model, adapter and view model, then stores
      // only the view model on the fragment.
      FeedFragment_MembersInjector.injectViewModel(paramFeedFragment, getFeedViewModel());
      return paramFeedFragment;
    }
    
    @Override
    public void inject(FeedFragment paramFeedFragment)
    {
      injectFeedFragment(paramFeedFragment);
    }
  }
  
  /**
   * Injects the image view fragment from module parts only.
   */
  public final class ImageViewFragmentComponentImpl
    implements ImageViewFragmentComponent
  {
    public final ImageViewFragmentModule module;
    
    private ImageViewFragmentComponentImpl(ImageViewFragmentModule paramImageViewFragmentModule)
    {
      this.module = paramImageViewFragmentModule;
    }
    
    public final ImageViewViewModel getImageViewViewModel()
    {
      ImageViewFragmentModule module = this.module;
      // Passes the fragment and an image model, both from this module, to the view-model provider.
      return ImageViewFragmentModule_ProvideImageViewViewModelFactory.provideImageViewViewModel(module, ImageViewFragmentModule_ProvideFragmentFactory.provideFragment(module), ImageViewFragmentModule_ProvideImageViewModelFactory.provideImageViewModel(this.module));
    }
    
    public final ImageViewFragment injectImageViewFragment(ImageViewFragment paramImageViewFragment)
    {
      // Each inject call stores a freshly provided view model on the fragment.
      ImageViewFragment_MembersInjector.injectViewModel(paramImageViewFragment, getImageViewViewModel());
      return paramImageViewFragment;
    }
    
    @Override
    public void inject(ImageViewFragment paramImageViewFragment)
    {
      injectImageViewFragment(paramImageViewFragment);
    }
  }
  
  /**
   * Injects the main activity from module parts only.
   */
  public final class MainActivityComponentImpl
    implements MainActivityComponent
  {
    public final MainActivityModule module;
    
    private MainActivityComponentImpl(MainActivityModule paramMainActivityModule)
    {
      this.module = paramMainActivityModule;
    }
    
    public final MainViewModel getMainViewModel()
    {
      MainActivityModule module = this.module;
      // Activity first, then the main model; both go to the module's view-model provider.
      return MainActivityModule_ProvideMainViewModelFactory.provideMainViewModel(module, MainActivityModule_ProvideActivityFactory.provideActivity(module), MainActivityModule_ProvideMainModelFactory.provideMainModel(this.module));
    }
    
    public final MainActivity injectMainActivity(MainActivity paramMainActivity)
    {
      // The main activity's single injected field is its view model.
      MainActivity_MembersInjector.injectViewModel(paramMainActivity, getMainViewModel());
      return paramMainActivity;
    }
    
    @Override
    public void inject(MainActivity paramMainActivity)
    {
      injectMainActivity(paramMainActivity);
    }
  }
  
  /**
   * Injects the mini program fragment from module parts only.
   */
  public final class MiniProgramFragmentComponentImpl
    implements MiniProgramFragmentComponent
  {
    public final MiniProgramFragmentModule module;
    
    private MiniProgramFragmentComponentImpl(MiniProgramFragmentModule paramMiniProgramFragmentModule)
    {
      this.module = paramMiniProgramFragmentModule;
    }
    
    public final MiniProgramViewModel getMiniProgramViewModel()
    {
      MiniProgramFragmentModule module = this.module;
      // Fragment and model come from this module and are combined by its view-model provider.
      return MiniProgramFragmentModule_ProvideViewModelFactory.provideViewModel(module, MiniProgramFragmentModule_ProvideFragmentFactory.provideFragment(module), MiniProgramFragmentModule_ProvideModelFactory.provideModel(this.module));
    }
    
    public final MiniProgramFragment injectMiniProgramFragment(MiniProgramFragment paramMiniProgramFragment)
    {
      // Replaces the fragment's view model with a new one on each inject call.
      MiniProgramFragment_MembersInjector.injectViewModel(paramMiniProgramFragment, getMiniProgramViewModel());
      return paramMiniProgramFragment;
    }
    
    @Override
    public void inject(MiniProgramFragment paramMiniProgramFragment)
    {
      injectMiniProgramFragment(paramMiniProgramFragment);
    }
  }
  
  /**
   * Injects the Myttv2 news detail activity, with the same shape as the Dopam subcomponent.
   */
  public final class Myttv2NewsDetailActivityComponentImpl
    implements Myttv2NewsDetailActivityComponent
  {
    public final Myttv2NewsDetailActivityModule module;
    
    private Myttv2NewsDetailActivityComponentImpl(Myttv2NewsDetailActivityModule paramMyttv2NewsDetailActivityModule)
    {
      this.module = paramMyttv2NewsDetailActivityModule;
    }
    
    public final Myttv2NewsDetailViewModel getMyttv2NewsDetailViewModel()
    {
      Myttv2NewsDetailActivityModule module = this.module;
      // Arguments are activity, news detail model and channel model, each provided by this module
      // on every call.
      return Myttv2NewsDetailActivityModule_ProvideViewModelFactory.provideViewModel(module, Myttv2NewsDetailActivityModule_ProvideActivityFactory.provideActivity(module), Myttv2NewsDetailActivityModule_ProvideNewsDetailModelFactory.provideNewsDetailModel(this.module), Myttv2NewsDetailActivityModule_ProvideChannelModelFactory.provideChannelModel(this.module));
    }
    
    public final Myttv2NewsDetailActivity injectMyttv2NewsDetailActivity(Myttv2NewsDetailActivity paramMyttv2NewsDetailActivity)
    {
      // Only the view model is stored on the activity; the channel model reaches it only through
      // the view model.
      Myttv2NewsDetailActivity_MembersInjector.injectViewModel(paramMyttv2NewsDetailActivity, getMyttv2NewsDetailViewModel());
      return paramMyttv2NewsDetailActivity;
    }
    
    @Override
    public void inject(Myttv2NewsDetailActivity paramMyttv2NewsDetailActivity)
    {
      injectMyttv2NewsDetailActivity(paramMyttv2NewsDetailActivity);
    }
  }
  
  /**
   * Injects the base news detail activity with two fields. The channel model is requested once for
   * the view model and again for the activity's own channel field.
   */
  public final class NewsDetailActivityComponentImpl
    implements NewsDetailActivityComponent
  {
    public final NewsDetailActivityModule module;
    
    private NewsDetailActivityComponentImpl(NewsDetailActivityModule paramNewsDetailActivityModule)
    {
      this.module = paramNewsDetailActivityModule;
    }
    
    public final BaseNewsDetailViewModel getBaseNewsDetailViewModel()
    {
      NewsDetailActivityModule module = this.module;
      // Takes six inputs: activity, news detail model, adapter, channel model, and
      // provideFromRelated read directly from the module. Each is requested fresh on every call.
      return NewsDetailActivityModule_ProvideNewsDetailViewModelFactory.provideNewsDetailViewModel(module, NewsDetailActivityModule_ProvideActivityFactory.provideActivity(module), NewsDetailActivityModule_ProvideNewsDetailModelFactory.provideNewsDetailModel(this.module), NewsDetailActivityModule_ProvideNewsListQuickAdapterFactory.provideNewsListQuickAdapter(this.module), NewsDetailActivityModule_ProvideChannelModelFactory.provideChannelModel(this.module), this.module.provideFromRelated());
    }
    
    public final BaseNewsDetailActivity injectBaseNewsDetailActivity(BaseNewsDetailActivity paramBaseNewsDetailActivity)
    {
      // The view model is set before the channel. The channel field gets a separate
      // provideChannelModel call, so it holds whatever the module returns on that second call.
      BaseNewsDetailActivity_MembersInjector.injectViewModel(paramBaseNewsDetailActivity, getBaseNewsDetailViewModel());
      BaseNewsDetailActivity_MembersInjector.injectChannel(paramBaseNewsDetailActivity, NewsDetailActivityModule_ProvideChannelModelFactory.provideChannelModel(this.module));
      return paramBaseNewsDetailActivity;
    }
    
    @Override
    public void inject(BaseNewsDetailActivity paramBaseNewsDetailActivity)
    {
      injectBaseNewsDetailActivity(paramBaseNewsDetailActivity);
    }
  }
  
  /**
   * Injects the search activity; its model needs the application context from the root.
   */
  public final class SearchActivityComponentImpl
    implements SearchActivityComponent
  {
    public final SearchModule module;
    
    private SearchActivityComponentImpl(SearchModule paramSearchModule)
    {
      this.module = paramSearchModule;
    }
    
    public final SearchModel getSearchModel()
    {
      // Reads AppModule through the enclosing root each time to get a context for the search
      // model.
      return SearchModule_ProvideModelFactory.provideModel(this.module, AppModule_ProvideContextFactory.proxyProvideContext(DaggerAppComponent.getAppModule(DaggerAppComponent.this)));
    }
    
    public final SearchViewModel getSearchViewModel()
    {
      SearchModule module = this.module;
      // Activity first, then a freshly built search model, combined by the view-model provider.
      return SearchModule_ProvideSearchViewModelFactory.provideSearchViewModel(module, SearchModule_ProvideActivityFactory.provideActivity(module), getSearchModel());
    }
    
    public final SearchActivity injectSearchActivity(SearchActivity paramSearchActivity)
    {
      // The activity's injected field is the search view model.
      SearchActivity_MembersInjector.injectSearchViewModel(paramSearchActivity, getSearchViewModel());
      return paramSearchActivity;
    }
    
    @Override
    public void inject(SearchActivity paramSearchActivity)
    {
      injectSearchActivity(paramSearchActivity);
    }
  }
  
  /**
   * Injects the Sogou push detail activity; its model needs the root's context.
   */
  public final class SogouPushDetailActivityComponentImpl
    implements SogouPushDetailActivityComponent
  {
    public final SogouPushDetailActivityModule module;
    
    private SogouPushDetailActivityComponentImpl(SogouPushDetailActivityModule paramSogouPushDetailActivityModule)
    {
      this.module = paramSogouPushDetailActivityModule;
    }
    
    public final SogouPushDetailModel getSogouPushDetailModel()
    {
      // A context from the root's AppModule is passed with this module to the model provider on
      // every call.
      return SogouPushDetailActivityModule_ProvideModelFactory.provideModel(this.module, AppModule_ProvideContextFactory.proxyProvideContext(DaggerAppComponent.getAppModule(DaggerAppComponent.this)));
    }
    
    public final SogouPushDetailViewModel getSogouPushDetailViewModel()
    {
      SogouPushDetailActivityModule module = this.module;
      // Combines the activity with a newly built detail model.
      return SogouPushDetailActivityModule_ProvideViewModelFactory.provideViewModel(module, SogouPushDetailActivityModule_ProvideActivityFactory.provideActivity(module), getSogouPushDetailModel());
    }
    
    public final SogouPushDetailActivity injectSogouPushDetailActivity(SogouPushDetailActivity paramSogouPushDetailActivity)
    {
      // Stores the detail view model on the activity; each inject call builds a new chain.
      SogouPushDetailActivity_MembersInjector.injectViewModel(paramSogouPushDetailActivity, getSogouPushDetailViewModel());
      return paramSogouPushDetailActivity;
    }
    
    @Override
    public void inject(SogouPushDetailActivity paramSogouPushDetailActivity)
    {
      injectSogouPushDetailActivity(paramSogouPushDetailActivity);
    }
  }
  
  /**
   * Injects the Sogou push popup activity using this module alone.
   */
  public final class SogouPushPopupActivityComponentImpl
    implements SogouPushPopupActivityComponent
  {
    public final SogouPushPopupActivityModule module;
    
    private SogouPushPopupActivityComponentImpl(SogouPushPopupActivityModule paramSogouPushPopupActivityModule)
    {
      this.module = paramSogouPushPopupActivityModule;
    }
    
    public final SogouPushPopupViewModel getSogouPushPopupViewModel()
    {
      SogouPushPopupActivityModule module = this.module;
      // Activity and popup model both come from the module; no context is needed here, unlike the
      // detail variant.
      return SogouPushPopupActivityModule_ProvideViewModelFactory.provideViewModel(module, SogouPushPopupActivityModule_ProvideActivityFactory.provideActivity(module), SogouPushPopupActivityModule_ProvideModelFactory.provideModel(this.module));
    }
    
    public final SogouPushPopupActivity injectSogouPushPopupActivity(SogouPushPopupActivity paramSogouPushPopupActivity)
    {
      // The popup activity receives a freshly built view model on each inject.
      SogouPushPopupActivity_MembersInjector.injectViewModel(paramSogouPushPopupActivity, getSogouPushPopupViewModel());
      return paramSogouPushPopupActivity;
    }
    
    @Override
    public void inject(SogouPushPopupActivity paramSogouPushPopupActivity)
    {
      injectSogouPushPopupActivity(paramSogouPushPopupActivity);
    }
  }
  
  /**
   * Injects the URL detail activity; its model needs the root's context.
   */
  public final class UrlDetailActivityComponentImpl
    implements UrlDetailActivityComponent
  {
    public final UrlDetailActivityModule module;
    
    private UrlDetailActivityComponentImpl(UrlDetailActivityModule paramUrlDetailActivityModule)
    {
      this.module = paramUrlDetailActivityModule;
    }
    
    public final UrlDetailModel getUrlDetailModel()
    {
      // Gets the context through the enclosing root's AppModule each call and hands it to the
      // model provider.
      return UrlDetailActivityModule_ProvideModelFactory.provideModel(this.module, AppModule_ProvideContextFactory.proxyProvideContext(DaggerAppComponent.getAppModule(DaggerAppComponent.this)));
    }
    
    public final UrlDetailViewModel getUrlDetailViewModel()
    {
      UrlDetailActivityModule module = this.module;
      // Activity first, then a new URL detail model, combined by the module's view-model provider.
      return UrlDetailActivityModule_ProvideViewModelFactory.provideViewModel(module, UrlDetailActivityModule_ProvideActivityFactory.provideActivity(module), getUrlDetailModel());
    }
    
    public final UrlDetailActivity injectUrlDetailActivity(UrlDetailActivity paramUrlDetailActivity)
    {
      // The URL detail activity's single injected field is its view model.
      UrlDetailActivity_MembersInjector.injectViewModel(paramUrlDetailActivity, getUrlDetailViewModel());
      return paramUrlDetailActivity;
    }
    
    @Override
    public void inject(UrlDetailActivity paramUrlDetailActivity)
    {
      injectUrlDetailActivity(paramUrlDetailActivity);
    }
  }
  
  /**
   * Injects the web view fragment from module parts only.
   */
  public final class WebViewFragmentComponentImpl
    implements WebViewFragmentComponent
  {
    public final WebViewFragmentModule module;
    
    private WebViewFragmentComponentImpl(WebViewFragmentModule paramWebViewFragmentModule)
    {
      this.module = paramWebViewFragmentModule;
    }
    
    public final WebViewViewModel getWebViewViewModel()
    {
      WebViewFragmentModule module = this.module;
      // Passes the fragment and a web model, both from this module, to the view-model provider.
      return WebViewFragmentModule_ProvideWebViewViewModelFactory.proxyProvideWebViewViewModel(module, WebViewFragmentModule_ProvideFragmentFactory.proxyProvideFragment(module), WebViewFragmentModule_ProvideWebViewModelFactory.proxyProvideWebViewModel(this.module));
    }
    
    public final WebViewFragment injectWebViewFragment(WebViewFragment paramWebViewFragment)
    {
      // Each inject call stores a new web view view model on the fragment.
      WebViewFragment_MembersInjector.injectViewModel(paramWebViewFragment, getWebViewViewModel());
      return paramWebViewFragment;
    }
    
    @Override
    public void inject(WebViewFragment paramWebViewFragment)
    {
      injectWebViewFragment(paramWebViewFragment);
    }
  }
}
