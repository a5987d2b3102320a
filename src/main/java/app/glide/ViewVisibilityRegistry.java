/*
 * Keeps views in groups under a class name, held through weak references so the registry does not
 * keep them alive, and can hide every registered view that still exists. registerViews clears the
 * old group for a name and then stores the new one. hideAllViews walks every group and sets each
 * surviving view to GONE.
 */
package app.glide;

import android.view.View;

import kotlin.collections.CollectionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityRegistry {

    /**
     * Maps a class name to a list of WeakReference to View. A name stays in the map even after its
     * references are cleared.
     */
    private final Map viewsByClassName = new HashMap();

    public final void registerViews(String className, List views) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(views, "views");
        // Empties the previous group's references before put below replaces the list.
        clearClassViews(className);
        Map map = this.viewsByClassName;
        Iterable iterable = views;
        // Capacity is the size of views, since a List is a Collection; 10 is used only for other
        // Iterables.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(new WeakReference((View) it.next()));
        }
        map.put(className, (List) arrayList);
    }

    public final void clearClassViews(String className) {
        Intrinsics.checkNotNullParameter(className, "className");
        List list = (List) this.viewsByClassName.get(className);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((WeakReference) it.next()).clear();
            }
        }
    }

    public final void hideAllViews() {
        for (Map.Entry entry : (Set<Map.Entry>) this.viewsByClassName.entrySet()) {
            List list = (List) this.viewsByClassName.get(entry.getKey());
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // get returns null once the view has been collected or its reference cleared,
                    // and such entries are skipped.
                    View view = (View) ((WeakReference) it.next()).get();
                    if (view != null) {
                        // Hidden, the view takes no layout space.
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
