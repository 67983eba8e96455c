/*
 * Runs a search screen made of a text field, a two-column history grid, a suggestion list and two
 * web views. Each keystroke updates the delete button and the keyword highlight at once. After a
 * 200 ms pause it asks a hidden web view, through AssociationalJavascriptInjecter, for
 * suggestions, and these return through gotKeyWords. Submitting a query, by the keyboard search
 * key or by tapping a history or suggestion item, goes through startSearch, which loads the result
 * URL into the visible web view. bindTo must run before any other method because it sets the
 * lateinit binding and both web views, and the host forwards lifecycle and back events here.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fresh.feed.R
import com.jakewharton.rxbinding2.widget.RxTextView
import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.component.PrivacyPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.webview.AssociationalJavascriptInjecter
import com.elririx.feed.component.webview.NewsDetailWebView
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.SearchModel
import com.elririx.feed.data.objectbox.SearchHistoryEntity
import com.elririx.feed.databinding.ActivitySearchBinding
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity
import com.elririx.feed.ui.adapter.SearchHistoryAdapter
import com.elririx.feed.ui.adapter.SearchKeyWordAdapter
import com.elririx.feed.utils.DialogUtils
import com.elririx.feed.utils.SearchUtils
import com.elririx.feed.utils.SwipUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * The ObservableBoolean fields are bound by the layout and decide which pane is visible. The
 * visible web view is covered by history or suggestions when those flags are set.
 */
class SearchViewModel(val activity: Activity, model: SearchModel) : BaseObservable() {
    lateinit var binding: ActivitySearchBinding
    lateinit var webview: NewsDetailWebView
    var isShowDeleteSearchBtn = ObservableBoolean(false)
    /**
     * The history pane starts visible only if the store already holds saved searches.
     */
    var isShowHistoryView = ObservableBoolean(SearchHistoryEntity.findTen().isNotEmpty())

    var isShowKeyWordsView = ObservableBoolean(false)
    var isInEditHistory = ObservableBoolean(false)

    /**
     * Holds the text last copied from a tapped history or suggestion item. The debounced listener
     * skips the suggestion request when the field equals it, so picking an item does not fetch
     * suggestions for those same words.
     */
    private var adapterSelectKeyWord = ""

    private var associationalJavascriptInjecter: AssociationalJavascriptInjecter? = null
    //用来获取联想词的webview
    lateinit var hiddenWebviewAssociational: NewsDetailWebView


    private val searchKeyWordAdapter: SearchKeyWordAdapter
    private val searchHistoryAdapter: SearchHistoryAdapter

    private fun initEdSearchListener() {
        val d = RxTextView.textChanges(binding.searchEdit)
            .map { it.toString() }
            .doOnNext {
                // This runs on every change, before the debounce, so the delete button and the
                // highlight never lag behind the typing.
                if (it.isNotEmpty()) {
                    isShowDeleteSearchBtn.set(true)
                } else {
                    isShowDeleteSearchBtn.set(false)
                    isShowKeyWordsView.set(false)
                    // Clearing the field returns to the history page only when it is not already
                    // shown, so that page is not reloaded on every empty emission.
                    if (!isShowHistoryView.get()) {
                        goHistoryPage()
                    }
                }
                searchKeyWordAdapter.setKeyword(it)
            }
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (adapterSelectKeyWord == it) {
                    return@subscribe
                }
                // The suggestion result arrives later through the gotKeyWords callback that bindTo
                // handed to the injecter.
                associationalJavascriptInjecter?.startSearchWords(SearchUtils.buildSuggestUrl(it))
            }
        d.isDisposed
    }

    init {
        searchKeyWordAdapter = SearchKeyWordAdapter(activity)
        searchHistoryAdapter = SearchHistoryAdapter(activity)
    }

    private fun initHistoryAdapter() {
        // The history grid has two columns.
        binding.historyRecycler.layoutManager = GridLayoutManager(activity, 2)
        binding.historyRecycler.adapter = searchHistoryAdapter
        binding.historyRecycler.setHasFixedSize(true)
        searchHistoryAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores a click whose position is past the end of the current data, for example
                // after rows were removed.
                if (position < adapter.data.size) {
                    adapterSelectKeyWord = adapter.data[position].toString()
                    binding.searchEdit.setText(adapter.data[position].toString())
                    binding.searchEdit.setSelection(binding.searchEdit.text.toString().length)
                    startSearch(null)
                }
            }
        })
        searchHistoryAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.img_history_dele) {
                    // Deletes the entry from the store first, then the adapter row, then
                    // recomputes visibility from the store, so the pane hides when the last entry
                    // goes.
                    SearchHistoryEntity.removeOne(adapter.data[position].toString())
                    adapter.removeAt(position)
                    isShowHistoryView.set(SearchHistoryEntity.findTen().isNotEmpty())
                }
            }
        })
        notifyHistoryAdapter()
    }

    private fun initSearchAdapter() {
        binding.keyWordsRecycler.adapter = searchKeyWordAdapter
        binding.keyWordsRecycler.setHasFixedSize(true)
        searchKeyWordAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (position < adapter.data.size) {
                    adapterSelectKeyWord = adapter.data[position].toString()
                    binding.searchEdit.setText(adapter.data[position].toString())
                    binding.searchEdit.setSelection(binding.searchEdit.text.toString().length)
                    startSearch(null)
                }
            }
        })
    }

    /**
     * Rebuilds the list from the store each time. With three stored entries the adapter is emptied
     * and the three keywords are added in the order findTen returns them.
     */
    private fun notifyHistoryAdapter() {
        isShowHistoryView.set(SearchHistoryEntity.findTen().isNotEmpty())

        searchHistoryAdapter.setNewInstance(ArrayList<String>())
        for (item in SearchHistoryEntity.findTen()) {
            searchHistoryAdapter.addData(item.keyWord)
        }
        searchHistoryAdapter.notifyDataSetChanged()
    }

    private var nowSearchUrl = ""

    /**
     * Order matters here. RxTextView emits the field's current text as soon as it is subscribed,
     * and an empty field calls goHistoryPage, which uses webview. So the web views and adapters
     * are created before initEdSearchListener subscribes. The injecter also needs the hidden
     * view's agentWeb.
     */
    fun bindTo(binding: ActivitySearchBinding) {
        this.binding = binding
        binding.setViewModel(this)

        SwipUtils.focusEditText(activity, binding.searchEdit)

        //hiddenWebview
        hiddenWebviewAssociational = NewsDetailWebView(
            activity,
            binding.associationalLayout,
            ASSOCIATIONAL_WORD_URL)

        //webview 用来看搜索结果
        webview = NewsDetailWebView(activity,
            binding.rootLayout,
            url = ABOUT_BLANK,
            onPageFinished = { onPageFinished(it) },
            shouldOverrideUrlLoading = { shouldOverrideUrlLoading(it) })

        associationalJavascriptInjecter = AssociationalJavascriptInjecter(hiddenWebviewAssociational.agentWeb, { gotKeyWords(it) })
        initHistoryAdapter()

        initSearchAdapter()

        initEdSearchListener()
    }

    private fun onPageFinished(url: String?) {
        Log.e("asd", "onPageFinished---" + url)
        // Clears the back stack after every load, so the result view never holds pages to go back
        // to.
        webview.webView.clearHistory()
    }

    /**
     * Hides the keyboard, empties the field and shows history instead of results.
     */
    fun deleSearchStr(view: View?) {
        SwipUtils.hideKeyboard(activity)
        binding.searchEdit.setText("")
        goHistoryPage()
    }

    fun deleteAllHistory(view: View?) {

        // The history is only wiped when the user confirms. The confirm branch then leaves edit
        // mode and reloads the now-empty list, which hides the pane.
        DialogUtils.showConfirmDialog(activity,
            activity.getString(R.string.sure_delete_all_history),
            activity.getString(R.string.sure),
            activity.getString(R.string.cancel),
            { SearchHistoryEntity.removeAll();endEditHistory(null) },
            {})
    }

    fun endEditHistory(view: View?) {
        isInEditHistory.set(false)
        searchHistoryAdapter.setEditable(false)
        notifyHistoryAdapter()
    }

    /**
     * Blanks the results page, reloads history from the store and leaves history edit mode.
     */
    fun goHistoryPage() {
        webview.loadUrl(ABOUT_BLANK)
        notifyHistoryAdapter()
        endEditHistory(null)
    }

    fun gotKeyWords(jsResultStr: String) {
        // If the field was emptied while a request was pending, the late result is dropped and the
        // suggestions stay hidden.
        if (binding.searchEdit.text.toString().isEmpty()) {
            isShowKeyWordsView.set(false)
            return
        }
        val d = Observable.just(jsResultStr)
            .map {
                JsonUtils.parseList(it, String::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                //next
                {
                    // An empty list hides the suggestion view but leaves the adapter's old items
                    // in place. A parse error reaches the empty error handler, so nothing changes.
                    isShowKeyWordsView.set(it.isNotEmpty())
                    if (it.isNotEmpty()) {
                        searchKeyWordAdapter.setList(it)
                    }
                },
                //error
                {
                })
        d.isDisposed
    }

    /**
     * If results are showing (history hidden), this resets to the history page. It returns true
     * only in that case and only when history has entries. It returns false when history was
     * already showing, or when the reset finds no history, so the host can handle back itself.
     */
    fun onBackPressed(): Boolean {
        var isGoHistory = isShowHistoryView.get()
        if (!isShowHistoryView.get()) {
            binding.searchEdit.setText("")
            goHistoryPage()
        }
        return !isGoHistory && SearchHistoryEntity.findTen().isNotEmpty()
    }

    fun onDestroy() {
        webview.onDestroy()
        hiddenWebviewAssociational.onDestroy()
    }

    fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard's search action starts a search. Other actions return false so the
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startSearch(null)
            return true
        }
        return false
    }

    fun onPause() {
        webview.onPause()
        hiddenWebviewAssociational.onPause()
    }

    fun onResume() {
        webview.onResume()
        hiddenWebviewAssociational.onResume()
    }

    /**
     * Always returns true, so the result view never follows a link itself. Each tapped link opens
     * BaiduWebNewsDetailActivity with a ChannelModel whose three text fields are all "search".
     */
    fun shouldOverrideUrlLoading(url: String): Boolean {
        Log.e("asd", "shouldOverrideUrlLoading---" + url)
        SwipUtils.startActivityWithTransition(activity,
            BaiduWebNewsDetailActivity.createIntent(activity, url, ChannelModel(
                "search",
                "search",
                "search",
                HashMap())))
        return true
    }

    /**
     * Puts the adapter into edit mode.
     */
    fun startEditHistory(view: View?) {
        isInEditHistory.set(true)
        searchHistoryAdapter.setEditable(true)
    }

    fun startSearch(view: View?) {
        // An empty field is ignored, so no empty query is stored or loaded.
        if (binding.searchEdit.text.toString().isEmpty()) {
            return
        }

        // When the traceless search preference is on, the query is neither saved to history nor
        // sent as an analytics event.
        if (!PrivacyPreferences(activity).getTracelessSearch()) {
            SearchHistoryEntity.putOrUpdate(binding.searchEdit.text.toString())
            AnalysisUtils.buildEvent("click_search_btn")
                .addParam("search_key_word", binding.searchEdit.text.toString())
                .dispatch()
        }


        // Hides both overlay panes and the keyboard so the results page is visible.
        isShowHistoryView.set(false)
        isShowKeyWordsView.set(false)
        SwipUtils.hideKeyboard(activity)

        // Both lines build the same URL from the current field text.
        nowSearchUrl = SearchUtils.buildSearchUrl(binding.searchEdit.text.toString())
        webview.loadUrl(SearchUtils.buildSearchUrl(binding.searchEdit.text.toString()))
    }

    /**
     * ASSOCIATIONAL_WORD_URL is a bundled asset page loaded in the hidden suggestion view.
     * ABOUT_BLANK is the empty page shown while history is up.
     */
    companion object {
        //webview用于显示联想词
        const val ASSOCIATIONAL_WORD_URL = "file:///android_asset/associational_word.html"

        //主页 url
        const val ABOUT_BLANK = "about:blank"
    }

}
