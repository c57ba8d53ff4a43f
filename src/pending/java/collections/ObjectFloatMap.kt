/*
 * Open-addressing hash map from object keys to primitive floats, with keys and values in parallel
 * arrays indexed by slot. A metadata LongArray packs one control byte per slot, eight per word: a
 * byte below 128 holds a 7-bit tag from the key's hash and marks a live slot, 128 marks an empty
 * slot and 254 a reusable one. put and findKeyIndex scan eight control bytes at once, comparing
 * tags in parallel before comparing keys, while findVacantSlot supplies insertion points. When
 * growthLeft runs out, put either rebuilds the table in place or calls allocateArrays for a larger
 * one and reinserts every live entry.
 */
package collections

import containers.ObjectArrays

class ObjectFloatMap<K> {
    /**
     * Number of live entries; put increments it, clear zeroes it, and growthLeft is derived as
     * loadedCapacity(mask) - size.
     */
    var size: Int = 0

    /**
     * Slot i's key sits at keys[i], its value at values[i] and its control byte at position i of
     * metadata.
     */
    var keys: Array<Any?> = ObjectArrays.EMPTY_OBJECTS
    var values: FloatArray = EMPTY_FLOAT_ARRAY
    /**
     * Capacity of the table, used directly as the bit mask that wraps probe indexes into 0..mask;
     * the byte at index mask is the 255 sentinel written by allocateArrays and clear.
     */
    var mask: Int = 0
    /**
     * Empty slots that may still be filled before put must rebuild or grow; filling a 254 slot
     * does not consume it.
     */
    var growthLeft: Int = 0
    /**
     * Slot i's byte is at bits (i and 7) * 8 of word i shr 3. There is always a word beyond the
     * last slot's, so an eight-byte window starting at any slot can read word + 1; in-place
     * rebuilds copy word 0 into the last word.
     */
    var metadata: LongArray = EmptyGroup

    init {
        // put and findKeyIndex index metadata without a size check, so the arrays are allocated
        // before any call.
        allocateArrays(unloadedCapacity(6))
    }

    /**
     * Inserts key or overwrites its value. The scrambled hash's upper 25 bits pick the first probe
     * slot and its low 7 bits become the tag kept in the control byte. Probing walks eight-slot
     * windows until a slot with an equal key is found, or a window with an empty byte proves the
     * key absent; then a vacant slot is claimed, after rebuilding or growing the table if
     * growthLeft is exhausted.
     */
    fun put(key: K, value: Float) {
        // A null key hashes as 0, so null is a storable key with a fixed probe sequence.
        val hash = (key?.hashCode() ?: 0) * 0xCC9E2D51.toInt()
        val spread = hash xor (hash shl 16)
        val hash1 = spread ushr 7
        val tag = spread and 0x7F
        val currentMask = mask
        var index = hash1 and currentMask
        var step = 0

        while (true) {
            val meta = metadata
            val wordIndex = index shr 3
            val bitOffset = (index and 7) shl 3
            val low = meta[wordIndex] ushr bitOffset
            // Builds the eight control bytes starting at index from two adjacent words, e.g. index
            // 11: word 1 shifted right 24 gives bytes 11..15 and word 2 shifted left 40 gives
            // bytes 16..18. The sign-shift mask zeroes the high part when bitOffset is 0, because
            // a 64-bit left shift on the JVM shifts by 0 and would OR in the whole next word.
            val word = meta[wordIndex + 1] shl (64 - bitOffset) and (-bitOffset.toLong() shr 63) or low
            val tagLong = tag.toLong()
            val matchWord = word xor tagLong * 0x0101010101010101L
            // Sets the high bit of each byte equal to the tag, using the zero-byte test on word
            // xor the repeated tag; it can report false matches, which the key comparison rejects.
            var matches = matchWord.inv() and (matchWord - 0x0101010101010101L) and 0x8080808080808080u.toLong()

            while (true) {
                var slot: Int
                if (matches != 0L) {
                    // countTrailingZeroBits shr 3 turns the lowest match bit into a byte offset in
                    // the window, e.g. 23 trailing zeros gives offset 2, and the mask wraps index
                    // + offset past the table end.
                    slot = index + (matches.countTrailingZeroBits() shr 3) and currentMask
                    if (keys[slot] != key) {
                        // Drops the lowest match bit and tries the next candidate in this window.
                        matches = matches and (matches - 1L)
                        continue
                    }
                } else {
                    // The test picks out bytes with the high bit set and bit 1 clear, i.e. 128 but
                    // not 254 or 255. Without one, the key may lie further on, so the next window
                    // is tried; step grows by 8 each time, giving offsets 0, 8, 24, 48 from the
                    // start.
                    if ((word.inv() shl 6 and word and 0x8080808080808080u.toLong()) == 0L) {
                        step += 8
                        index = index + step and currentMask
                        break
                    }

                    // The key is absent; findVacantSlot returns the first 128 or 254 slot on the
                    // same probe.
                    var available = findVacantSlot(hash1)
                    // Room must be made only when growthLeft is 0 and the chosen slot is not a 254
                    // one, since reusing a 254 slot leaves growthLeft unchanged.
                    if (growthLeft == 0 &&
                        (metadata[available shr 3] shr ((available and 7) shl 3) and 0xffL) != 254L
                    ) {
                        val capacity = mask
                        // Rebuilds in place when there are more than 8 slots and size is at most
                        // 25/32 of them, otherwise grows. E.g. mask 15: size 11 gives 352 <= 375
                        // and rebuilds, size 12 gives 384 > 375 and grows.
                        if (capacity > 8 &&
                            (size.toLong() * 32L).toULong() <= (capacity.toLong() * 25L).toULong()
                        ) {
                            // Enough deleted slots to reclaim: rebuild the table in place
                            val oldMetadata = metadata
                            val tableCapacity = mask
                            val oldKeys = keys
                            val oldValues = values
                            val groupCount = tableCapacity + 7 shr 3
                            // One pass per word turns bytes with the high bit set (128, 254,
                            // sentinel) into 128 and live bytes into 254, so 254 now marks entries
                            // still to be placed. Per byte, ~0x80 + 1 = 0x80 and ~0x00 + 0 = 0xFF
                            // masked to 0xFE, with no carry between bytes.
                            for (group in 0 until groupCount) {
                                val bits = oldMetadata[group] and 0x8080808080808080u.toLong()
                                oldMetadata[group] = 0xfefefefefefefefeu.toLong() and (bits.inv() + (bits ushr 7))
                            }
                            val lastIndex = oldMetadata.lastIndex
                            val beforeLast = lastIndex - 1
                            // Sets the top byte of the next-to-last word back to 255, which for
                            // mask 7 or 15 is the sentinel at index mask, and copies word 0 into
                            // the last word so windows near the end read the table's first bytes.
                            oldMetadata[beforeLast] =
                                oldMetadata[beforeLast] and 0x00ffffffffffffffL or 0xff00000000000000u.toLong()
                            oldMetadata[lastIndex] = oldMetadata[0]

                            var i = 0
                            while (i != tableCapacity) {
                                val slotWord = i shr 3
                                val slotShift = (i and 7) shl 3
                                val control = oldMetadata[slotWord] shr slotShift and 0xffL
                                // Only 254 bytes, entries not yet placed, need work.
                                if (control == 128L || control != 254L) {
                                    i++
                                    continue
                                }

                                val movedKey = oldKeys[i]
                                val movedHash = (movedKey?.hashCode() ?: 0) * 0xCC9E2D51.toInt()
                                val movedSpread = movedHash xor (movedHash shl 16)
                                val movedHash1 = movedSpread ushr 7
                                val target = findVacantSlot(movedHash1)
                                val probeStart = movedHash1 and tableCapacity
                                // If the new position and i fall in the same eight-slot group
                                // counted from the probe start, lookups reach the entry here
                                // anyway, so it stays and only gets its tag back. E.g. start 4,
                                // mask 15, i 9, target 6: offsets 5 and 2 are both in group 0.
                                if ((target - probeStart and tableCapacity) / 8 == (i - probeStart and tableCapacity) / 8) {
                                    oldMetadata[slotWord] = (movedSpread and 0x7F).toLong() shl slotShift or
                                            (oldMetadata[slotWord] and (255L shl slotShift).inv())
                                    oldMetadata[oldMetadata.size - 1] =
                                        oldMetadata[0] and 0x00ffffffffffffffL or 0x8000000000000000u.toLong()
                                    i++
                                    continue
                                }

                                val targetWord = target shr 3
                                val targetMeta = oldMetadata[targetWord]
                                val targetShift = (target and 7) shl 3
                                // Target is empty: move the entry there and mark slot i empty with
                                // 128.
                                if ((targetMeta shr targetShift and 0xffL) == 128L) {
                                    oldMetadata[targetWord] = (255L shl targetShift).inv() and targetMeta or
                                            ((movedSpread and 0x7F).toLong() shl targetShift)
                                    oldMetadata[slotWord] =
                                        oldMetadata[slotWord] and (255L shl slotShift).inv() or (128L shl slotShift)
                                    oldKeys[target] = oldKeys[i]
                                    oldKeys[i] = null
                                    oldValues[target] = oldValues[i]
                                    oldValues[i] = 0.0f
                                } else {
                                    oldMetadata[targetWord] = (255L shl targetShift).inv() and targetMeta or
                                            ((movedSpread and 0x7F).toLong() shl targetShift)
                                    val swappedKey = oldKeys[target]
                                    oldKeys[target] = oldKeys[i]
                                    oldKeys[i] = swappedKey
                                    val swappedValue = oldValues[target]
                                    oldValues[target] = oldValues[i]
                                    oldValues[i] = swappedValue
                                    i--
                                }
                                oldMetadata[oldMetadata.size - 1] =
                                    oldMetadata[0] and 0x00ffffffffffffffL or 0x8000000000000000u.toLong()
                                i++
                            }
                            // Capacity is unchanged, but freed 254 slots are now 128, so
                            // growthLeft is recomputed.
                            growthLeft = loadedCapacity(mask) - size
                        } else {
                            // Grow the table and move every live entry into it
                            val newCapacity = nextCapacity(mask)
                            val oldMetadata = metadata
                            val oldKeys = keys
                            val oldValues = values
                            val oldCapacity = mask
                            // Must run before the reinsertion loop: findVacantSlot reads the mask
                            // and metadata fields, which now describe the new table, and
                            // allocateArrays sets growthLeft from the still-unchanged size.
                            allocateArrays(newCapacity)
                            val newMetadata = metadata
                            val newKeys = keys
                            val newValues = values
                            val newMask = mask
                            for (i in 0 until oldCapacity) {
                                // Only bytes below 128 are live; they go straight to a vacant slot
                                // without key comparisons, as old keys are already distinct.
                                if ((oldMetadata[i shr 3] shr ((i and 7) shl 3) and 0xffL) < 128L) {
                                    val movedKey = oldKeys[i]
                                    val movedHash = (movedKey?.hashCode() ?: 0) * 0xCC9E2D51.toInt()
                                    val movedSpread = movedHash xor (movedHash shl 16)
                                    val target = findVacantSlot(movedSpread ushr 7)
                                    val targetWord = target shr 3
                                    val targetShift = (target and 7) shl 3
                                    val newWord = newMetadata[targetWord] and (255L shl targetShift).inv() or
                                            ((movedSpread and 0x7F).toLong() shl targetShift)
                                    newMetadata[targetWord] = newWord
                                    newMetadata[((target - 7 and newMask) + (newMask and 7)) shr 3] = newWord
                                    newKeys[target] = movedKey
                                    newValues[target] = oldValues[i]
                                }
                            }
                        }
                        // The table has changed, so the insertion slot is found again.
                        available = findVacantSlot(hash1)
                    }

                    size++
                    val growth = growthLeft
                    val meta1 = metadata
                    val targetWord = available shr 3
                    val current = meta1[targetWord]
                    val targetShift = (available and 7) shl 3
                    // growthLeft drops only when an empty 128 slot is taken.
                    growthLeft = growth - (if ((current shr targetShift and 0xffL) == 128L) 1 else 0)
                    val tableMask = mask
                    val newWord = current and (255L shl targetShift).inv() or (tagLong shl targetShift)
                    meta1[targetWord] = newWord
                    meta1[((available - 7 and tableMask) + (tableMask and 7)) shr 3] = newWord
                    // Kept inverted, hence negative, to mark a new insertion; the check below
                    // turns it back into the real index.
                    slot = available.inv()
                }

                if (slot < 0) {
                    slot = slot.inv()
                }
                // An existing key keeps its slot and only its value changes; size is not
                // incremented on that path.
                keys[slot] = key
                values[slot] = value
                return
            }
        }
    }

    /**
     * Empties the map but keeps its capacity: metadata words are refilled with the initial fill
     * constant, the 255 sentinel at index mask is rewritten, keys are nulled so no references are
     * held, and growthLeft is reset. The shared EmptyGroup array is not written, and values stay
     * as they are since no live byte refers to them.
     */
    fun clear() {
        size = 0
        val currentMetadata = metadata
        if (currentMetadata !== EmptyGroup) {
            currentMetadata.fill(-9187201950435737472L)
            val meta = metadata
            val currentMask = mask
            val wordIndex = currentMask shr 3
            val sentinel = 255L shl ((currentMask and 7) shl 3)
            meta[wordIndex] = meta[wordIndex] and sentinel.inv() or sentinel
        }
        keys.fill(null, 0, mask)
        growthLeft = loadedCapacity(mask) - size
    }

    /**
     * Replaces all three arrays with fresh ones and sets mask and growthLeft; existing entries are
     * not moved, so a caller that keeps them must reinsert them as put does. A positive request is
     * normalized and raised to at least 7. Metadata gets (capacity + 15 and ~7) / 8 words, e.g. 2
     * for 7 slots and 3 for 15.
     */
    fun allocateArrays(capacity: Int) {
        val newCapacity = if (capacity > 0) {
            Math.max(7, normalizeCapacity(capacity))
        } else {
            0
        }
        mask = newCapacity
        val newMetadata: LongArray
        if (newCapacity == 0) {
            newMetadata = EmptyGroup
        } else {
            newMetadata = LongArray((newCapacity + 15 and 7.inv()) shr 3)
            newMetadata.fill(-9187201950435737472L)
        }
        metadata = newMetadata
        val wordIndex = newCapacity shr 3
        // Puts 255 at byte index newCapacity, e.g. capacity 7 sets the top byte of word 0; probe
        // tests treat it as neither a tag match, an empty byte nor a vacant slot.
        val sentinel = 255L shl ((newCapacity and 7) shl 3)
        newMetadata[wordIndex] = newMetadata[wordIndex] and sentinel.inv() or sentinel
        growthLeft = loadedCapacity(mask) - size
        keys = arrayOfNulls(newCapacity)
        values = FloatArray(newCapacity)
    }

    /**
     * Returns the slot holding key, or -1. It follows put's probe sequence, checks slots whose tag
     * matches, and stops at the first window containing an empty 128 byte; 254 bytes do not stop
     * the search.
     */
    fun findKeyIndex(key: Any?): Int {
        var step = 0
        val hash = (key?.hashCode() ?: 0) * 0xCC9E2D51.toInt()
        val spread = hash xor (hash shl 16)

        val tag = spread and 0x7F
        val currentMask = mask
        var probe = spread ushr 7

        while (true) {
            val index = probe and currentMask

            val currentMetadata = metadata
            val wordIndex = index shr 3
            val bitOffset = (index and 7) shl 3
            val low = currentMetadata[wordIndex] ushr bitOffset
            val word = currentMetadata[wordIndex + 1] shl (64 - bitOffset) and (-bitOffset.toLong() shr 63) or low

            val matchWord = tag * 0x0101010101010101L xor word
            var matches = matchWord.inv() and (matchWord - 0x0101010101010101L) and 0x8080808080808080u.toLong()

            while (matches != 0L) {
                val slot = (matches.countTrailingZeroBits() shr 3) + index and currentMask
                if (keys[slot] == key) {
                    return slot
                }
                matches = matches and (matches - 1L)
            }

            if ((word and (word.inv() shl 6) and 0x8080808080808080u.toLong()) != 0L) {
                return -1
            }

            step += 8
            probe = index + step
        }
    }

    /**
     * Returns the first slot whose byte is 128 or 254 along the probe for anyHash, which callers
     * pass as the spread hash shifted right by 7. The test keeps bytes with the high bit set and
     * bit 0 clear, ruling out live tags and the 255 sentinel; it loops until one is found, so the
     * table must hold at least one.
     */
    fun findVacantSlot(anyHash: Int): Int {
        val currentMask = mask
        var index = anyHash and currentMask
        var step = 0
        while (true) {
            val currentMetadata = metadata
            val wordIndex = index shr 3
            val bitOffset = (index and 7) shl 3
            val low = currentMetadata[wordIndex] ushr bitOffset
            val word = currentMetadata[wordIndex + 1] shl (64 - bitOffset) and (-bitOffset.toLong() shr 63) or low
            val empties = word and (word.inv() shl 7) and 0x8080808080808080u.toLong()
            if (empties != 0L) {
                return index + (empties.countTrailingZeroBits() shr 3) and currentMask
            }
            step += 8
            index = index + step and currentMask
        }
    }

    /**
     * Maps are equal when sizes match and every live entry here has its key in other with an equal
     * float value; with equal sizes and distinct keys this one-way check covers both directions.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is ObjectFloatMap<*>) {
            return false
        }

        if (other.size != size) {
            return false
        }

        val currentKeys = keys
        val currentValues = values
        val currentMetadata = metadata
        val lastWordIndex = currentMetadata.size - 2

        if (lastWordIndex >= 0) {
            var wordIndex = 0
            while (true) {
                var word = currentMetadata[wordIndex]
                // Words whose test result differs from the fixed constant are scanned byte by
                // byte, low byte first; a byte below 128 is a live slot.
                if ((word.inv() shl 7 and word and 0x8080808080808080u.toLong()) != -9187201950435737472L) {
                    // 8 for each word before the last and 7 for the last, e.g. with 2 metadata
                    // words lastWordIndex is 0, so only bytes 0..6 are read and the sentinel at
                    // index 7 is skipped.
                    val bitCount = 8 - ((wordIndex - lastWordIndex).inv() ushr 31)
                    for (bit in 0 until bitCount) {
                        val isValid = (word and 0xffL) < 128L
                        if (isValid) {
                            val index = (wordIndex shl 3) + bit
                            val key = currentKeys[index]
                            val value = currentValues[index]
                            val otherIndex = other.findKeyIndex(key)
                            if (otherIndex < 0 || value != other.values[otherIndex]) {
                                return false
                            }
                        }
                        word = word shr 8
                    }
                    // Only the last scanned word has fewer than 8 bytes, so the scan ends after
                    // it.
                    if (bitCount != 8) return true
                }
                if (wordIndex == lastWordIndex) return true
                wordIndex++
            }
        }
        return true
    }

    /**
     * Sums value.hashCode() xor the key's hash over live entries, with a null key counting as 0;
     * addition makes the result independent of slot order, so the same entries placed differently
     * give the same sum.
     */
    override fun hashCode(): Int {
        val currentKeys = keys
        val currentValues = values
        val currentMetadata = metadata
        val lastWordIndex = currentMetadata.size - 2

        if (lastWordIndex >= 0) {
            var wordIndex = 0
            var hashCode = 0
            while (true) {
                var word = currentMetadata[wordIndex]
                if ((word.inv() shl 7 and word and 0x8080808080808080u.toLong()) != -9187201950435737472L) {
                    val bitCount = 8 - ((wordIndex - lastWordIndex).inv() ushr 31)
                    for (bit in 0 until bitCount) {
                        val isValid = (word and 0xffL) < 128L
                        if (isValid) {
                            val index = (wordIndex shl 3) + bit
                            val key = currentKeys[index]
                            val value = currentValues[index]
                            val keyHash = key?.hashCode() ?: 0
                            hashCode += value.hashCode() xor keyHash
                        }
                        word = word shr 8
                    }
                    if (bitCount != 8) return hashCode
                }
                if (wordIndex == lastWordIndex) return hashCode
                wordIndex++
            }
        }
        // Reached only when metadata has fewer than two words.
        return 0
    }

    /**
     * Renders live entries in slot order as {key=value, ...}, e.g. {a=1.0, b=2.5}; a key that is
     * the map itself prints as (this), so rendering cannot recurse into itself.
     */
    override fun toString(): String {
        if (size == 0) {
            return "{}"
        }
        val sb = StringBuilder("{")

        val currentKeys = keys
        val currentValues = values
        val currentMetadata = metadata
        val lastWordIndex = currentMetadata.size - 2

        if (lastWordIndex >= 0) {
            var wordIndex = 0
            var written = 0
            while (true) {
                var word = currentMetadata[wordIndex]
                if ((word.inv() shl 7 and word and 0x8080808080808080u.toLong()) != -9187201950435737472L) {
                    val bitCount = 8 - ((wordIndex - lastWordIndex).inv() ushr 31)
                    for (bit in 0 until bitCount) {
                        val isValid = (word and 0xffL) < 128L
                        if (isValid) {
                            val index = (wordIndex shl 3) + bit
                            val key = currentKeys[index]
                            val value = currentValues[index]
                            sb.append(if (key === this) "(this)" else key)
                            sb.append("=")
                            sb.append(value)
                            // written counts printed entries so no separator follows the last one;
                            // this relies on size matching the number of live bytes.
                            written++
                            if (written < size) {
                                sb.append(", ")
                            }
                        }
                        word = word shr 8
                    }
                    if (bitCount != 8) break
                }
                if (wordIndex == lastWordIndex) break
                wordIndex++
            }
        }
        return sb.append('}').toString()
    }
}
