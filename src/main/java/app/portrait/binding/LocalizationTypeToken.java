/*
 * Gson type token capturing Object, which supplies LocalizationLoader's parse type.
 */
package app.portrait.binding;

import com.google.gson.reflect.TypeToken;

public final class LocalizationTypeToken extends TypeToken<Object> {
    LocalizationTypeToken() {
    }
}
