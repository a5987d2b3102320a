/*
 * Contract for named items identified by a key and a label, with a matches test.
 */
package provider;

public interface ItemKey extends Named {

    String getKey();

    String getLabel();

    boolean matches(Object obj);

    @Override
    int hashCode();
}
