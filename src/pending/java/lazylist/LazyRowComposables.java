/*
 * Implements LazyRow on top of the runtime composer. Change bits and default flags for each
 * parameter are folded into one dirty bitmask. Missing modifier, state and padding are filled in
 * and an overscroll effect is obtained from a factory. Unless the bit check at the central if
 * fails, LazyRowImpl.build is called with repacked bits. Last, a LazyRowContentLambda holding the
 * resolved arguments is stored on the object that composer2.Y() returns, when that object is
 * non-null.
 */
package lazylist;

import androidx.compose.runtime.k_2$a_2$a;
import androidx.compose.runtime.u2_2;

import alignment.Alignment;

import animation.DecaySpecs;

import decay.DecaySpec;

import functions.Function1;

import gestures.DefaultFlingBehavior;
import gestures.FlingBehavior;

import layout.Arrangement;
import layout.PaddingValues;
import layout.PaddingValuesImpl;

import overscroll.OverscrollEffect;
import overscroll.OverscrollFactory;
import overscroll.OverscrollLocals;

public final class LazyRowComposables {
    // Bits of defaults mark the parameters that were left at their default values.
    public static final void LazyRow(int changed, int defaults, androidx.compose.runtime.k_2 composer,
            androidx.compose.ui.e_2 modifier, Arrangement.Vertical arrangement, PaddingValues contentPadding,
            LazyListState state, Alignment.Horizontal alignment, Function1 content, OverscrollEffect overscrollEffect,
            FlingBehavior flingBehavior, boolean userScrollEnabled) {
        // Every later call in this method goes through the composer returned here.
        androidx.compose.runtime.p_2 composer2 = composer.q(53695811);
        // Bit 0 of defaults marks the modifier, bit 1 the state and bit 2 the padding; no other
        // default bit is tested.
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.e_2 currentModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier sets both bits of the 0x6 slot. Otherwise the slot gets 4 or 2
            // from composer2.M, unless the caller already put a value there.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (composer2.M(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int stateDirty;
        LazyListState currentState;
        // State uses the 0x70 slot: 32 or 16 when it is passed in, and always 16 when it is
        // defaulted.
        if ((defaults & 2) == 0) {
            currentState = state;
            if (composer2.M(state)) {
                stateDirty = 32;
            } else {
                stateDirty = 16;
            }
        } else {
            currentState = state;
            stateDirty = 16;
        }
        int dirtyWithState = dirty | stateDirty;
        int paddingDefault = defaults & 4;
        int dirtyWithPadding;
        PaddingValues currentPadding;
        if (paddingDefault != 0) {
            // 0x180 is 256 | 128, so both padding slot bits are set for a defaulted padding.
            dirtyWithPadding = dirtyWithState | 0x180;
            currentPadding = contentPadding;
        } else {
            currentPadding = contentPadding;
            dirtyWithPadding = dirtyWithState | (composer2.M(contentPadding) ? 256 : 128);
        }
        // Content takes bit 29 or bit 28 (0x20000000 or 0x10000000), and 0x2cb2c00 sets fixed bits
        // for the remaining slots.
        int dirtyAll = dirtyWithPadding | 0x2cb2c00 | (composer2.m(content) ? 536870912 : 268435456);
        Alignment.Horizontal currentAlignment;
        OverscrollEffect currentOverscroll;
        FlingBehavior currentFling;
        Arrangement.Vertical currentArrangement;
        // 0x12492493 keeps bit 0 and the low bit of each 3-bit slot from bit 1 up to bit 28, and
        // 306783378 is 0x12492492. The second argument is false only when bit 0 is clear and all
        // of those slot bits are set. When composer2.D returns false, the else branch runs and
        // build is not called.
        if (composer2.D(dirtyAll & 1, (0x12492493 & dirtyAll) != 306783378)) {
            composer2.w0();
            int finalDirty;
            // When bit 0 of changed is set and composer2.d0() is false, the passed values are kept
            // and no defaults are computed; the state slot is still cleared when state was
            // defaulted.
            if ((changed & 1) != 0 && !composer2.d0()) {
                composer2.x();
                // 0xf1c71fff clears bits 13-15, 19-21 and 25-27.
                finalDirty = ((defaults & 2) != 0 ? dirtyAll & ~0x70 : dirtyAll) & 0xf1c71fff;
                currentArrangement = arrangement;
                currentAlignment = alignment;
                currentOverscroll = overscrollEffect;
                currentFling = flingBehavior;
            } else {
                currentModifier = modifierDefault != 0 ? androidx.compose.ui.e_2.a_2.a : currentModifier;
                if ((defaults & 2) != 0) {
                    // Only a defaulted state is replaced, and its slot bits are cleared so that
                    // the 16 set earlier is dropped from what build receives.
                    currentState = LazyListStates.rememberLazyListState(composer2);
                    dirtyAll &= ~0x70;
                }
                if (paddingDefault != 0) {
                    float zero = 0;
                    // The default padding is zero on all four sides.
                    currentPadding = new PaddingValuesImpl(zero, zero, zero, zero);
                }
                DecaySpec decaySpec = DecaySpecs.rememberDecaySpec(composer2);
                boolean decayChanged = composer2.M(decaySpec);
                Object cachedFling = composer2.g();
                k_2$a_2$a empty = androidx.compose.runtime.k_2.a_2.a;
                // A new DefaultFlingBehavior is made only when the decay-spec check is true or the
                // stored slot equals empty; otherwise the stored object is kept.
                if (decayChanged || cachedFling == empty) {
                    cachedFling = new DefaultFlingBehavior(decaySpec);
                    composer2.F(cachedFling);
                }
                androidx.compose.runtime.m0_2 factoryLocal = OverscrollLocals.LOCAL_FACTORY;
                composer2.N(282942128);
                OverscrollFactory factory = (OverscrollFactory) composer2.O(OverscrollLocals.LOCAL_FACTORY);
                // With no factory available, the overscroll becomes null, whatever the
                // overscrollEffect argument was.
                if (factory == null) {
                    composer2.W(false);
                    currentOverscroll = null;
                } else {
                    boolean factoryChanged = composer2.M(factory);
                    Object cachedOverscroll = composer2.g();
                    // createOverscrollEffect runs only when the factory check is true or the slot
                    // equals empty; otherwise the stored effect is cast and used.
                    if (factoryChanged || cachedOverscroll == empty) {
                        cachedOverscroll = factory.createOverscrollEffect();
                        composer2.F(cachedOverscroll);
                    }
                    currentOverscroll = (OverscrollEffect) cachedOverscroll;
                    composer2.W(false);
                }
                finalDirty = dirtyAll & 0xf1c71fff;
                currentAlignment = alignment;
                currentFling = flingBehavior;
                currentArrangement = arrangement;
            }
            composer2.X();
            // For the first argument, & 0xe keeps bits 1-3 but drops bit 0, the state and padding
            // slots are kept, and the fixed bits 0x6000 and 0x30180c00 are added. The second
            // argument moves bits 28-30 down to 10-12, so a content slot of 0x20000000 arrives as
            // 0x800.
            LazyRowImpl.build(finalDirty & 0xe | 0x6000 | finalDirty & 0x70 | finalDirty & 0x380 | 0x30180c00,
                    finalDirty >> 18 & 0x1c00, composer2, currentModifier, currentArrangement, currentPadding,
                    currentState, currentAlignment, content, currentOverscroll, currentFling, userScrollEnabled);
        } else {
            // On this path every argument passes through unchanged into the stored lambda.
            composer2.x();
            currentArrangement = arrangement;
            currentAlignment = alignment;
            currentOverscroll = overscrollEffect;
            currentFling = flingBehavior;
        }
        u2_2 scope = composer2.Y();
        if (scope != null) {
            // The lambda keeps the original changed and defaults values, together with the
            // resolved ones, including any remembered state and computed padding.
            scope.d = new LazyRowContentLambda(changed, defaults, currentModifier, currentArrangement, currentPadding,
                    currentState, currentAlignment, content, currentOverscroll, currentFling, userScrollEnabled);
        }
    }
}
