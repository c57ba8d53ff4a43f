/*
 * Wraps a layout MeasureResult together with a lazy list's visible items and its scroll
 * bookkeeping. Size, alignment lines, rulers and placement are forwarded to the wrapped result,
 * while the other accessors return stored fields. getSize packs width and height into one long.
 * copyWithOffset moves the visible items along the main axis in place and returns a new result
 * that shares the same item list, or returns null when any of its guards fails.
 */
package lazylist;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;

import collections.ListUtils;

import coroutines.CoroutineScope;

import core.Unit;

import functions.Function1;

import gestures.Orientation;

import measure.AlignmentLine;
import measure.MeasureResult;
import measure.RulerScope;

import metrics.Density;

import java.util.List;
import java.util.Map;

public final class LazyListMeasureResult implements LazyListMeasureInfo, MeasureResult {
    /**
     * copyWithOffset needs this to be non-null and bounds the new index by its sizeWithSpacing.
     */
    public final LazyListItemInfo firstItem;
    /**
     * A copy stores this value minus the applied offset.
     */
    public final int index;
    /**
     * A copy sets this to true when the source had it true or when the offset was positive.
     */
    public final boolean reverseLayout;
    /**
     * In copies this holds the applied offset, converted to a float.
     */
    public final float spacing;
    /**
     * Height, width, size, alignment lines, rulers and placement are all delegated to this result.
     */
    public final MeasureResult result;
    public final float extraSpace;
    /**
     * copyWithOffset returns null whenever this is true.
     */
    public final boolean isVertical;
    public final CoroutineScope scope;
    public final Density density;
    public final long key;
    public final int beforeContent;
    /**
     * copyWithOffset uses this as the bound for the last item in both range checks.
     */
    public final int endContentPadding;
    /**
     * This list is shared by reference with copies, and copyWithOffset changes its entries in
     * place.
     */
    public final List<LazyListItemInfo> items;
    public final int afterContent;
    public final int startContentPadding;
    /**
     * Used in both range checks of copyWithOffset and negated by getMainAxisSizeNegated.
     */
    public final int mainAxisSize;
    public final Orientation config;

    public LazyListMeasureResult(LazyListItemInfo firstItem, int index, boolean reverseLayout, float spacing, MeasureResult result, float extraSpace, boolean isVertical, CoroutineScope scope, Density density, long key, List items, int mainAxisSize, int endContentPadding, int startContentPadding, Orientation config, int beforeContent, int afterContent) {
        this.firstItem = firstItem;
        this.index = index;
        this.reverseLayout = reverseLayout;
        this.spacing = spacing;
        this.result = result;
        this.extraSpace = extraSpace;
        this.isVertical = isVertical;
        this.scope = scope;
        this.density = density;
        this.key = key;
        this.items = items;
        this.mainAxisSize = mainAxisSize;
        this.endContentPadding = endContentPadding;
        this.startContentPadding = startContentPadding;
        this.config = config;
        this.beforeContent = beforeContent;
        this.afterContent = afterContent;
    }

    @Override
    public final int getHeight() {
        return this.result.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.result.getWidth();
    }

    @Override
    public final long getSize() {
        MeasureResult result = this.result;
        // Width goes in the high 32 bits and height in the low 32; masking the height keeps a
        // negative value from setting the high bits. Example: width 1080 and height 200 give 1080
        // * 2^32 + 200.
        return (long) result.getWidth() << 32 | result.getHeight() & 0xffffffffL;
    }

    @Override
    public final int getBeforeContent() { return this.beforeContent; }

    @Override
    public final int getEndContentPadding() { return this.endContentPadding; }

    @Override
    public final int getStartContentPadding() { return this.startContentPadding; }

    @Override
    public final Orientation getConfig() { return this.config; }

    @Override
    public final int getMainAxisSizeNegated() { return -this.mainAxisSize; }

    @Override
    public final int getAfterContent() { return this.afterContent; }

    @Override
    public final int getMainAxisSize() { return this.mainAxisSize; }

    @Override
    public final List<LazyListItemInfo> getItems() { return this.items; }

    // Shifts the visible items by the offset without a new measure pass; null when that isn't possible.
    public final LazyListMeasureResult copyWithOffset(int offset, boolean includeSpacing) {
        // Every guard up to and including the range check runs before anything is changed, so a
        // null return leaves the items untouched.
        if (!this.isVertical) {
            List<LazyListItemInfo> currentItems = this.items;
            if (!currentItems.isEmpty()) {
                LazyListItemInfo firstItem = this.firstItem;
                if (firstItem != null) {
                    int firstItemSize = firstItem.sizeWithSpacing;
                    int newIndex = this.index - offset;
                    // Example: with index 12, sizeWithSpacing 50 and offset 20, newIndex is -8 and
                    // the method returns null; with offset 5, newIndex is 7 and the method goes
                    // on.
                    if (newIndex >= 0 && newIndex < firstItemSize) {
                        LazyListItemInfo currentItem1 = ListUtils.first(currentItems);
                        LazyListItemInfo currentItem2 = ListUtils.last(currentItems);
                        // If either end item is non-scrollable, the shift isn't applied.
                        if (!currentItem1.nonScrollable && !currentItem2.nonScrollable) {
                            int endContentPadding = this.endContentPadding;
                            int mainAxisSize = this.mainAxisSize;
                            // Both branches require both end items to leave more room than the
                            // shift. Example for offset 10: mainAxisSize 0 with a first-item
                            // offset of -40 gives 40, and endContentPadding 500 with a last-item
                            // offset of 480 gives 20. The minimum, 20, exceeds 10, so the shift
                            // proceeds.
                            if (offset < 0 ? Math.min(currentItem1.offset + currentItem1.sizeWithSpacing - mainAxisSize, currentItem2.offset + currentItem2.sizeWithSpacing - endContentPadding) > -offset
                                    : Math.min(mainAxisSize - currentItem1.offset, endContentPadding - currentItem2.offset) > offset) {
                                int itemCount = currentItems.size();
                                boolean defaultResult = false;
                                for (int i = 0; i < itemCount; i++) {
                                    LazyListItemInfo item = currentItems.get(i);
                                    boolean vertical = item.isVertical;
                                    int[] offsets = item.placeableOffsets;
                                    // Non-scrollable items keep their offset and their placeable
                                    // positions.
                                    if (!item.nonScrollable) {
                                        item.offset += offset;
                                        int length = offsets.length;
                                        // Offsets hold x/y pairs; only the main-axis component moves.
                                        for (int j = 0; j < length; j++) {
                                            // Example: a vertical item with offsets {0, 100, 0,
                                            // 150} and offset 10 becomes {0, 110, 0, 160}; a
                                            // non-vertical item would change entries 0 and 2
                                            // instead.
                                            int parity = j & 1;
                                            if (vertical && parity != 0 || !vertical && parity == 0) {
                                                offsets[j] += offset;
                                            }
                                        }
                                        // When this flag is set, the stored animation position of
                                        // each placeable index is shifted too.
                                        if (includeSpacing) {
                                            int placeableCount = item.placeables.size();
                                            for (int j = 0; j < placeableCount; j++) {
                                                LazyLayoutItemAnimator animator = item.animator;
                                                Object key = item.key;
                                                // When the cast result is null, or its array has no
                                                // animation at index j, that placeable is left as it
                                                // is.
                                                LazyLayoutItemAnimator.b_2 itemInfo = (LazyLayoutItemAnimator.b_2) animator.a.d(key);
                                                androidx.compose.foundation.lazy.layout.m_2 animation;
                                                if (itemInfo != null) {
                                                    animation = itemInfo.a[j];
                                                } else {
                                                    animation = null;
                                                }
                                                if (animation != null) {
                                                    // The long is split with its high half taken as x
                                                    // and its low half as y, the same packing getSize
                                                    // uses; only one half receives the offset.
                                                    long position = animation.h;
                                                    int x;
                                                    int y;
                                                    if (vertical) {
                                                        x = (int) (position >> 32);
                                                        y = (int) (position & 0xffffffffL) + offset;
                                                    } else {
                                                        x = (int) (position >> 32) + offset;
                                                        y = (int) (position & 0xffffffffL);
                                                    }
                                                    // Repacking masks y so that a negative value can't
                                                    // overwrite x. Example: vertical, with x 3, y 7 and
                                                    // offset 10, stores x 3 and y 17.
                                                    animation.h = y & 0xffffffffL | (long) x << 32;
                                                }
                                            }
                                        }
                                    }
                                }
                                // defaultResult is always false here, so the value is simply
                                // reverseLayout || offset > 0.
                                boolean finalAnimation = reverseLayout || offset > 0 ? true : defaultResult;
                                int beforeContent = this.beforeContent;
                                int afterContent = this.afterContent;
                                // The copy reuses the same firstItem, wrapped result and item
                                // list; only index, reverseLayout and spacing differ.
                                return new LazyListMeasureResult(this.firstItem, newIndex, finalAnimation, offset, this.result, this.extraSpace, this.isVertical, this.scope, this.density, this.key, this.items, this.mainAxisSize, this.endContentPadding, this.startContentPadding, this.config, beforeContent, afterContent);
                            }
                        }
                    }
                }
            }
        }
        // Reached when isVertical is true, the list is empty, firstItem is null, the new index is
        // out of range, an end item is non-scrollable, or the range check fails.
        return null;
    }

    @Override
    public final Map<AlignmentLine, Integer> getAlignmentLines() {
        return this.result.getAlignmentLines();
    }

    @Override
    public final void placeChildren() {
        this.result.placeChildren();
    }

    @Override
    public final Function1<RulerScope, Unit> getRulers() {
        return this.result.getRulers();
    }

    /**
     * Every call throws a NullPointerException, so instances come only from the full constructor.
     */
    public LazyListMeasureResult() {
        throw null;
    }
}
