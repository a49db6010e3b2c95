/*
 * Handles the two buttons of RatingDialog. Action 0 opens FeedbackDialog for fewer than five
 * stars, or RatingStoreDialog with the rate flag stored for five, logs which one was shown, then
 * dismisses the rating dialog. Action 1 only dismisses.
 */
package app.ui.dialog

import android.view.View
import app.analytics.Analytics
import app.analytics.Analytics.AnalyticsEvent
import c.g.b.e.e.a.Extensions

class RatingClickListener(private val action: Int, private val dialog: RatingDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (dialog.ratingBar.rating < 5) {
                    val feedbackDialog = FeedbackDialog(dialog.ratingBar.rating)
                    // The dialog is shown on the activity's fragment manager, so dismissing the
                    // rating dialog below does not take it down.
                    feedbackDialog.show(dialog.requireActivity().supportFragmentManager, Extensions.tagOf(FeedbackDialog::class))

                    Analytics.logEvent(AnalyticsEvent.ShowDialogFeedback, "rating star", null, dialog.ratingBar.rating.toLong())
                } else { //rating star is 5
                    val storeRatingDialog = RatingStoreDialog()
                    storeRatingDialog.show(dialog.requireActivity().supportFragmentManager, Extensions.tagOf(RatingStoreDialog::class))

                    Analytics.logEvent(AnalyticsEvent.ShowDialogInviteRateStore, "rating star", null, 5L)

                    dialog.localStorage.putObject("rate_app_key", true)
                }

                dialog.dismiss()
            }

            1 -> dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}
