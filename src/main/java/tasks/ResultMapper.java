/*
 * Mapper that casts its input to Payload and returns Transforms.transform of it; input of any
 * other type throws ClassCastException.
 */
package tasks;

import data.Payload;

import mapping.Mapper;

public final class ResultMapper implements Mapper {
    @Override
    public final Object apply(Object obj) {
        return Transforms.transform((Payload) obj);
    }
}
