package io.openim.android.sdk;

/**
 * Resource ids for the SDK library.
 */
public final class R {
    private R() {}

    public static final class id {
        private id() {}
        public static int view_tree_lifecycle_owner = 0x7f05005e;
    }

    public static final class string {
        private string() {}
        public static int androidx_startup = 0x7f0a0000;
    }
}
