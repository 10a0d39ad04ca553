package androidx.compose.foundation;

public final class R {
    private R() {
    }

    public static final class id {
        public static int compose_prefetch_scheduler = 2131361910;
        private id() {
        }
    }

    public static final class string {
        public static int androidx_compose_foundation_autofill = 2131886131;
        public static int tooltip_description = 2131886993;
        public static int tooltip_label = 2131886994;
        private string() {
        }
    }
}
