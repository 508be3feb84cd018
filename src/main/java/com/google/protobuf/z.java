/*
 * Holds one value in two lazy forms: a held object in a_5 and a byte form in a. a(...) fills a_5
 * once, under a double-checked lock. b() builds the byte form from a_5 when needed. equals
 * compares whichever forms both sides have, and hashCode stays constant so it never disagrees with
 * equals.
 */
package com.google.protobuf;

import unnamed.DefaultInstanceSource;
import unnamed.bv;

public class z {

    /**
     * Both fields are volatile so the unlocked first checks in a(...) and b() see values written
     * inside the synchronized blocks.
     */
    public volatile h0 a_5;
    public volatile bv a;

    static {
        p.a();
    }

    /**
     * Only the first call that finds a_5 null stores its argument. Later calls return that first
     * value whatever argument they pass, and the write also resets a to bv.a.
     */
    public h0 a(h0 defaultInstance) {
        if (a_5 == null) {
            synchronized (this) {
                if (a_5 == null) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        a_5 = defaultInstance;
                        a = bv.a;
                    } catch (InvalidProtocolBufferException e) {
                        a_5 = defaultInstance;
                        a = bv.a;
                    }
                }
            }
        }
        return a_5;
    }

    /**
     * The second check inside the lock keeps two racing callers from both computing a. Once a is
     * set it is returned unchanged, even if a_5 is set later.
     */
    public bv b() {
        if (a != null) {
            return a;
        } else {
            synchronized (this) {
                if (a != null) {
                    return a;
                }
                if (a_5 == null) {
                    a = bv.a;
                } else {
                    a = a_5.toByteString();
                }
                return a;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof z)) {
            return false;
        }

        z other = (z) obj;
        DefaultInstanceSource message = a_5;
        DefaultInstanceSource otherMessage = other.a_5;
        // When exactly one side holds an object, the other side is filled through a(...) with that
        // object's default instance before comparing, so equals can change the state of either
        // operand.
        if (message == null && otherMessage == null) {
            return this.b().equals(other.b());
        } else if (message != null && otherMessage != null) {
            return message.equals(otherMessage);
        } else if (message != null) {
            return message.equals(
                    other.a(message.getDefaultInstanceForType()));
        } else { // other.a_5 != null
            return a(otherMessage.getDefaultInstanceForType())
                    .equals(otherMessage);
        }
    }

    /**
     * A constant keeps equal objects hashing alike no matter which form each currently holds, at
     * the cost of every instance sharing one bucket.
     */
    @Override
    public int hashCode() {
        return 1;
    }
}
