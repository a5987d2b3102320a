/*
 * Kotlin one-argument function bound to one PortraitSelectionItem; invoking it sets the given
 * CharSequence as that item's text and returns Unit.
 */
package app.portrait.binding;

import com.soldatro.soldatro.views.PortraitSelectionItem;

import kotlin.jvm.functions.Function1;

public final class TextSetterFunction implements Function1 {
    public final PortraitSelectionItem item;

    public TextSetterFunction(PortraitSelectionItem item) {
        this.item = item;
    }

    @Override
    public final Object invoke(Object value) {
        // An argument that is not a CharSequence throws ClassCastException here; null fails the
        // check in applyText.
        return PortraitSelectionItemBinder.setItemText(this.item, (CharSequence) value);
    }
}
