/*
 * Callback interface with a single method that receives one boolean value.
 */
package app.subscription.listeners;

public interface BooleanCallback {
    void onValueChanged(final boolean value);
}
