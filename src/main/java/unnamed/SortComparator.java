/*
 * One Comparator type covers four orderings picked by kind. Kind 0 orders layout nodes, 1 byte
 * arrays, 2 files, and 3 or any higher value Result objects. Reusing the shared constants avoids
 * building new instances.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    /**
     * One shared instance for each kind; the constructor also accepts any other int, which falls
     * into the Result ordering.
     */
    public static final SortComparator LAYOUT_NODE_ORDER = new SortComparator(0);
    public static final SortComparator BYTE_ARRAY_ORDER = new SortComparator(1);
    public static final SortComparator FILE_ORDER = new SortComparator(2);
    public static final SortComparator RESULT_ORDER = new SortComparator(3);

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        int kind = this.kind;
        if (kind == 0) {
            LayoutNode layoutNode = (LayoutNode) first;
            LayoutNode otherLayoutNode = (LayoutNode) second;
            LayoutNode companion = LayoutNode.c;
            // Nodes with equal A are compared by z through u72.i; otherwise Float.compare on A
            // decides, so A values of 1.0 and 2.0 return -1.
            if (layoutNode.A() == otherLayoutNode.A()) {
                return u72.i(layoutNode.z(), otherLayoutNode.z());
            }
            return Float.compare(layoutNode.A(), otherLayoutNode.A());
        } else if (kind == 1) {
            byte[] bytes = (byte[]) first;
            byte[] otherBytes = (byte[]) second;
            Comparator comparator = gk1.a;
            // Shorter arrays sort first; equal lengths compare byte by byte.
            if (bytes.length != otherBytes.length) {
                // Lengths 3 and 5 give -2. Bytes are signed, so -1 against 1 returns -2 and -1
                // sorts first.
                return bytes.length - otherBytes.length;
            }
            for (int index = 0; index < bytes.length; index++) {
                if (bytes[index] != otherBytes[index]) {
                    return bytes[index] - otherBytes[index];
                }
            }
            return 0;
        } else if (kind == 2) {
            // File ordering is left entirely to the Crashlytics persistence comparator.
            return CrashlyticsReportPersistence.a((File) first, (File) second);
        } else {
            // The order is Empty, then Success, then Error. Two Errors are compared by their
            // values through ue3.x, and two Successes by their Comparable values.
            Result result = (Result) first;
            Result otherResult = (Result) second;
            boolean firstEmpty = result instanceof Result.Empty;
            if (firstEmpty && (otherResult instanceof Result.Empty)) {
                return 0;
            }
            if (firstEmpty) {
                return -1;
            }
            if (otherResult instanceof Result.Empty) {
                return 1;
            }
            boolean firstError = result instanceof Result.Error;
            if (firstError && (otherResult instanceof Result.Error)) {
                return ue3.x(((Result.Error) result).value, ((Result.Error) otherResult).value);
            }
            if (firstError) {
                return 1;
            }
            if (otherResult instanceof Result.Error) {
                return -1;
            }
            if ((result instanceof Result.Success) && (otherResult instanceof Result.Success)) {
                return ue3.x((Comparable) ((Result.Success) result).value, (Comparable) ((Result.Success) otherResult).value);
            }
            // Any other pair of Result types, for example a Success and a subtype that is none of
            // the three, counts as equal.
            return 0;
        }
    }
}
