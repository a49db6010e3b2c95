/*
 * Bottom dialog where the user picks one to five stars before confirming. The confirm button
 * starts disabled at half opacity. A star tap swaps the prompt text for a label and colour for
 * that star and enables the button, which hands off to RatingClickListener. RatingClickListener
 * reads ratingBar and localStorage (injected by Hilt) from here. Width is fixed at 85% of the
 * display. Height starts as WRAP_CONTENT, is replaced by the measured height after the first
 * layout, and both are reapplied on each resume.
 */
package app.ui.dialog

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ViewIds
import app.data.prefs.AppSettings
import app.device.DeviceMetrics
import c.g.b.e.e.a.Extensions
import com.google.android.material.button.MaterialButton
import com.dordario.girl.wallpapers.R
import com.dordario.girl.wallpapers.ui.custom.RatingBar
import javax.inject.Inject

class RatingDialog : HiltBottomDialogFragment() {

    @Inject
    lateinit var localStorage: AppSettings

    /**
     * Indexed by star count minus one, so it needs exactly one entry per star from 1 to 5.
     */
    private val starLabels: Array<Int> = arrayOf(
            R.string.rate_hate_status,
            R.string.rate_dislike_status,
            R.string.rate_just_ok_status,
            R.string.rate_like_status,
            R.string.rate_very_like_status
    )

    private lateinit var textView: TextView
    private lateinit var ratingButton: Button
    lateinit var ratingBar: RatingBar
    /**
     * Parallel to starLabels: the same index picks the text colour.
     */
    private val starColors: Array<Int> = arrayOf(
            R.color.colorLike,
            R.color.colorLike,
            R.color.colorOK,
            R.color.colorVeryNice,
            R.color.colorVeryNice
    )

    override fun getLayoutResId(): Int = R.layout.dialog_rating

    public override fun isCancelableOnTouchOutside(): Boolean = true

    /**
     * Computed once at construction; a 1080 px wide display gives 918 px.
     */
    val dialogWidth: Int = (0.85 * DeviceMetrics.instance.displayMetrics.widthPixels).toInt()
    var dialogHeight: Int = ConstraintLayout.LayoutParams.WRAP_CONTENT

    override fun onDialogStart() {}
    override fun onContentViewCreated(view: View) {
        ratingButton = view.findViewById<MaterialButton>(ViewIds.ratingButton)
        // Disabled until a star is tapped, so confirming always comes with a chosen rating.
        ratingButton.setRatingEnabled(false)
        ratingButton.setOnClickListener(RatingClickListener(0, this@RatingDialog))
        view.findViewById<MaterialButton>(ViewIds.closeButton)
            .setOnClickListener(RatingClickListener(1, this@RatingDialog))
        textView = view.findViewById(ViewIds.textView)
        textView.text = StringBuilder(getString(R.string.dialog_rate_msg) + "\n\n")
            .append(getString(R.string.dialog_rate_msg_2))
            .toString()
        // Captured once here and mutated inside the star callback.
        val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
        ratingBar = view.findViewById(ViewIds.ratingBar)

        // Three stars give index 2, which selects rate_just_ok_status in colorOK.
        ratingBar.onClickedStar = {
            it -> // start at 1
            val index: Int = it - 1
            textView.gravity = Gravity.CENTER
            layoutParams.topMargin = Extensions.dpToPx(44F)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32F)
            textView.setTextColor(ContextCompat.getColor(requireContext(), starColors[index]))
            textView.setText(starLabels[index])
            ratingButton.setRatingEnabled(true)
        }
        // check when dialog layout is already measured to update dialog size
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself so only the first layout sets the height; later
                // passes, such as after a star tap restyles the text, do not resize the dialog
                // here.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                dialogHeight = view.height
                setDialogSize(dialogWidth, dialogHeight)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Before the first layout the stored height is still WRAP_CONTENT.
        setDialogSize(dialogWidth, dialogHeight)
    }

    /**
     * Disabled views are dimmed to half opacity so the state is visible.
     */
    private fun View.setRatingEnabled(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
    }
}
