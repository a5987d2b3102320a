/*
 * Firebase component factory: create passes the component container to TransportRegistrar.a and
 * returns its result unchanged.
 */
package transport;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportAComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer obj) {
        return TransportRegistrar.a(obj);
    }
}
