/*
 * Value holder for three TextViews, a title, a text and a button view, whose equality, hashing and
 * toString are all built from those three. The title and button views go through
 * Checks.checkNotNull at construction, but the text view does not. hashCode follows that split by
 * dereferencing the title and button views directly while mapping a null text view to 0.
 */
package app.subscription.listeners;

import android.widget.TextView;

import checks.Checks;

public final class TextAbTestComponents {
    private final TextView continueButtonView;
    private final TextView continueTextView;
    private final TextView continueTitleView;

    public TextAbTestComponents(final TextView continueTitleView, final TextView continueTextView, final TextView continueButtonView) {
        // continueTextView is not checked, so a null text view is stored as given.
        Checks.checkNotNull(continueTitleView, "continueTitleView");
        Checks.checkNotNull(continueButtonView, "continueButtonView");
        this.continueTitleView = continueTitleView;
        this.continueTextView = continueTextView;
        this.continueButtonView = continueButtonView;
    }

    public final TextView getContinueButtonView() {
        return this.continueButtonView;
    }

    public final TextView getContinueTextView() {
        return this.continueTextView;
    }

    public final TextView getContinueTitleView() {
        return this.continueTitleView;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextAbTestComponents)) {
            return false;
        }
        final TextAbTestComponents textAbTestComponents = (TextAbTestComponents) o;
        return Checks.areEqual(this.continueTitleView, textAbTestComponents.continueTitleView) && Checks.areEqual(this.continueTextView, textAbTestComponents.continueTextView) && Checks.areEqual(this.continueButtonView, textAbTestComponents.continueButtonView);
    }

    @Override
    public int hashCode() {
        // Worked example: title hash 1, null text view and button hash 2 give (1*31 + 0)*31 + 2 =
        // 963; int overflow simply wraps.
        final int hashCode = this.continueTitleView.hashCode() * 31;
        final TextView continueTextView = this.continueTextView;
        int hashCode2;
        if (continueTextView == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = continueTextView.hashCode();
        }
        return (hashCode + hashCode2) * 31 + this.continueButtonView.hashCode();
    }

    @Override
    public String toString() {
        return "TextAbTestComponents(continueTitleView=" + this.continueTitleView + ", continueTextView=" + this.continueTextView + ", continueButtonView=" + this.continueButtonView + ')';
    }
}
