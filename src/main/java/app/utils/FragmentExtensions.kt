/*
 * Provides Kotlin helpers for screen transactions, the storage permission, sizes and view lookup.
 * The transaction helpers use the calling fragment's parent manager and its container id, and
 * commit allowing state loss. Tags and back stack names default to the class name, so
 * removeFragment finds what replaceFragment added.
 */
package app.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import c.g.b.e.e.a.Extensions
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass

/**
 * Screen and view helpers of the home and list screens. Screens open in the container of the
 * calling fragment, on its fragment manager (the activity's for the home screen), tagged with their class name unless a tag is
 * given.
 */
fun Fragment.addFragment(fragment: Fragment, tag: String? = null, isBottomTop: Boolean = true, addToBackStack: Boolean = false) {
    val transaction = parentFragmentManager.beginTransaction()
        .add(id, fragment, tag ?: fragment.javaClass.name)
    // The back stack entry gets the same name as the tag, which is what Extensions.closeScreen
    // matches before popping.
    if (addToBackStack) transaction.addToBackStack(tag ?: fragment.javaClass.name)
    transaction.commitAllowingStateLoss()
}

fun Fragment.replaceFragment(screen: KClass<out Fragment>, isBottomTop: Boolean = true, addToBackStack: Boolean = false) {
    // newInstance needs a public no-argument constructor and makes a new screen on each call.
    val transaction = parentFragmentManager.beginTransaction()
        .replace(id, screen.java.newInstance(), screen.java.name)
    if (addToBackStack) transaction.addToBackStack(screen.java.name)
    transaction.commitAllowingStateLoss()
}

fun Fragment.removeFragment(screen: KClass<out Fragment>) {
    val manager = parentFragmentManager
    // Finds only screens tagged with their class name, and does nothing when none is there.
    manager.findFragmentByTag(screen.java.name)?.let { manager.beginTransaction().remove(it).commitAllowingStateLoss() }
}

/** Closes this screen: back to the screen under it. */
fun Fragment.closeScreen() {
    // Pops only the top entry, asynchronously; with an empty back stack nothing happens.
    parentFragmentManager.popBackStack()
}

const val STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE

fun Fragment.requestPermission(code: Int) = requestPermissions(arrayOf(STORAGE_PERMISSION), code)

/**
 * An empty array, as a cancelled request delivers, counts as not granted.
 */
fun allGranted(grantResults: IntArray) = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

/** The storage permission is granted. */
fun Context.hasPermissions() = ContextCompat.checkSelfPermission(this, STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED

/**
 * Truncates: 3.3f at density 1.5 gives 4 px, where Extensions.dpToPx rounds to 5.
 */
val Float.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Screen height over width, e.g. 2.0 for 1080 x 2160. */
val Context.screenRatio: Float get() = resources.displayMetrics.run { heightPixels.toFloat() / widthPixels }

/**
 * Looks the view up on every read; throws before the fragment has a view or when the id is not
 * found.
 */
fun <T : View> findView(id: Int) = ReadOnlyProperty<Fragment, T> { fragment, _ -> fragment.requireView().findViewById<T>(id)!! }

/** The view is in a window that shows. */
val View.isShownOnScreen: Boolean get() = isAttachedToWindow && windowVisibility == View.VISIBLE

fun Fragment.openUrl(url: String?) {
    try {
        // A null url or no handling app throws, and the failure is dropped.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
    }
}

/** GONE when hidden is true, else VISIBLE. */
fun View.setGone(hidden: Boolean) = Extensions.setGone(this, hidden)

/** INVISIBLE when hidden is true, else VISIBLE. */
fun View.setInvisible(hidden: Boolean) = Extensions.setInvisible(this, hidden)

fun View.isHidden() = visibility != View.VISIBLE
