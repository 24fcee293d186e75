/*
 * Turns C time values in LLVM memory into java.time objects for polyglot callers. The guards
 * inspect the pointer's export type: a Value type named time_t marks an instant, and a Struct
 * named tm marks broken-down time. Four node families share these checks. For time_t, the time and
 * date nodes reuse the instant and time-zone nodes. For tm, they read struct members through
 * foreign member pointers and 32-bit loads. Out-of-range values and missing members both surface
 * as UnsupportedMessageException, and pointers of any other type reach a fallback that throws the
 * same.
 */
package com.oracle.truffle.llvm.runtime.nodes.intrinsics.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.GenerateAOT;
import com.oracle.truffle.api.dsl.GenerateUncached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.llvm.runtime.interop.access.LLVMInteropType;
import com.oracle.truffle.llvm.runtime.interop.export.LLVMForeignGetMemberPointerNode;
import com.oracle.truffle.llvm.runtime.nodes.api.LLVMNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI32LoadNode.LLVMI32OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.nodes.memory.load.LLVMI64LoadNode.LLVMI64OffsetLoadNode;
import com.oracle.truffle.llvm.runtime.pointer.LLVMPointer;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * Reads C time values as java.time values for interop. An instant pointer points to a
 * {@code time_t} (seconds since the epoch, taken in UTC); a time-info pointer points to a
 * {@code struct tm}. Any other pointer is unsupported.
 */
public abstract class LLVMPolyglotAsDateTimeNode extends LLVMNode {

    /**
     * Both the kind and the name must match, so a struct named time_t or a value named tm is
     * rejected.
     */
    public static boolean isInstantPointer(LLVMPointer value) {
        LLVMInteropType type = value.getExportType();
        // A pointer with no export type fails the instanceof test and is simply not an instant.
        return type instanceof LLVMInteropType.Value && "time_t".equals(type.getName());
    }

    public static boolean isTimeInfoPointer(LLVMPointer value) {
        LLVMInteropType type = value.getExportType();
        return type instanceof LLVMInteropType.Struct && "tm".equals(type.getName());
    }

    /**
     * Reads the {@code int} member of the {@code struct tm} at {@code value}.
     */
    static int readMember(LLVMPointer value, String member, LLVMForeignGetMemberPointerNode getElementPointer, LLVMI32OffsetLoadNode loadInt)
                    throws UnsupportedMessageException, UnknownIdentifierException {
        // Finds the member's address by name, then loads an i32 at offset 0 from it; an unknown
        // member name throws UnknownIdentifierException to the caller.
        return loadInt.executeWithTarget(getElementPointer.execute(value, member), 0);
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotAsInstantNode extends LLVMPolyglotAsDateTimeNode {

        public abstract Instant execute(LLVMPointer value) throws UnsupportedMessageException;

        @Specialization(guards = "isInstantPointer(value)")
        protected Instant asInstant(LLVMPointer value,
                        @Cached LLVMI64OffsetLoadNode load,
                        @Cached BranchProfile exception) throws UnsupportedMessageException {
            try {
                // The whole 64-bit value counts as seconds, so 86400 is one day after the epoch;
                // values outside Instant's range throw DateTimeException.
                return Instant.ofEpochSecond(load.executeWithTarget(value, 0));
            } catch (DateTimeException e) {
                // The profile keeps this rare failure path out of compiled code until it is first
                // taken.
                exception.enter();
                throw UnsupportedMessageException.create();
            }
        }

        @Fallback
        protected Instant unsupported(@SuppressWarnings("unused") LLVMPointer value) throws UnsupportedMessageException {
            // struct tm pointers also land here, because an instant is read only from time_t.
            throw UnsupportedMessageException.create();
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotAsTimeZoneNode extends LLVMPolyglotAsDateTimeNode {

        public abstract ZoneId execute(LLVMPointer value) throws UnsupportedMessageException;

        @Specialization(guards = "isInstantPointer(value)")
        protected ZoneId instantAsZoneId(@SuppressWarnings("unused") LLVMPointer value) {
            // The zone is fixed, so no memory is read for it.
            return ZoneOffset.UTC;
        }

        @Fallback
        protected ZoneId unsupported(@SuppressWarnings("unused") LLVMPointer value) throws UnsupportedMessageException {
            // struct tm pointers also end here, so no zone is derived for them.
            throw UnsupportedMessageException.create();
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotAsTimeNode extends LLVMPolyglotAsDateTimeNode {

        public abstract LocalTime execute(LLVMPointer value) throws UnsupportedMessageException;

        @Specialization(guards = "isInstantPointer(value)")
        protected LocalTime instantAsTime(LLVMPointer value,
                        @Cached LLVMPolyglotAsInstantNode instant,
                        @Cached LLVMPolyglotAsTimeZoneNode timeZone) throws UnsupportedMessageException {
            // Both child nodes see the same pointer; for example, a time_t of 3661 gives 01:01:01.
            return LocalTime.ofInstant(instant.execute(value), timeZone.execute(value));
        }

        @Specialization(guards = "isTimeInfoPointer(value)")
        protected LocalTime timeInfoAsTime(LLVMPointer value,
                        @Cached LLVMForeignGetMemberPointerNode getElementPointerHour,
                        @Cached LLVMForeignGetMemberPointerNode getElementPointerMin,
                        @Cached LLVMForeignGetMemberPointerNode getElementPointerSec,
                        @Cached LLVMI32OffsetLoadNode loadInt,
                        @Cached BranchProfile exception) throws UnsupportedMessageException {
            try {
                // Each member has its own member-pointer node, while one i32 load node serves all
                // three reads.
                int hour = readMember(value, "tm_hour", getElementPointerHour, loadInt);
                int min = readMember(value, "tm_min", getElementPointerMin, loadInt);
                int sec = readMember(value, "tm_sec", getElementPointerSec, loadInt);
                // C allows tm_sec to reach 60 for a leap second, but LocalTime.of rejects 60, and
                // that DateTimeException is reported as unsupported.
                return LocalTime.of(hour, min, sec);
            } catch (UnknownIdentifierException | DateTimeException e) {
                exception.enter();
                throw UnsupportedMessageException.create();
            }
        }

        @Fallback
        protected LocalTime unsupported(@SuppressWarnings("unused") LLVMPointer value) throws UnsupportedMessageException {
            throw UnsupportedMessageException.create();
        }
    }

    @GenerateUncached
    @GenerateAOT
    public abstract static class LLVMPolyglotAsDateNode extends LLVMPolyglotAsDateTimeNode {

        public abstract LocalDate execute(LLVMPointer value) throws UnsupportedMessageException;

        @Specialization(guards = "isInstantPointer(value)")
        protected LocalDate instantAsDate(LLVMPointer value,
                        @Cached LLVMPolyglotAsInstantNode instant,
                        @Cached LLVMPolyglotAsTimeZoneNode timeZone) throws UnsupportedMessageException {
            // Takes the calendar day of the instant in the zone the time-zone node returns, so a
            // negative time_t gives a day before the epoch.
            return LocalDate.ofInstant(instant.execute(value), timeZone.execute(value));
        }

        /**
         * C counts years from 1900 and months from 0.
         */
        @Specialization(guards = "isTimeInfoPointer(value)")
        protected LocalDate timeInfoAsDate(LLVMPointer value,
                        @Cached LLVMForeignGetMemberPointerNode getElementPointerYear,
                        @Cached LLVMForeignGetMemberPointerNode getElementPointerMon,
                        @Cached LLVMForeignGetMemberPointerNode getElementPointerMday,
                        @Cached LLVMI32OffsetLoadNode loadInt,
                        @Cached BranchProfile exception) throws UnsupportedMessageException {
            try {
                int year = readMember(value, "tm_year", getElementPointerYear, loadInt);
                int mon = readMember(value, "tm_mon", getElementPointerMon, loadInt);
                int mday = readMember(value, "tm_mday", getElementPointerMday, loadInt);
                // For example, tm_mon 11 becomes month 12 and tm_year 0 becomes year 1900; a day
                // of 31 with tm_mon 1 makes LocalDate.of throw.
                return LocalDate.of(year + 1900, mon + 1, mday);
            } catch (UnknownIdentifierException | DateTimeException e) {
                exception.enter();
                throw UnsupportedMessageException.create();
            }
        }

        @Fallback
        protected LocalDate unsupported(@SuppressWarnings("unused") LLVMPointer value) throws UnsupportedMessageException {
            // Only time_t and struct tm pointers yield dates; every other pointer throws.
            throw UnsupportedMessageException.create();
        }
    }
}
