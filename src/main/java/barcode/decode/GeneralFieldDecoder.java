/*
 * Turns a BitSequence into text by walking it in three encodations: numeric, alphanumeric and ISO
 * 646, each read by its own block decoder. decodeAllFields calls decodeSegment repeatedly. Each
 * call clears the shared result buffer, seeds it with any carried-over value, and runs
 * decodeCurrentBlock. That method keeps dispatching to the block decoder picked from the parsing
 * state until a block reports an end or the position stops moving. Block decoders read and advance
 * the shared state object and append to result, and a canDecode check gates each decode call so
 * that no read runs past the sequence.
 */
package barcode.decode;

import barcode.common.BitSequence;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.oned.rss.expanded.decoders.CurrentParsingState;

public final class GeneralFieldDecoder {
    /**
     * Shared by all block decoders: their loops pass state.a() as the read position and hand each
     * new position to state.h, and decodeCurrentBlock picks the next block from state.c() and
     * state.d().
     */
    public final CurrentParsingState state = new CurrentParsingState();
    public final BitSequence bits;
    /**
     * Text of the segment being decoded; decodeSegment clears it and block decoders append to it,
     * so its contents only hold for one decodeSegment call.
     */
    public final StringBuilder result = new StringBuilder();

    public GeneralFieldDecoder(BitSequence information) {
        this.bits = information;
    }

    /**
     * Reads the given count of bits from pos, most significant first: bit j lands at shift bits -
     * j - 1, since subtraction binds tighter than the shift. Example: bits 1,0,1 with bits = 3
     * give 4 + 1 = 5. Keep the count at 31 or less for a non-negative result.
     */
    public static int readBitsFrom(BitSequence information, int pos, int bits) {
        int result = 0;
        for (int j = 0; j < bits; ++j) {
            if (information.get(pos + j)) {
                result |= 1 << bits - j - 1;
            }
        }
        return result;
    }

    /**
     * Decodes segment after segment from current, appending each formatted segment to buff, and
     * returns buff's whole text, so anything buff already held stays in front. A value left over
     * by one segment becomes a string and is fed to the next decodeSegment as its starting text.
     */
    public String decodeAllFields(StringBuilder buff, int current) throws NotFoundException, FormatException {
        String remaining = null;
        do {
            DecodedSegment information = this.decodeSegment(current, remaining);
            String parsedFields = FieldValueFormatter.format(information.getDecodedString());
            if (parsedFields != null) {
                buff.append(parsedFields);
            }
            remaining = information.hasRemainingValue() ? String.valueOf(information.getRemainingValue()) : null;

            // Decoding ends only when a segment leaves the position unchanged, so a segment that
            // consumes nothing stops the loop instead of repeating it forever.
            if (current == information.getNewPosition()) {
                break;
            }
            current = information.getNewPosition();
        } while (true);

        return buff.toString();
    }

    public int readBits(int pos, int bits) {
        return GeneralFieldDecoder.readBitsFrom(this.bits, pos, bits);
    }

    /**
     * True only when three bits exist from pos and all are zero; with fewer than three bits left
     * the answer is false.
     */
    public boolean isPadding(int pos) {
        int end = pos + 3;
        if (end > bits.getSize()) {
            return false;
        }
        for (int i = pos; i < end; ++i) {
            if (!bits.get(i)) continue;
            return false;
        }
        return true;
    }

    /**
     * Decodes one character, first from five bits, then from six when those are neither a digit
     * nor the dollar code. Five-bit values 5..14 map to digits (5 gives 48, '0'). Six-bit values
     * 32..57 add 33, so 32 becomes 65, 'A'. Callers must check canDecodeAlphanumeric first; any
     * other six-bit value throws IllegalStateException.
     */
    public CharValue decodeAlphanumeric(int pos) {
        int value;
        int five = readBits(pos, 5);
        if (five == 15) {
            return new CharValue(pos + 5, '$');
        }
        if (five >= 5 && five < 15) {
            return new CharValue(pos + 5, (char) (48 + (five - 5)));
        }
        int val6 = readBits(pos, 6);
        if (val6 >= 32 && val6 < 58) {
            return new CharValue(pos + 6, (char) (val6 + 33));
        }
        // The last five six-bit codes, 58..62, map to fixed punctuation char codes.
        switch (val6) {
            case 58: {
                value = 42;
                break;
            }
            case 59: {
                value = 44;
                break;
            }
            case 60: {
                value = 45;
                break;
            }
            case 61: {
                value = 46;
                break;
            }
            case 62: {
                value = 47;
                break;
            }
            default: {
                throw new IllegalStateException("Decoding invalid alphanumeric value: " + val6);
            }
        }
        return new CharValue(pos + 6, (char) value);
    }

    /**
     * Looks for 0,0,1,0,0 from pos but tests only as many of the five bits as remain; at least one
     * bit must exist. Example: with just two zero bits left the result is true, because bit 2 is
     * never reached.
     */
    public boolean isAtNumericLatch(int pos) {
        if (pos + 1 > bits.getSize()) {
            return false;
        }
        for (int i = 0; i < 5 && i + pos < bits.getSize(); ++i) {
            if (i == 2) {
                if (bits.get(pos + 2)) continue;
                return false;
            }
            if (!bits.get(i + pos)) continue;
            return false;
        }
        return true;
    }

    /**
     * Same shortened test as isAtNumericLatch, for up to four zero bits: two zero bits at the very
     * end count as short padding.
     */
    public boolean isAtShortPadding(int pos) {
        if (pos + 1 > bits.getSize()) {
            return false;
        }
        int end = 4;
        for (int i = 0; i < end && i + pos < bits.getSize(); ++i) {
            if (!bits.get(i + pos)) continue;
            return false;
        }
        return true;
    }

    /**
     * Five-bit values 5..15 are enough. Otherwise six bits must exist and fall in 16..62. Six-bit
     * values 16..31 have five-bit prefixes in 8..15, already accepted, so in effect 32..62 pass
     * here: exactly the codes decodeAlphanumeric handles.
     */
    public boolean canDecodeAlphanumeric(int pos) {
        if (pos + 5 > bits.getSize()) {
            return false;
        }
        int five = readBits(pos, 5);
        if (five >= 5 && five < 16) {
            return true;
        }
        if (pos + 6 > bits.getSize()) {
            return false;
        }
        int six = readBits(pos, 6);
        return six >= 16 && six < 63;
    }

    /**
     * Same gating for ISO 646: five bits in 5..15, else seven bits in 64..115, else eight bits in
     * 232..252. Room for each length is tested before it is read, and the ranges match what
     * decodeIso646 accepts without throwing.
     */
    public boolean canDecodeIso646(int pos) {
        if (pos + 5 > bits.getSize()) {
            return false;
        }
        int five = readBits(pos, 5);
        if (five >= 5 && five < 16) {
            return true;
        }
        if (pos + 7 > bits.getSize()) {
            return false;
        }
        int seven = readBits(pos, 7);
        if (seven >= 64 && seven < 116) {
            return true;
        }
        if (pos + 8 > bits.getSize()) {
            return false;
        }
        int eight = readBits(pos, 8);
        return eight >= 232 && eight < 253;
    }

    /**
     * With fewer than seven bits left, four are enough for decodeNumeric's short form. Otherwise
     * the first four bits must not all be zero, which makes the seven-bit value at least 8, so no
     * digit comes out negative. Example: 0001000 is 8 and passes; 0000111 is 7 and fails.
     */
    public boolean canDecodeNumeric(int pos) {
        if (pos + 7 > bits.getSize()) {
            int numericSubset = pos + 4;
            return numericSubset <= bits.getSize();
        }

        int end = pos + 3;
        for (int i = pos; i < end; ++i) {
            if (!bits.get(i)) continue;
            return true;
        }
        return bits.get(end);
    }

    /**
     * Appends characters while canDecodeAlphanumeric holds, ending early with the text so far when
     * a character reports isFnc1. After the loop, a padding pattern leads to state.b(3) and
     * state.g(). A numeric latch leads to state.b(5) when more than five bits remain past
     * state.a(), otherwise state.h gets the sequence size; state.f() follows either way.
     */
    public BlockResult decodeAlphanumericBlock() {

        while (this.canDecodeAlphanumeric(state.a())) {
            CharValue charValue = this.decodeAlphanumeric(state.a());
            state.h(charValue.getNewPosition());

            if (charValue.isFnc1()) {
                DecodedSegment information = new DecodedSegment(state.a(),
                        this.result.toString());
                return new BlockResult(information, true); // end with FNC1_FIRST_POSITION decoded char
            }

            result.append(charValue.getValue());
        }

        if (isPadding(state.a())) {
            state.b(3);
            state.g();

        } else if (isAtNumericLatch(state.a())) {
            if (state.a() + 5 < bits.getSize()) {
                state.b(5);
            } else {
                state.h(bits.getSize());
            }
            state.f();
        }

        return new BlockResult(false);
    }

    /**
     * Same flow as decodeAlphanumericBlock using the ISO 646 check and decoder, except that a
     * latch pattern ends with state.e() where the alphanumeric block calls state.f().
     */
    public BlockResult decodeIso646Block() throws FormatException {
        while (this.canDecodeIso646(state.a())) {
            CharValue charValue = this.decodeIso646(state.a());
            state.h(charValue.getNewPosition());

            if (charValue.isFnc1()) {
                DecodedSegment information = new DecodedSegment(state.a(),
                        this.result.toString());
                return new BlockResult(information, true); // end with FNC1_FIRST_POSITION decoded char
            }

            result.append(charValue.getValue());
        }

        if (isPadding(state.a())) {
            state.b(3);
            state.g();

        } else if (isAtNumericLatch(state.a())) {
            if (state.a() + 5 < bits.getSize()) {
                state.b(5);
            } else {
                state.h(bits.getSize());
            }
            state.e();
        }

        return new BlockResult(false);
    }

    /**
     * Each step yields two digits. If the first is flagged FNC1, the block ends at once, carrying
     * the second digit as the remaining value unless that one is flagged too. If only the second
     * is flagged, the first digit is appended and then the block ends. A trailing short-padding
     * run leads to state.e() and then state.b(4).
     */
    public BlockResult decodeNumericBlock() throws FormatException {
        while (canDecodeNumeric(state.a())) {
            NumericValue numericValue = decodeNumeric(state.a());
            state.h(numericValue.getNewPosition());

            if (numericValue.isFirstDigitFnc1()) {
                DecodedSegment information = numericValue.isSecondDigitFnc1() ?
                        new DecodedSegment(state.a(), this.result.toString())
                        : new DecodedSegment(state.a(), this.result.toString(), numericValue.getSecondDigit());
                return new BlockResult(information, true); // end with FNC1_FIRST_POSITION decoded char
            }

            result.append(numericValue.getFirstDigit());

            if (numericValue.isSecondDigitFnc1()) {
                DecodedSegment information = new DecodedSegment(state.a(),
                        this.result.toString());
                return new BlockResult(information, true); // end with FNC1_FIRST_POSITION decoded char
            }

            result.append(numericValue.getSecondDigit());
        }

        if (isAtShortPadding(state.a())) {
            state.e();
            state.b(4);
        }

        return new BlockResult(false);
    }

    /**
     * Five-bit codes work as in decodeAlphanumeric. Seven-bit 64..89 add 1 (64 gives 'A') and
     * 90..115 add 7 (90 gives 97, 'a'). Eight-bit 232..252 go through the table below, and
     * anything else throws FormatException.
     */
    public CharValue decodeIso646(int pos) throws FormatException {
        int value;
        int five = readBits(pos, 5);
        if (five == 15) {
            return new CharValue(pos + 5, '$');
        }
        if (five >= 5 && five < 15) {
            return new CharValue(pos + 5, (char) (48 + (five - 5)));
        }
        int seven = readBits(pos, 7);
        if (seven >= 64 && seven < 90) {
            return new CharValue(pos + 7, (char) (seven + 1));
        }
        if (seven >= 90 && seven < 116) {
            return new CharValue(pos + 7, (char) (seven + 7));
        }

        int i = readBits(pos, 8);
        switch (i) {
            case 232: {
                value = 33;
                break;
            }
            case 233: {
                value = 34;
                break;
            }
            case 234: {
                value = 37;
                break;
            }
            case 235: {
                value = 38;
                break;
            }
            case 236: {
                value = 39;
                break;
            }
            case 237: {
                value = 40;
                break;
            }
            case 238: {
                value = 41;
                break;
            }
            case 239: {
                value = 42;
                break;
            }
            case 240: {
                value = 43;
                break;
            }
            case 241: {
                value = 44;
                break;
            }
            case 242: {
                value = 45;
                break;
            }
            case 243: {
                value = 46;
                break;
            }
            case 244: {
                value = 47;
                break;
            }
            case 245: {
                value = 58;
                break;
            }
            case 246: {
                value = 59;
                break;
            }
            case 247: {
                value = 60;
                break;
            }
            case 248: {
                value = 61;
                break;
            }
            case 249: {
                value = 62;
                break;
            }
            case 250: {
                value = 63;
                break;
            }
            case 251: {
                value = 95;
                break;
            }
            case 252: {
                value = 32;
                break;
            }
            default: {
                throw FormatException.getFormatInstance();
            }
        }
        return new CharValue(pos + 8, (char) value);
    }

    /**
     * With fewer than seven bits left it reads four: 0 yields digits 10 and 10, any other n yields
     * n - 1 and 10, and the position moves to the sequence end. Otherwise the seven-bit value
     * minus 8 is split by 11, e.g. 50 - 8 = 42 gives 3 and 9. Digits run 0..10; a first digit of
     * 10 needs a raw value of 118 or more.
     */
    public NumericValue decodeNumeric(int pos) throws FormatException {

        if (pos + 7 > bits.getSize()) {
            int numeric = readBits(pos, 4);
            if (numeric == 0) {
                return new NumericValue(bits.getSize(), 10, 10);
            }
            return new NumericValue(bits.getSize(), numeric - 1, 10);
        }

        int numeric = readBits(pos, 7) - 8;
        int digit1 = numeric / 11;
        int digit2 = numeric % 11;
        return new NumericValue(pos + 7, digit1, digit2);
    }

    /**
     * fullState is carried-over text placed before the new characters. The null check covers a
     * block loop that hands back no segment; a remaining value is passed on only when the returned
     * segment has one.
     */
    public DecodedSegment decodeSegment(int current, String fullState) throws FormatException {
        this.result.setLength(0);
        if (fullState != null) {
            result.append(fullState);
        }
        this.state.h(current);
        DecodedSegment fullMayBe = decodeCurrentBlock();
        if (fullMayBe != null && fullMayBe.hasRemainingValue()) {
            return new DecodedSegment(state.a(), this.result.toString(),
                    fullMayBe.getRemainingValue());
        }
        return new DecodedSegment(state.a(), this.result.toString());
    }

    /**
     * continue inside a do-while jumps to the loop test, so every branch reaches the same check:
     * repeat while the block moved state.a() and did not end. The segment returned is the last
     * block's, which decodeSegment treats as possibly null.
     */
    public DecodedSegment decodeCurrentBlock() throws FormatException {
        boolean remaining;
        int currentPos;
        BlockResult blockResult;
        do {
            currentPos = this.state.a();
            if (this.state.c()) {
                blockResult = this.decodeAlphanumericBlock();
                remaining = blockResult.isEnd();
                continue;
            }
            if (this.state.d()) {
                blockResult = this.decodeIso646Block();
                remaining = blockResult.isEnd();
                continue;
            }
            blockResult = this.decodeNumericBlock();
            remaining = blockResult.isEnd();
        } while (currentPos != this.state.a() && !remaining);
        return blockResult.getSegment();
    }
}
