/*
 * Wraps content info (a content URI, its clip description and an optional link URI) behind one
 * interface with two implementations. The base implementation only stores the three values, has no
 * platform object and ignores permission requests. The API 25 implementation builds or wraps a
 * platform InputContentInfo and delegates every call to it. The outer class just holds whichever
 * implementation it is given.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    /**
     * Every call is delegated to this implementation, so the chosen implementation decides whether
     * a platform object and permission requests exist.
     */
    public final InputContentInfoImpl impl;

    public interface InputContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getLinkUri();

        void requestPermission();
    }

    public InputContentInfoCompat(InputContentInfoImpl inputContentInfoImpl) {
        this.impl = inputContentInfoImpl;
    }

    /**
     * Stores the values as given, with no platform object behind them.
     */
    public static final class InputContentInfoCompatBase implements InputContentInfoImpl {

        public final Uri contentUri;
        public final ClipDescription description;

        public final Uri linkUri;

        public InputContentInfoCompatBase(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = clipDescription;
            this.linkUri = linkUri;
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Object getInputContentInfo() {
            // There is no platform object to expose, so this always returns null.
            return null;
        }

        /**
         * Does nothing, since there is no platform object to ask for permission.
         */
        @Override
        public final void requestPermission() {
        }
    }

    /**
     * Delegates to android.view.inputmethod.InputContentInfo, a platform class that exists from
     * API level 25.
     */
    public static final class InputContentInfoCompatApi25 implements InputContentInfoImpl {

        public final InputContentInfo inputContentInfo;

        public InputContentInfoCompatApi25(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
            this.inputContentInfo = new InputContentInfo(contentUri, clipDescription, linkUri);
        }

        @Override
        public final Uri getLinkUri() {
            return this.inputContentInfo.getLinkUri();
        }

        @Override
        public final Uri getContentUri() {
            return this.inputContentInfo.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.inputContentInfo.getDescription();
        }

        @Override
        public final Object getInputContentInfo() {
            return this.inputContentInfo;
        }

        @Override
        public final void requestPermission() {
            this.inputContentInfo.requestPermission();
        }

        /**
         * Wraps an existing platform object; an argument of any other type throws
         * ClassCastException.
         */
        public InputContentInfoCompatApi25(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }
    }
}
