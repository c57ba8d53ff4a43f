/*
 * buildSequence creates a SequenceBuilderIterator and sets its nextStep to a coroutine made from
 * block, with the iterator passed as both leading arguments.
 */
package collections2;

import functions.Function2;

import intrinsics.Coroutines;

public class SequenceBuilders {
    public static SequenceBuilderIterator buildSequence(Function2 block) {
        final SequenceBuilderIterator builderIterator = new SequenceBuilderIterator<>();
        builderIterator.nextStep = Coroutines.createCoroutine(builderIterator, builderIterator, block);
        return builderIterator;
    }
}
