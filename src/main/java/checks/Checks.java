package checks;

import java.util.Objects;

public final class Checks {
    public static void checkParameterNotNull(Object value, String name) {
        Objects.requireNonNull(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
