/*
 * Joins ProviderFactory and Delegate into one type, which each provider factory interface extends.
 */
package provider;

import app.core.Delegate;

public interface PropertyDelegate extends ProviderFactory, Delegate {
}
