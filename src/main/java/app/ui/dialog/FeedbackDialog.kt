/*
 * Shows the feedback form after a rating below five stars, holding that rating for
 * FeedbackClickListener. It inflates dialog_feedback and wires its send and close buttons to
 * FeedbackClickListener with actions 0 and 1. It exposes the reason checkboxes, the message field
 * and a byte formatter, which that listener reads when building the report. Width is reset to 80%
 * of the display on every resume.
 */
package app.ui.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.ViewIds
import app.device.DeviceMetrics
import app.ui.dialog2.BaseDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.dordario.girl.wallpapers.R
import java.text.DecimalFormat

class FeedbackDialog(val rating: Int) : BaseDialogFragment() {

    /**
     * Lazy caches the first result, so reading this before contentView exists yields an empty
     * array for good, and the report then lists no reasons.
     */
    val checkBoxes: Array<MaterialCheckBox> by lazy {
        contentView?.let {
            arrayOf<MaterialCheckBox>(
                it.findViewById(ViewIds.checkBox1),
                it.findViewById(ViewIds.checkBox2),
                it.findViewById(ViewIds.checkBox3),
                it.findViewById(ViewIds.checkBox4),
                it.findViewById(ViewIds.checkBox5)
            )
        } ?: arrayOf()
    }

    /**
     * Assigned in onContentViewCreated; reading it earlier throws.
     */
    lateinit var feedbackEditText: EditText

    override fun getDimAmount(): Float = 0.7f
    override fun isCancelableOnTouchOutside(): Boolean = false
    override fun getLayoutResId(): Int = R.layout.dialog_feedback

    override fun onDialogStart() {}
    override fun onContentViewCreated(view: View) {
        feedbackEditText = view.findViewById<AppCompatEditText>(ViewIds.editText)
        view.findViewById<MaterialButton>(ViewIds.ratingButton)
            .setOnClickListener(FeedbackClickListener(0, this@FeedbackDialog))
        view.findViewById<MaterialButton>(ViewIds.closeButton)
            .setOnClickListener(FeedbackClickListener(1, this@FeedbackDialog))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Integer math multiplies first: a 1080 px display gives 864 px.
        setDialogSize(DeviceMetrics.instance.displayWidth * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Divides by 1024 step by step and picks the largest unit whose value exceeds 1, with at most
     * two decimals. For example, 1,610,612,736 gives 1.5 GB, while exactly 1024 gives "1024 Bytes"
     * because kb is not above 1.
     */
    fun formatSize(size: Long): String {
        var hrSize: String
        val df = DecimalFormat("#.##")
        val kb = size / 1024.0
        val mb = kb / 1024.0
        val gb = mb / 1024.0
        val tb = gb / 1024.0
        when {
            tb > 1 -> hrSize = df.format(tb) + " TB"
            gb > 1 -> hrSize = df.format(gb) + " GB"
            mb > 1 -> hrSize = df.format(mb) + " MB"
            kb > 1 -> hrSize = df.format(kb) + " KB"
            else -> hrSize = df.format(size) + " Bytes"
        }
        return hrSize
    }
}
