/*
 * Hosts the app's screens as fragments in R.id.containerView. showFragment adds or replaces
 * screens, optionally on the back stack, and popFragment, removeFragment and the back press close
 * them. Each fragment change is dropped once the manager's state is saved; the exceptions are
 * replaceFragment with allowStateLoss, and hideLoading. Back goes to the top BaseFragment, and
 * handleBackNavigation then runs through the main handler. A back stack listener pops entries
 * whose screen has already left the container. All posting goes through one main-thread handler,
 * which onDestroy empties.
 */
package app.base.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.fragment.BaseFragment
import app.ui.dialog2.ProgressDialogFragment
import com.dordario.girl.wallpapers.R
import kotlin.reflect.KClass

/**
 * The app's base activity: inflates [layoutRes] as [rootView], shows screens (fragments) in a
 * container, and gives the screens the host's loading, message, keyboard and offline UI.
 */
abstract class ConnectivityHost : AppCompatActivity() {

    /** The activity's layout; its inflated root is [rootView]. */
    abstract val layoutRes: Int

    /**
     * Set in onCreate, so reading it earlier throws; showKeyboard uses it as the last focus
     * target.
     */
    lateinit var rootView: View
        private set

    /**
     * Main-thread handler behind every post in this class; onDestroy drops whatever is still
     * queued on it.
     */
    val handler = Handler(Looper.getMainLooper())

    /** True between onResume and onPause. */
    var isActive = false
        private set

    /**
     * The loading dialog currently shown, or null; showLoading uses it to keep to one dialog, and
     * hideLoading uses it to dismiss that dialog.
     */
    private var progressDialog: ProgressDialogFragment? = null

    /** Tags of the attached screens, in the order the fragment manager holds them. */
    val fragmentTags: List<String>
        get() = supportFragmentManager.fragments.mapNotNull { it.tag }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and then set as the whole content, so rootView is the
        // activity's top view.
        rootView = layoutInflater.inflate(layoutRes, null)
        setContentView(rootView)
        // Posted rather than run inside the listener, so the check happens after the fragment
        // manager finishes the change that fired it.
        supportFragmentManager.addOnBackStackChangedListener { handler.post(::popClosedScreen) }
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so posted back handling and
        // actions never reach a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // region Screens
    /** Adds [f] in the container [id] under [tag], on the back stack (named [tag]) when asked. */
    open fun attachFragment(f: Fragment?, addToBackStack: Boolean, id: Int, tag: String) {
        // commit throws once state is saved, so the call is dropped instead; a null fragment is
        // also ignored.
        if (f == null || supportFragmentManager.isStateSaved) return
        // add keeps the screens already in the container beneath the new one.
        val transaction = supportFragmentManager.beginTransaction().add(id, f, tag)
        // The entry takes the tag as its name, and popFragment compares that name with the top
        // entry's.
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    /** Puts [fragment] (with [args]) in place of the container's content, as the bottom screen (not on the back stack). */
    fun replaceFragment(containerId: Int, fragment: Fragment, args: Bundle?, tag: String?, allowStateLoss: Boolean) {
        // With allowStateLoss the change still goes through after state is saved, and it may be
        // lost on restore.
        if (supportFragmentManager.isStateSaved && !allowStateLoss) return
        if (args != null) fragment.arguments = args
        supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss()
    }

    fun showFragment(fragment: Fragment, tag: String? = null, addToBackStack: Boolean = true, replace: Boolean = false) {
        // Without a tag, the fully qualified class name serves as both the fragment tag and the
        // back stack name.
        val screenTag = tag ?: fragment.javaClass.name
        if (replace) {
            if (supportFragmentManager.isStateSaved) return
            // replace takes out every screen in the container; if the change is on the back stack,
            // popping it brings those screens back.
            val transaction = supportFragmentManager.beginTransaction().replace(R.id.containerView, fragment, screenTag)
            if (addToBackStack) transaction.addToBackStack(screenTag)
            transaction.commit()
        } else {
            attachFragment(fragment, addToBackStack, R.id.containerView, screenTag)
        }
    }

    fun showFragment(cls: KClass<out Fragment>, args: Bundle?, tag: String? = null, addToBackStack: Boolean = true, replace: Boolean = false) {
        // Made through the manager's fragment factory, the same path the manager uses when it
        // recreates screens.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, cls.java.name)
        if (args != null) fragment.arguments = args
        showFragment(fragment, tag, addToBackStack, replace)
    }

    /** Removes the screen tagged [tag], if any. */
    fun removeFragment(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: return
        // Skipped silently once state is saved.
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * Closes [fragment]: pops its back stack entry when it is on top, else removes it. [animate]
     * false skips the exit animation.
     */
    fun popFragment(fragment: Fragment, tag: String? = fragment.tag, cls: KClass<out Fragment>? = null, animate: Boolean = true) {
        val manager = supportFragmentManager
        // When cls is given, the fragment of that class is closed instead (looked up under tag, if
        // one is given); fragment itself is used only when the lookup finds nothing.
        val target = cls?.let { findFragmentByClass(it, tag) } ?: fragment
        if (manager.isStateSaved || !target.isAdded) return
        val count = manager.backStackEntryCount
        // Example: with tag "A" and "A" as the top entry, that entry is popped inclusively. If "A"
        // sits lower, the screen is removed directly and its entry stays, which popClosedScreen
        // later pops.
        if (tag != null && count > 0 && manager.getBackStackEntryAt(count - 1).name == tag) {
            manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            return
        }
        val transaction = manager.beginTransaction()
        // An enter animation of 0 means none; only the exit fades.
        if (animate) transaction.setCustomAnimations(0, android.R.anim.fade_out)
        transaction.remove(target).commit()
    }

    /** Pops the whole back stack. */
    fun popAllFragments() {
        if (!supportFragmentManager.isStateSaved) {
            // A null name with INCLUSIVE pops every entry; a screen set with replaceFragment is
            // not on the stack, so it stays.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** The screen of class [cls] (under [tag] when given), or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> findFragmentByClass(cls: KClass<T>, tag: String? = null): T? {
        // With a tag, only the fragment under that tag counts, and one of another class gives
        // null; without a tag, the last matching fragment in the manager's list is returned.
        if (tag != null) return supportFragmentManager.findFragmentByTag(tag)?.takeIf { cls.isInstance(it) } as T?
        return supportFragmentManager.fragments.lastOrNull { cls.isInstance(it) } as T?
    }

    /** One screen is shown and nothing is stacked over it: the bottom screen (home or splash) alone. */
    fun hasFragments(): Boolean = supportFragmentManager.backStackEntryCount == 0 && screens().size == 1

    /**
     * Counts only BaseFragments that are added and not being removed, so a screen that is already
     * closing is never taken as the top one.
     */
    private fun screens() = supportFragmentManager.fragments.filter { it is BaseFragment && it.isAdded && !it.isRemoving }

    /**
     * Back goes to the screen on top: its onBackPressed closes it (or steps back inside it, as the
     * search screen does). The bottom screen stays; MainActivity asks there with its exit dialog.
     */
    override fun onBackPressed() {
        val screens = screens()
        // super is never called, so back by itself neither finishes the activity nor pops the
        // stack. Example: with an empty stack and one screen, no fragment is asked and only
        // handleBackNavigation runs.
        if (supportFragmentManager.backStackEntryCount > 0 || screens.size > 1) (screens.lastOrNull() as BaseFragment?)?.onBackPressed()
        // After the closing transaction (committed just before) has run.
        handler.post { handleBackNavigation() }
    }

    /**
     * A screen closed under the one on top (Extensions.closeScreen removes it, as the categories panel once a category
     * opens) leaves its back stack entry: once the screens over it are popped the container shows
     * nothing, so that entry is popped too and the screen under it comes back.
     */
    private fun popClosedScreen() {
        val manager = supportFragmentManager
        // Returns early when nothing is stacked, when state is saved, or while any fragment still
        // sits in the container.
        if (manager.backStackEntryCount == 0 || manager.isStateSaved || manager.fragments.any { it.id == R.id.containerView }) return
        // Immediate, so that handleBackNavigation below already sees the popped state.
        manager.popBackStackImmediate()
        handleBackNavigation()
    }

    /**
     * Also false when the layout has no view with that id.
     */
    fun isContainerVisible(): Boolean = findViewById<View>(R.id.containerView)?.visibility == View.VISIBLE

    /** Called after a back press, once the screen on top has closed. */
    open fun handleBackNavigation(): Boolean = false
    // endregion

    // region Posting
    fun postActionIfAttached(action: () -> Unit) {
        // The check is made when the action is posted, not when it runs; onDestroy clears anything
        // still pending.
        if (!isFinishing && !isDestroyed) handler.post { action() }
    }

    fun postDelayed(action: () -> Unit, delayMillis: Long) {
        handler.postDelayed({ action() }, delayMillis)
    }
    // endregion

    // region Host UI
    open fun showLoading(indeterminate: Boolean, showProgress: Boolean) {
        // A second call while a dialog is showing is ignored; once state is saved, no dialog is
        // shown.
        if (progressDialog != null || supportFragmentManager.isStateSaved) return
        progressDialog = ProgressDialogFragment().also { it.show(supportFragmentManager, "ProgressDialogFragment") }
    }

    open fun hideLoading() {
        // Dismissed allowing state loss so this also works after state is saved; clearing the
        // field lets the next showLoading create a new dialog.
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }

    /** Tells the user there is no connection ([message], else the default text). */
    open fun showNoConnection(message: String? = null) {
        showToast(message ?: getString(R.string.core_no_connection))
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToastRes(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same as showToastRes.
     */
    fun showMessage(resId: Int) = showToastRes(resId)

    /** Focuses [view] (else the focused view) and opens the soft keyboard for it. */
    fun showKeyboard(view: View?) {
        // Falls back to the focused view and then to rootView, so there is always a view to focus.
        val target = view ?: currentFocus ?: rootView
        target.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A dialog of the host was cancelled by back or an outside touch. */
    open fun onDialogCancelled() {}
    // endregion
}
