/*
 * Tracks the scope qualifiers known to a Koin instance and the live scope instances by id.
 * Construction creates the root scope and registers it in both collections; loadModules then adds
 * each module's declared scopes to the qualifier set. Only the root scope is placed in the id map
 * here.
 */
package app.di;

import prirotor.StringValue;
import prirotor.ValueFactory;
import extensions.CollectionTools;
import module.ModuleDefinition;
import org.koin.core.Koin;
import scope.ScopeInstance;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ScopeRegistry {
    private final Koin koin;
    private final Set scopeIds;
    private final Map scopesById;
    private final ScopeInstance rootScope;
    public static final Companion Companion;
    /**
     * Shared by every registry, so each root scope carries the same qualifier.
     */
    private static final StringValue rootQualifier;

    static {
        Companion = new Companion();
        rootQualifier = ValueFactory.of("_root_");
    }

    public ScopeRegistry(Koin _koin) {
        this.koin = _koin;
        CollectionTools helper = CollectionTools.INSTANCE;
        this.scopeIds = helper.createSet();
        this.scopesById = helper.createMap();
        // The root scope is registered right away
        this.rootScope = new ScopeInstance(rootQualifier, "_root_", true, _koin);
        this.scopeIds.add(this.rootScope.getQualifier());
        Map<Object, Object> scopesById = this.scopesById;
        ScopeInstance rootScope = this.rootScope;
        scopesById.put(rootScope.getId(), rootScope);
    }

    public static final StringValue getRootQualifier() {
        return rootQualifier;
    }

    private final void registerModule(ModuleDefinition module) {
        // Because this is a set, scopes declared by several modules are kept once.
        this.scopeIds.addAll(module.getScopes());
    }

    public final ScopeInstance getRootScope() {
        return this.rootScope;
    }

    /**
     * Modules must be ModuleDefinition instances; any other element fails the cast.
     */
    public final void loadModules(Set modules) {
        Iterator iterator = modules.iterator();

        while(iterator.hasNext()) {
            ModuleDefinition it = (ModuleDefinition)iterator.next();
            this.registerModule(it);
        }

    }

    /**
     * Gives static-style access to the root qualifier for callers that go through Companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public final StringValue getRootQualifier() {
            return ScopeRegistry.getRootQualifier();
        }

    }
}
