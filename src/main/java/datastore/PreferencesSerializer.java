/*
 * Reads stored preferences from a stream as a PreferenceMap protocol buffer, through a single
 * static companion instance. Parse failures are turned into DataStore's CorruptionException, the
 * exception type that DataStore corruption handlers respond to. Other IO errors propagate
 * unchanged.
 */
package datastore;

import androidx.datastore.preferences.PreferencesProto.PreferenceMap;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

public abstract class PreferencesSerializer {
    public static final SerializerCompanion companion = new SerializerCompanion(null);

    public static final class SerializerCompanion {
        private SerializerCompanion() {
        }

        /**
         * Delegates to the private constructor and ignores the marker. The companion field passes
         * null for it.
         */
        public SerializerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final PreferenceMap parseFrom(InputStream input) throws IOException {
            Intrinsics.checkNotNullParameter(input, "input");
            try {
                PreferenceMap parseFrom = PreferenceMap.parseFrom(input);
                Intrinsics.checkNotNullExpressionValue(parseFrom, "{\n                PreferencesProto.PreferenceMap.parseFrom(input)\n            }");
                return parseFrom;
            } catch (InvalidProtocolBufferException e) {
                throw new CorruptionException("Unable to parse preferences proto.", e);
            }
        }
    }
}
