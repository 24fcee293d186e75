/*
 * Checks that the date and time intrinsic nodes turn C time data in native memory into java.time
 * values. Helpers write either an eight-byte seconds count or six consecutive ints into fresh
 * memory, then export the pointer with an interop type. The type, not the bytes, tells each node
 * whether it sees a time_t or a tm. The first test traces both layouts through cached and uncached
 * nodes; the others check that untyped pointers, wrong layouts and out-of-range fields raise
 * UnsupportedMessageException.
 */
package com.oracle.truffle.llvm.runtime.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType.Member;
import com.oracle.truffle.llvm.runtime.memory.LLVMNativeMemory;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsDateNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsInstantNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeNodeGen;
import com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop.LLVMPolyglotAsDateTimeNodeFactory.LLVMPolyglotAsTimeZoneNodeGen;
import com.oracle.truffle.llvm.runtime.pointer.LLVMNativePointer;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;

import org.junit.jupiter.api.Test;

class PolyglotAsDateTimeTest {

    /**
     * Eight-byte scalar type. A pointer exported with it is read as a count of seconds, which the
     * first test converts to an instant, a UTC zone, a date and a time.
     */
    private static final LLVMInteropType TIME_T = new LLVMInteropType.Value("time_t", LLVMInteropType.ValueKind.I64);
    private static final LLVMInteropType INT = new LLVMInteropType.Value("int", LLVMInteropType.ValueKind.I32);
    /**
     * Six int members at four-byte steps, matching the stride tm() writes, so member i sits at
     * offset 4 * i within the 24 bytes.
     */
    private static final LLVMInteropType TM = new LLVMInteropType.Struct("tm", 24, new Member("tm_sec", 0, INT), new Member("tm_min", 4, INT),
                    new Member("tm_hour", 8, INT), new Member("tm_mday", 12, INT), new Member("tm_mon", 16, INT), new Member("tm_year", 20, INT));

    /**
     * Shared by every test in the class. Each helper call allocates new memory from it, so no test
     * sees another's values.
     */
    private static final LLVMNativeMemory MEMORY = TestRoot.createContext().getMemory();

    private static LLVMPointer timeT(long seconds) {
        long address = MEMORY.allocateMemory(8);
        MEMORY.putI64(address, seconds);
        return LLVMNativePointer.create(address).export(TIME_T);
    }

    /**
     * Arguments follow the member order of TM. The type is a parameter so that a test can export
     * the same six ints under a struct that lacks some members.
     */
    private static LLVMPointer tm(LLVMInteropType type, int sec, int min, int hour, int mday, int mon, int year) {
        long address = MEMORY.allocateMemory(24);
        int[] fields = {sec, min, hour, mday, mon, year};
        for (int i = 0; i < fields.length; i++) {
            MEMORY.putI32(address + 4 * i, fields[i]);
        }
        return LLVMNativePointer.create(address).export(type);
    }

    @Test
    void readsCTimeValuesAsJavaTime() throws UnsupportedMessageException {
        LLVMPointer instant = timeT(1700000000);
        assertEquals(Instant.parse("2023-11-14T22:13:20Z"), TestRoot.adopt(LLVMPolyglotAsInstantNodeGen.create()).execute(instant));
        assertEquals(ZoneOffset.UTC, TestRoot.adopt(LLVMPolyglotAsTimeZoneNodeGen.create()).execute(instant));
        assertEquals(LocalDate.of(2023, 11, 14), TestRoot.adopt(LLVMPolyglotAsDateNodeGen.create()).execute(instant));
        assertEquals(LocalTime.of(22, 13, 20), TestRoot.adopt(LLVMPolyglotAsTimeNodeGen.create()).execute(instant));

        // tm_year counts from 1900 and tm_mon from zero, as the expected values show: year 123 and
        // month 10 become 2023 and month 11, while tm_mday 14 is used as is.
        LLVMPointer timeInfo = tm(TM, 30, 45, 13, 14, 10, 123);
        assertEquals(LocalDate.of(2023, 11, 14), TestRoot.adopt(LLVMPolyglotAsDateNodeGen.create()).execute(timeInfo));
        assertEquals(LocalTime.of(13, 45, 30), TestRoot.adopt(LLVMPolyglotAsTimeNodeGen.create()).execute(timeInfo));
        // The same conversion through the uncached node, which needs no adoption by a root.
        assertEquals(LocalTime.of(13, 45, 30), LLVMPolyglotAsTimeNodeGen.getUncached().execute(timeInfo));
    }

    @Test
    void pointerToNoTimeValueIsUnsupported() {
        // Address 16 carries no interop type, so no node can tell what it points to.
        LLVMPointer untyped = LLVMNativePointer.create(16);
        LLVMPointer timeInfo = tm(TM, 0, 0, 0, 1, 0, 100);
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsInstantNodeGen.create()).execute(untyped));
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsTimeZoneNodeGen.create()).execute(untyped));
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsTimeNodeGen.create()).execute(untyped));
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsDateNodeGen.create()).execute(untyped));
        // A tm converts to a date or a time but is refused as an instant or a zone, unlike the
        // time_t in the first test.
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsInstantNodeGen.create()).execute(timeInfo));
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsTimeZoneNodeGen.create()).execute(timeInfo));
    }

    @Test
    void invalidTimeValuesAreUnsupported() {
        // Long.MAX_VALUE seconds lies past the range of Instant, so the node reports the value as
        // unsupported.
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsInstantNodeGen.create()).execute(timeT(Long.MAX_VALUE)));
        // Hour 24 and zero-based month 12 are each one past the largest valid value.
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsTimeNodeGen.create()).execute(tm(TM, 0, 0, 24, 1, 0, 100)));
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsDateNodeGen.create()).execute(tm(TM, 0, 0, 0, 1, 12, 100)));
        // Same size as TM but declares only seconds and minutes. tm() still writes all six ints,
        // yet the missing tm_hour member makes the time conversion fail.
        LLVMInteropType noHour = new LLVMInteropType.Struct("tm", 24, new Member("tm_sec", 0, INT), new Member("tm_min", 4, INT));
        assertThrows(UnsupportedMessageException.class, () -> TestRoot.adopt(LLVMPolyglotAsTimeNodeGen.create()).execute(tm(noHour, 0, 0, 0, 1, 0, 100)));
    }
}
