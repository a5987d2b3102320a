/*
 * Binds localized text onto PortraitSelectionItem views during inflation: the transformer reports
 * that view class and the "text" and "android:text" attribute names, and transform hands each
 * matching attribute's integer value to TextBinding.bindText with a TextSetterFunction. When that
 * function runs, it calls back through setItemText to set the item's text as a String.
 */
package app.portrait.binding;

import android.view.View;

import com.soldatro.soldatro.views.PortraitSelectionItem;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import viewtext.TextBinding;

import viewtransform.ViewTransformer;

public final class PortraitSelectionItemBinder implements ViewTransformer {
    public static final PortraitSelectionItemBinder INSTANCE = new PortraitSelectionItemBinder();
    private static final Class viewClass = PortraitSelectionItem.class;
    /**
     * bindAttributes tests the same two literals directly rather than reading this set.
     */
    private static final Set attributeNames = SetsKt.setOf("text", "android:text");

    private PortraitSelectionItemBinder() {
    }

    public static Unit setItemText(final PortraitSelectionItem item, CharSequence text) {
        return applyText(item, text);
    }

    /**
     * A null text fails the Kotlin null check; any CharSequence is flattened with toString before
     * setText.
     */
    private static final Unit applyText(PortraitSelectionItem item, CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        item.setText(text.toString());
        return Unit.INSTANCE;
    }

    @Override
    public Class getViewType() {
        return viewClass;
    }

    @Override
    public void transform(View view, Map attrs) {
        bindAttributes((PortraitSelectionItem) view, attrs);
    }

    @Override
    public Set getSupportedAttributes() {
        return attributeNames;
    }

    /**
     * Keys other than the two names are skipped; a matching value must be a Number and intValue
     * truncates it, so 42L binds 42. If both names are present, bindText runs twice, in the map's
     * iteration order.
     */
    public void bindAttributes(final PortraitSelectionItem item, Map attrs) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        for (Map.Entry entry : (Set<Map.Entry>) attrs.entrySet()) {
            String key = (String) entry.getKey();
            if (Intrinsics.areEqual(key, "text") || Intrinsics.areEqual(key, "android:text")) {
                TextBinding.bindText(item, ((Number) entry.getValue()).intValue(), new TextSetterFunction(item));
            }
        }
    }
}
