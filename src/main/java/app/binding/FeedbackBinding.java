/*
 * Holds final references to each view of a feedback form layout (app bar, labelled text inputs and
 * a submit button), so screens reach those views without looking them up by id. A concrete
 * subclass finds the views and passes them to the constructor once, and the fields never change
 * after that.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * This class is abstract. A subclass such as FeedbackBindingImpl decides which mapped slot
 * supplies each view.
 */
public abstract class FeedbackBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.ImageButton backButton;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;
    public final com.google.android.material.textfield.TextInputLayout detailedInfoLayout;
    public final android.widget.TextView detailedInfoLabel;
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    public final android.widget.TextView emailLabel;
    public final com.google.android.material.textfield.TextInputLayout subjectLayout;
    public final android.widget.TextView subjectLabel;
    public final com.google.android.material.button.MaterialButton submitButton;
    public final android.widget.TextView titleTv;

    /**
     * The views arrive already resolved. The constructor forwards the binding component, root view
     * and observed field count to ViewDataBinding, then copies each view into its field. A null
     * argument is stored as is, so it surfaces as a null field.
     */
    public FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.ImageButton backButton
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout
        , com.google.android.material.textfield.TextInputLayout detailedInfoLayout
        , android.widget.TextView detailedInfoLabel
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , android.widget.TextView emailLabel
        , com.google.android.material.textfield.TextInputLayout subjectLayout
        , android.widget.TextView subjectLabel
        , com.google.android.material.button.MaterialButton submitButton
        , android.widget.TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.detailedInfoLayout = detailedInfoLayout;
        this.detailedInfoLabel = detailedInfoLabel;
        this.emailLayout = emailLayout;
        this.emailLabel = emailLabel;
        this.subjectLayout = subjectLayout;
        this.subjectLabel = subjectLabel;
        this.submitButton = submitButton;
        this.titleTv = titleTv;
    }
}
