/*
 * Keeps a Koin instance together with a fresh map created through CollectionTools at construction.
 */
package app.di;

import extensions.CollectionTools;
import org.koin.core.Koin;

import java.util.Map;

public final class ScopeHolder {
    private final Koin koin;
    private final Map _scopeMap;

    public ScopeHolder(Koin _koin) {
        this.koin = _koin;
        this._scopeMap = CollectionTools.INSTANCE.createMap();
    }
}
