package collections;

import java.util.Collections;
import java.util.Set;

public final class EmptySetValue {
    public static final Set INSTANCE = Collections.emptySet();
}
