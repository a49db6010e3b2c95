/*
 * Implements a search bar on a rounded white card that stacks an EditText for typing, a TextView
 * that shows the committed text (or a hint) while not editing, and an end-aligned image button. A
 * tap left of the button calls setShowKeyboard(true), which reveals and focuses the EditText and
 * raises the soft keyboard; setShowKeyboard(false) reverses this and copies the cleaned text into
 * the TextView. Suggestions are HashTags rows in a ListPopupWindow anchored to the EditText,
 * refilled by updateSuggestions and shown only while the EditText has focus. performSearch picks
 * the query, closes keyboard and popup, removes pendingSearchTask from uiHandler and passes a
 * non-empty query to onSearch.
 */
package com.dordario.girl.wallpapers.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView

import c.g.b.e.e.a.Extensions

import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.data.model.HashTags
import com.dordario.girl.wallpapers.data.model.SearchHistoryModel
import app.device.DeviceMetrics

import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.MutableLiveData
import app.ui.widget.SearchEditorActionListener
import app.ui.widget.SearchInputFilter
import app.ui.widget.SearchItemClickListener
import app.ui.widget.SearchTagSelectedAction
import app.ui.widget.SearchTextUpdater
import app.ui.widget.SearchTextWatcher
import unnamed.SearchClickListener

class SearchView(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0) {

    /**
     * Bound to the main looper; any queued pendingSearchTask is removed from it in performSearch
     * and onDetachedFromWindow.
     */
    @JvmField val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Within this class, only performSearch assigns this; it keeps the last resolved query.
     */
    @JvmField var query = ""
    /**
     * Matches one character from the set + ^ \ " * & % $ # @ ! ~ = ; : < > / ? . ( ); the text
     * getter deletes every match after trimming, so " cats & dogs! " becomes "cats  dogs" with two
     * inner spaces.
     */
    @JvmField val specialCharRegex: Regex = Regex("[+^\\\\\"*&%\$#@!~=;:<>/?.()]")

    // region Public APIs

    /**
     * onSearchInitiated
     */
    var onSearch: ((String) -> Unit)? = null

    /**
     * selectedHashTags
     */
    var currentHashTags: String? = null

    /**
     * onSearchTextChanged
     */
    var textChanged: MutableLiveData<String>? = null

    var onItemIndicatorClick: ((HashTags) -> Unit)? = null

    /**
     * searchQuery
     */
    var text: String?
        get() = editText.text?.toString()?.trim()?.replace(specialCharRegex, "")
        set(value) {
            // The watcher is detached around setText so a programmatic assignment does not reach
            // it, then re-attached at the end. Assigning also clears currentHashTags, so a later
            // performSearch uses this text instead of a previously chosen tag.
            editText.removeTextChangedListener(textWatcher)
            editText.setText(value)
            // Length is read back from the EditText rather than from value, since the installed
            // InputFilter can change what is actually stored.
            editText.text?.toString()?.length?.let {
                editText.setSelection(it)
            }
            // textView receives the raw value here, while setShowKeyboard(false) later writes the
            // cleaned getter result.
            textView.text = value
            currentHashTags = null
            editText.addTextChangedListener(textWatcher)
        }

    // endregion

    // region Internal Fields

    @JvmField val pendingSearchTask: Runnable = SearchTextUpdater(this)
    /**
     * Held as a field so the text setter can remove and re-add this exact instance.
     */
    private val textWatcher = SearchTextWatcher(this)
    private val inputFilter: InputFilter = SearchInputFilter(this)

    private lateinit var editText: EditText
    lateinit var textView: TextView
    private lateinit var button: ImageButton
    /**
     * Built near the end of init; dismissSuggestions and showSuggestions check isInitialized
     * before touching it.
     */
    lateinit var listPopupWindow: ListPopupWindow
    lateinit var adapter: SuggestionAdapter

    // endregion

    // region Initialization

    init {
        // Each child gets its own themed context so its style applies without a layout file;
        // children are added in order, so the button, added last, draws above the two text views.
        val editTextContext = ContextThemeWrapper(getContext(), R.style.EditTextSearchViewStyle)
        editText = EditText(editTextContext, null, 0).also { editText ->
            addView(editText)
        }

        val textViewContext = ContextThemeWrapper(getContext(), R.style.TextViewSearchViewStyle)
        textView = TextView(textViewContext, null, 0).also { textView ->
            textView.hint = context.getString(R.string.search_hint)
            addView(textView)
        }

        button = ImageButton(context).also { button ->
            val outValue = TypedValue()
            // resolveRefs is true so resourceId holds the drawable behind
            // selectableItemBackground.
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue, true
            )
            button.setBackgroundResource(outValue.resourceId)
            button.setImageResource(R.drawable.ic_search_screen)
            // Button width also drives dispatchTouchEvent, which treats taps inside the last
            // button.width pixels as button taps.
            val width = Extensions.dpToPx(60.0f)
            addView(button, FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.END
            })
        }

        // UI
        radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            DeviceMetrics.instance.getDisplayMetrics()
        )
        cardElevation = 0f
        setCardBackgroundColor(Color.WHITE)

        // Listener
        addTextWatcher(textWatcher)

        // The same listener class serves card, EditText and button, told apart by the first
        // argument 0, 1 or 2.
        setOnClickListener(SearchClickListener(0, this))
        editText.setOnClickListener(SearchClickListener(1, this))
        button.setOnClickListener(SearchClickListener(2, this))

        // Starts hidden, so at first only the TextView (with its hint) and the button are visible.
        Extensions.setGone(editText, true)

        editText.filters = arrayOf(inputFilter)
        editText.setOnEditorActionListener(SearchEditorActionListener(this))

        // The XML text goes through the text setter, so it also fills textView; a missing
        // attribute becomes "".
        if (attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SearchView)
            text = styledAttrs.getString(R.styleable.SearchView_android_text) ?: ""
            styledAttrs.recycle()
        }

        // Init PopupWindow
        listPopupWindow = ListPopupWindow(getContext(), null, androidx.appcompat.R.attr.listPopupWindowStyle, 0)
        // For a 1080 px wide display this gives 972 px.
        listPopupWindow.width = DeviceMetrics.instance.getDisplayWidth() * 90 / 100
        listPopupWindow.anchorView = editText
        listPopupWindow.verticalOffset = Extensions.dpToPx(5.0f)
        listPopupWindow.setOnItemClickListener(SearchItemClickListener(this))
        // Row clicks go to SearchItemClickListener, while taps on a row's indicator icon go to
        // adapter.onItemClick.
        adapter = SuggestionAdapter(getContext())
        adapter.onItemClick = SearchTagSelectedAction(this)

        listPopupWindow.setAdapter(adapter)
    }

    // endregion

    // region Public Methods

    fun addTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun updateSuggestions(suggestions: List<HashTags>) {
        try {
            // Notification is switched off so clear and addAll do not each refresh the list; one
            // notifyDataSetChanged follows.
            adapter.setNotifyOnChange(false)
            adapter.clear()
            adapter.addAll(suggestions)
            adapter.notifyDataSetChanged()

            // If dpToPx(44f) were 132 and the display 2400 px high, the cap is 960: 7 rows (924)
            // use WRAP_CONTENT, 8 rows (1056) are fixed at 960.
            val expectedHeight = adapter.count * Extensions.dpToPx(44.0f)
            val maxHeight = DeviceMetrics.instance.getDisplayHeight() * 40 / 100
            listPopupWindow.height = if (expectedHeight < maxHeight) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                maxHeight
            }

            // An empty list or an unfocused EditText closes any open popup instead of showing it.
            if (this.isEditTextFocused() && suggestions.isNotEmpty()) {
                listPopupWindow.show()
            } else {
                dismissSuggestions()
            }
        }catch (_: Exception){}
    }

    // endregion

    // region Lifecycle

    override fun onDetachedFromWindow() {
        // Callbacks are dropped on detach, so after re-attaching, onSearch and textChanged must be
        // set again or searches reach nobody.
        uiHandler.removeCallbacks(pendingSearchTask)
        if (::listPopupWindow.isInitialized) {
            listPopupWindow.setOnItemClickListener(null)
        }
        dismissSuggestions()
        textChanged = null
        onSearch = null
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputed only when bounds change. With display 1080, popup 972 and left 0, diff is 972
        // and the offset is -54.
        if (changed) {
            val diff = (listPopupWindow.width - left)
            listPopupWindow.horizontalOffset = -((DeviceMetrics.instance.getDisplayWidth() - diff) / 2)
        }
    }

    // endregion

    // region Keyboard and Suggestions

    fun setShowKeyboard(flag: Boolean) {
        if (flag) {
            // Already editing, so focus and keyboard are not requested again.
            if (this.isEditTextFocused()) return

            editText.isEnabled = true
            Extensions.setGone(editText, false)
            // The TextView stays visible only while the EditText is empty, acting as its hint.
            Extensions.setGone(textView, (editText.text?.toString() ?: "").isNotEmpty())

            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()

            val imm = inputMethod
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            // Cursor goes to the end of any existing text.
            editText.setSelection((editText.text?.toString() ?: "").length)

        } else {
            // Already out of edit mode; nothing to undo.
            if (!editText.isEnabled && Extensions.isGone(editText)) return

            Extensions.setGone(textView, false)
            // Shows the cleaned getter value, so removed special characters disappear from the
            // display too.
            textView.text = text
            editText.isEnabled = false
            Extensions.setGone(editText, true)
            val imm = inputMethod
            // The keyboard is hidden with the EditText's window token before focus is cleared.
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
            editText.clearFocus()
        }
    }

    companion object {
    // The name the widget listeners use for performSearch.
    @JvmStatic fun submitSearch(searchView: SearchView) = searchView.performSearch()

    /**
     * Returns true only when this call opened the popup; false if the popup is not built, already
     * showing, the EditText is unfocused, or show threw.
     */
    @JvmStatic
    fun showSuggestions(self: SearchView): Boolean {
        try {
            if (!self::listPopupWindow.isInitialized) return false
            if (!self.listPopupWindow.isShowing && self.isEditTextFocused()) {
                self.listPopupWindow.show()
                return true
            }
            return false
        } catch (_: Exception) {
            return false
        }
    } }

    fun performSearch() {
        // A chosen hashtag wins over typed text; typed " sunset! " with no tag yields "sunset".
        query = currentHashTags ?: text ?: ""
        setShowKeyboard(false)
        dismissSuggestions()
        uiHandler.removeCallbacks(pendingSearchTask)
        // An empty query still closes keyboard and popup but never reaches onSearch.
        if (query.isNotEmpty()) {
            onSearch?.invoke(query)
        }
    }

    /**
     * Looked up on every access rather than cached.
     */
    private val inputMethod: InputMethodManager
        get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // endregion

    // region Helpers

    private fun getLayoutParamsMathParent(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Width 1000 with a 180 px button enters edit mode only for x below 820; the event still
        // goes to super, so child click listeners also fire.
        if (ev?.action == MotionEvent.ACTION_UP) {
            if (ev.x < width - button.width) {
                setShowKeyboard(true)
                textChanged?.value = text
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun dismissSuggestions() {
        try {
            if (!::listPopupWindow.isInitialized) return
            if (this.listPopupWindow.isShowing) {
                this.listPopupWindow.dismiss()
            }
        }catch (_: Exception){}
    }

    /**
     * Only clears focus; unlike setShowKeyboard(false) it leaves the EditText visible and the
     * keyboard untouched.
     */
    fun clearInputFocus() = editText.clearFocus()

    fun isEditTextFocused(): Boolean {
        return editText.isFocused
    }

    // endregion

    class SuggestionAdapter(
        context: Context,
        @LayoutRes private val layout: Int = R.layout.item_suggest_search
    ) : ArrayAdapter<HashTags>(context, layout) {
        private val inflater = LayoutInflater.from(context)
        var onItemClick: ((HashTags?) -> Unit)? = null

        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled convertView is cast to LinearLayout, so the row layout's root must be
            // one; otherwise a new row is inflated.
            val viewItem = convertView as LinearLayout? ?: inflater.inflate(layout, parent, false)
            val item = getItem(position)
            viewItem.findViewById<TextView>(R.id.resultText).text = item?.name
            viewItem.findViewById<ImageView>(R.id.actionIndicator).apply {
                // History entries get a cross mark, other tags an arrow; the click listener is set
                // on every bind so a recycled row reports its current item, which may be null.
                setImageResource(if (item is SearchHistoryModel) R.drawable.ic_cross_mark else R.drawable.ic_diagonal_arrow)
                setOnClickListener {
                    onItemClick?.invoke(item)
                }
            }
            return viewItem
        }

        override fun clear() {
            super.clear()
        }
    }
}
